/* Stand-in for Minecraft 1.8.9, not the game: the formatting codes the mod uses. */
package net.minecraft.util;

public enum EnumChatFormatting
{
    DARK_GREEN('2'),
    GOLD('6');

    private final char code;

    EnumChatFormatting(char code)
    {
        this.code = code;
    }

    @Override
    public String toString()
    {
        return "\u00a7" + code;
    }
}
