/* Stand-in for Minecraft 1.8.9, not the game: a text renderer that records what is drawn, each glyph 6 wide. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer
{
    private static final int CHAR_WIDTH = 6;

    /** What was drawn since the launcher last cleared it, a line each: "x,y text". */
    public final List<String> drawn = new ArrayList<String>();

    public int func_78256_a(String text)
    {
        return text.length() * CHAR_WIDTH;
    }

    /** Trims the text to a width. */
    public String func_78269_a(String text, int width)
    {
        return text.substring(0, Math.max(0, Math.min(text.length(), width / CHAR_WIDTH)));
    }

    /** Wraps the text to a width, at spaces where it can; an empty text is one empty line. */
    public List<String> func_78271_c(String text, int width)
    {
        List<String> lines = new ArrayList<String>();
        int max = Math.max(1, width / CHAR_WIDTH);
        String rest = text;
        while (rest.length() > max)
        {
            int space = rest.lastIndexOf(' ', max);
            int cut = space > 0 ? space : max;
            lines.add(rest.substring(0, cut));
            rest = rest.substring(space > 0 ? cut + 1 : cut);
        }
        lines.add(rest);
        return lines;
    }

    public void func_78276_b(String text, int x, int y, int color)
    {
        drawn.add(x + "," + y + " " + text);
    }
}
