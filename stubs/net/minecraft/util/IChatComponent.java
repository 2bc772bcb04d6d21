/* Stand-in for Minecraft 1.8.9, not the game. */
package net.minecraft.util;

public interface IChatComponent
{
    /** The text with its formatting codes. */
    String func_150260_c();
}
