/* Stand-in for Minecraft 1.8.9, not the game: a scrolling list of rows. */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Mouse;

public abstract class GuiSlot
{
    public final Minecraft field_148161_k;
    /** Width, left and right of the list. */
    public int field_148155_a;
    public int field_148152_e;
    public int field_148151_d;
    private final int top;
    private final int bottom;
    private final int slotHeight;
    private int scrolled;
    private int lastClicked = -1;
    private long lastClickTime;

    public GuiSlot(Minecraft mcIn, int width, int height, int top, int bottom, int slotHeight)
    {
        field_148161_k = mcIn;
        field_148155_a = width;
        field_148151_d = width;
        this.top = top;
        this.bottom = bottom;
        this.slotHeight = slotHeight;
    }

    protected abstract int func_148127_b();

    protected abstract void func_148144_a(int index, boolean doubleClick, int mouseX, int mouseY);

    protected abstract boolean func_148131_a(int index);

    protected abstract void func_148123_a();

    protected abstract void func_180791_a(int index, int x, int y, int height, int mouseX, int mouseY);

    /** The ids of the scroll buttons: the screens here have none to hand on. */
    public void func_148134_d(int scrollUpButtonId, int scrollDownButtonId)
    {
    }

    /** handleMouseInput: a press on a row clicks it (twice within 250 ms is a double click); the wheel scrolls. */
    public void func_178039_p()
    {
        int x = Mouse.getEventX();
        int y = Mouse.getEventY();
        if (x < field_148152_e || x > field_148151_d || y < top || y > bottom)
        {
            return;
        }
        if (Mouse.getEventButtonState() && Mouse.getEventButton() == 0)
        {
            int index = (y - top + scrolled) / slotHeight;
            if (index < func_148127_b())
            {
                long now = System.currentTimeMillis();
                boolean doubleClick = index == lastClicked && now - lastClickTime < 250;
                lastClicked = index;
                lastClickTime = now;
                func_148144_a(index, doubleClick, x, y);
            }
        }
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0)
        {
            int maxScroll = Math.max(0, func_148127_b() * slotHeight - (bottom - top));
            scrolled = Math.max(0, Math.min(maxScroll, scrolled + (wheel > 0 ? -slotHeight : slotHeight) / 2));
        }
    }

    /** drawScreen: the rows in view, the selected one marked with ">". */
    public void func_148128_a(int mouseX, int mouseY, float partialTicks)
    {
        func_148123_a();
        for (int i = 0; i < func_148127_b(); i++)
        {
            int y = top + i * slotHeight - scrolled;
            if (y < top || y + slotHeight > bottom)
            {
                continue;
            }
            if (func_148131_a(i))
            {
                field_148161_k.field_71466_p.func_78276_b(">", field_148152_e - 6, y + 2, 0xFFFFFF);
            }
            func_180791_a(i, field_148152_e + 2, y, slotHeight - 4, mouseX, mouseY);
        }
    }
}
