/*
 * Shows each active mod from Forge's Loader in a scrollable list on the left, with a detail panel
 * on the right, and opens GuiConfigFileList for a chosen mod. The inner ModSlotList reads the
 * outer mods list and writes the shared selectedIndex on each click. updateButtonState, the Config
 * handler and the panel drawing all read that index and check it against mods.size() before use.
 * Done opens a new GuiMainMenu.
 */
package com.fenvorix.modconfigvisualizer.client.gui;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSlot;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

public class GuiModListReplacement extends GuiScreen {

    private final GuiScreen parent;
    private ModSlotList slotList;
    /**
     * 9001 keeps the Config id apart from Done's 0; these are the only two ids the handler tests.
     */
    private static final int CONFIG_BUTTON_ID = 9001;
    private GuiButton configButton;
    private List<ModContainer> mods;
    /**
     * -1 means no mod is picked, and the Config button and info panel stay inactive until a click
     * sets it.
     */
    private int selectedIndex = -1;

    public GuiModListReplacement(GuiScreen parent) {
        this.parent = parent;
        // The mod list is read once here, so re-inits of this screen keep the same list.
        this.mods = Loader.instance().getActiveModList();
    }

    @Override
    public void func_73866_w_() {
        // At most 200 wide and a third of the screen below that, so a 480-wide screen gives 160.
        int listWidth = Math.min(200, this.field_146294_l / 3);
        // Make the mod list scrollable by sizing the visible area.
        // Leave space at the bottom for the Config/Done buttons.
        this.slotList = new ModSlotList(Minecraft.func_71410_x(), listWidth, this.field_146295_m, 32, this.field_146295_m - 32, 20);
        this.slotList.func_148134_d(7, 8);

        // Place Config and Done buttons at bottom center
        int buttonY = this.field_146295_m - 28;
        int doneButtonWidth = 80;
        int configButtonWidth = 80;
        int buttonGap = 10;
        int totalWidth = doneButtonWidth + configButtonWidth + buttonGap;
        // Two 80-wide buttons with a 10 gap span 170, so on a 480-wide screen Config starts at 240
        // - 85 = 155 and Done at 245.
        int startX = this.field_146294_l / 2 - totalWidth / 2;
        this.configButton = new GuiButton(CONFIG_BUTTON_ID, startX, buttonY, configButtonWidth, 20, "Config");
        this.field_146292_n.add(configButton);
        this.field_146292_n.add(new GuiButton(0, startX + configButtonWidth + buttonGap, buttonY, doneButtonWidth, 20, "Done"));

        // selectedIndex is not reset by init, so the new Config button is set to match a selection
        // made earlier.
        updateButtonState();
    }

    private void updateButtonState() {
        // The null check lets this run before func_73866_w_ has created the button.
        if (this.configButton != null) {
            this.configButton.field_146124_l = selectedIndex >= 0 && selectedIndex < mods.size();
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) {
            field_146297_k.func_147108_a(new GuiMainMenu());
        } else if (button.field_146127_k == CONFIG_BUTTON_ID) {
            if (selectedIndex >= 0 && selectedIndex < mods.size()) {
                ModContainer mod = mods.get(selectedIndex);
                field_146297_k.func_147108_a(new GuiConfigFileList(this, mod));
            }
        }
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        // Forward mouse input to the list so it can scroll.
        this.slotList.func_178039_p();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        this.slotList.func_148128_a(mouseX, mouseY, partialTicks);

        // Right-hand info panel (right of mod list)
        int panelX = slotList.field_148152_e + slotList.field_148155_a + 10;
        int panelY = 32;
        int panelWidth = this.field_146294_l - panelX - 10;
        int panelHeight = this.field_146295_m - panelY - 42;
        // A grey rectangle, then a black one a pixel smaller on each side, leave a one-pixel grey
        // border around the panel.
        func_73734_a(panelX - 4, panelY - 4, panelX + panelWidth + 4, panelY + panelHeight + 4, 0xFF666666);
        func_73734_a(panelX - 3, panelY - 3, panelX + panelWidth + 3, panelY + panelHeight + 3, 0xFF000000);

        if (selectedIndex >= 0 && selectedIndex < mods.size()) {
            ModContainer mod = mods.get(selectedIndex);
            int y = panelY;
            List<String> titleLines = this.field_146289_q.func_78271_c(mod.getName(), panelWidth);
            for (String l : titleLines) {
                this.field_146289_q.func_78276_b(l, panelX, y, 0xFFFFFF);
                y += 10;
            }
            y += 2;
            this.field_146289_q.func_78276_b("Version: " + mod.getVersion(), panelX, y, 0xCCCCCC);
            y += 10;
            this.field_146289_q.func_78276_b("Mod ID: " + mod.getModId(), panelX, y, 0xCCCCCC);
            y += 10;
            // Authors and description are drawn only when the metadata and that field are
            // non-null, and the lines after a skipped one move up.
            if (mod.getMetadata() != null && mod.getMetadata().authorList != null) {
                this.field_146289_q.func_78276_b("Authors: " + String.join(", ", mod.getMetadata().authorList), panelX, y, 0xCCCCCC);
                y += 10;
            }
            if (mod.getMetadata() != null && mod.getMetadata().description != null) {
                List<String> descLines = this.field_146289_q.func_78271_c(mod.getMetadata().description, panelWidth);
                for (String line : descLines) {
                    this.field_146289_q.func_78276_b(line, panelX, y, 0xAAAAAA);
                    y += 10;
                    // Stops once y passes 10 above the panel bottom (height - 52), so a long
                    // description is cut off before the buttons at height - 28.
                    if (y > panelY + panelHeight - 10) break;
                }
            }
        }

        // Draw buttons, then their labels on top
        for (GuiButton button : this.field_146292_n) {
            button.func_146112_a(this.field_146297_k, mouseX, mouseY);
            if (button.field_146125_m) {
                int textColor = button.field_146124_l ? 0xFFFFFF : 0xA0A0A0;
                // The label is white when field_146124_l is true and grey otherwise, so Config
                // reads grey until a mod is picked.
                this.func_73732_a(this.field_146289_q, button.field_146126_j, button.field_146128_h + button.field_146120_f / 2, button.field_146129_i + (button.field_146121_g - 8) / 2, textColor);
            }
        }
    }

    /**
     * Uses the enclosing screen's mods and selectedIndex, so its row count, highlight and clicks
     * stay in step with the panel and the Config button.
     */
    private class ModSlotList extends GuiSlot {
        public ModSlotList(Minecraft mcIn, int listWidth, int screenHeight, int topIn, int bottomIn, int slotHeightIn) {
            super(mcIn, listWidth, screenHeight, topIn, bottomIn, slotHeightIn);
            // Places the list 10 pixels from the left and sets field_148151_d to that plus
            // listWidth.
            this.field_148152_e = 10;
            this.field_148151_d = this.field_148152_e + listWidth;
        }

        @Override
        protected int func_148127_b() {
            return mods.size();
        }

        @Override
        protected void func_148144_a(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY) {
            // A click stores the row and refreshes the Config button; a double-click also opens
            // that mod's file list with the outer screen as parent.
            selectedIndex = slotIndex;
            updateButtonState();
            if (isDoubleClick) {
                ModContainer mod = mods.get(slotIndex);
                this.field_148161_k.func_147108_a(new GuiConfigFileList(GuiModListReplacement.this, mod));
            }
        }

        @Override
        protected boolean func_148131_a(int slotIndex) {
            // Only the row equal to selectedIndex matches, so at most one row is highlighted and
            // none while it is -1.
            return slotIndex == selectedIndex;
        }

        @Override
        protected void func_148123_a() {
            // Uses the outer screen's func_146276_q_, the same call its draw method starts with.
            GuiModListReplacement.this.func_146276_q_();
        }

        @Override
        protected void func_180791_a(int index, int x, int y, int heightIn, int mouseX, int mouseY) {
            ModContainer mod = mods.get(index);
            String name = mod.getName();
            int leftMargin = 12;
            // With field_148155_a at 160, names get up to 144 pixels; longer ones are shortened to
            // leave room for the appended "...".
            int maxWidth = this.field_148155_a - leftMargin - 4;
            if (this.field_148161_k.field_71466_p.func_78256_a(name) > maxWidth) {
                name = this.field_148161_k.field_71466_p.func_78269_a(name, maxWidth - this.field_148161_k.field_71466_p.func_78256_a("...")) + "...";
            }
            this.field_148161_k.field_71466_p.func_78276_b(name, this.field_148152_e + leftMargin, y + 2, 0xFFFFFF);
        }
    }
}
