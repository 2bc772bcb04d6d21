/* Stand-in for Minecraft 1.8.9, not the game. */
package net.minecraft.client.settings;

public class GameSettings
{
    /** The sneak key (Shift). */
    public final KeyBinding field_74311_E = new KeyBinding();
}
