/* Stand-in for Minecraft 1.8.9, not the game: drawing goes to the text renderer of FontRenderer. */
package net.minecraft.client.gui;

public class Gui
{
    /** drawRect: shapes don't show on the text renderer. */
    public static void func_73734_a(int left, int top, int right, int bottom, int color)
    {
    }

    /** drawCenteredString */
    public void func_73732_a(FontRenderer font, String text, int x, int y, int color)
    {
        font.func_78276_b(text, x - font.func_78256_a(text) / 2, y, color);
    }
}
