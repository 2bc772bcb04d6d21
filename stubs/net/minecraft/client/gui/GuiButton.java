/* Stand-in for Minecraft 1.8.9, not the game. */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui
{
    public int field_146127_k;
    public boolean field_146124_l = true;
    public boolean field_146125_m = true;
    public String field_146126_j;
    public int field_146128_h;
    public int field_146129_i;
    public int field_146120_f;
    public int field_146121_g;

    public GuiButton(int id, int x, int y, int width, int height, String label)
    {
        field_146127_k = id;
        field_146128_h = x;
        field_146129_i = y;
        field_146120_f = width;
        field_146121_g = height;
        field_146126_j = label;
    }

    /**
     * Unlike Minecraft, which draws the button's texture and label, this stub only records its
     * label, position, size and disabled state as text.
     */
    public void func_146112_a(Minecraft mc, int mouseX, int mouseY)
    {
        if (field_146125_m)
        {
            mc.field_71466_p.drawn.add("[" + field_146126_j + "] " + field_146128_h + "," + field_146129_i + " "
                    + field_146120_f + "x" + field_146121_g + (field_146124_l ? "" : " disabled"));
        }
    }

    /** mousePressed: true when an enabled, visible button is under the mouse. */
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY)
    {
        return field_146124_l && field_146125_m && mouseX >= field_146128_h && mouseY >= field_146129_i
                && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;
    }
}
