/* Stand-in for Minecraft 1.8.9, not the game. */
package net.minecraft.client.gui;

/**
 * Holds one line of editable text with a cursor and a length cap, edited by typed keys only while
 * focused and drawn as the text in angle brackets.
 */
public class GuiTextField extends Gui
{
    private final FontRenderer font;
    private final int x;
    public int field_146210_g;
    private String text = "";
    private int maxLength = 32;
    private int cursor;
    private boolean focused;

    public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height)
    {
        this.font = font;
        this.x = x;
        this.field_146210_g = y;
    }

    public void func_146203_f(int length)
    {
        maxLength = length;
    }

    /** Whether a background is drawn: no shapes show on the text renderer. */
    public void func_146185_a(boolean background)
    {
    }

    /** A typed key: Backspace (14) and printable characters edit the text at the cursor while focused. */
    public boolean func_146201_a(char typedChar, int keyCode)
    {
        if (!focused)
        {
            return false;
        }
        if (keyCode == 14)
        {
            if (cursor > 0)
            {
                text = text.substring(0, cursor - 1) + text.substring(cursor);
                cursor--;
            }
            return true;
        }
        if (typedChar < ' ' || typedChar == 127)
        {
            return false;
        }
        if (text.length() < maxLength)
        {
            text = text.substring(0, cursor) + typedChar + text.substring(cursor);
            cursor++;
        }
        return true;
    }

    public void func_146195_b(boolean focused)
    {
        this.focused = focused;
    }

    public String func_146179_b()
    {
        return text;
    }

    /**
     * Minecraft cuts text longer than the maximum length here, but this stub keeps it whole.
     */
    public void func_146180_a(String text)
    {
        this.text = text;
        cursor = text.length();
    }

    public void func_146190_e(int position)
    {
        cursor = Math.max(0, Math.min(text.length(), position));
    }

    public void func_146194_f()
    {
        font.func_78276_b("<" + text + ">", x, field_146210_g, 0xE0E0E0);
    }
}
