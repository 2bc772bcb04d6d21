/* Stand-in for Minecraft 1.8.9, not the game. */
package net.minecraft.client.settings;

public class KeyBinding
{
    /** Set by the launcher while the key is held. */
    public boolean pressed;

    public boolean func_151470_d()
    {
        return pressed;
    }
}
