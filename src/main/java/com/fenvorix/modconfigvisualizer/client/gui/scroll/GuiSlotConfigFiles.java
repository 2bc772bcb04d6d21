/*
 * Shows a list of files as rows in a horizontally centred scroll panel, with each row drawn as its
 * file name clipped with "..." to fit. Clicks go back to the owning screen along with a modifier
 * key state. That screen sets the selection through setSelectedIndex, which the highlight check
 * then reads.
 */
package com.fenvorix.modconfigvisualizer.client.gui.scroll;

import com.fenvorix.modconfigvisualizer.client.gui.GuiConfigFileList;

import java.io.File;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiSlot;

/**
 * Centered, scrollable list of config files with its own selection state.
 */
public class GuiSlotConfigFiles extends GuiSlot {
    private final List<File> files;
    private final GuiConfigFileList parent;
    /**
     * -1 means no row is highlighted, and only setSelectedIndex changes it.
     */
    private int selectedIndex = -1;

    public GuiSlotConfigFiles(Minecraft mcIn, GuiConfigFileList parent,
                              List<File> files, int top, int bottom, int slotHeight) {
        super(mcIn, parent.field_146294_l, parent.field_146295_m,
                top, bottom, slotHeight);
        this.files = files;
        this.parent = parent;
        // The width is capped at 300 with a 20-pixel margin on each side, then centred. A parent
        // width of 400 gives width 300 with edges at 50 and 350; a parent width of 200 gives width
        // 160 with edges at 20 and 180.
        this.field_148155_a = Math.min(300, parent.field_146294_l - 40);
        this.field_148152_e = (parent.field_146294_l - this.field_148155_a) / 2;
        this.field_148151_d = this.field_148152_e + this.field_148155_a;
    }

    @Override
    protected int func_148127_b() {
        return files.size();
    }

    @Override
    protected void func_148144_a(int index, boolean doubleClick, int mouseX, int mouseY) {
        // The key state is read when the click arrives rather than tracked over time, then passed
        // on with the row index.
        boolean shiftClick = Minecraft.func_71410_x().field_71474_y.field_74311_E.func_151470_d();
        parent.onEntryClicked(index, doubleClick, shiftClick);
    }

    @Override
    protected boolean func_148131_a(int index) {
        return index == selectedIndex;
    }

    public void setSelectedIndex(int idx) {
        this.selectedIndex = idx;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected void func_148123_a() {
    }

    @Override
    protected void func_180791_a(int entryID, int x, int y, int heightIn,
                                 int mouseXIn, int mouseYIn) {
        if (files.isEmpty()) return;
        File f = files.get(entryID);
        String name = f.getName();
        int maxWidth = this.field_148155_a - 10;
        // Names wider than the width minus 10 are cut so that the kept text plus "..." still fits;
        // with width 300 the limit is 290 pixels.
        if (Minecraft.func_71410_x().field_71466_p.func_78256_a(name) > maxWidth) {
            name = Minecraft.func_71410_x().field_71466_p.func_78269_a(name,
                    maxWidth - Minecraft.func_71410_x().field_71466_p.func_78256_a("...")) + "...";
        }
        Minecraft.func_71410_x().field_71466_p.func_78276_b(name, x + 2, y + 2, 0xFFFFFF);
    }
}
