/*
 * Lists the config files of one mod and lets the user change that list. refreshFiles merges the
 * files ConfigManager discovers with a per-mod memory of paths the user added or removed. The
 * buttons and row clicks then act on the resulting files list. Add and Remove save the changed
 * memory through ConfigManager.saveMemory before rebuilding the list, so each change is still
 * there when the screen is reopened. func_73866_w_ must run before the button handler,
 * onEntryClicked or the draw method, because it creates the buttons, memory and slot list that
 * they all use.
 */
package com.fenvorix.modconfigvisualizer.client.gui;

import com.fenvorix.modconfigvisualizer.client.gui.scroll.GuiSlotConfigFiles;
import com.fenvorix.modconfigvisualizer.config.ConfigManager;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.common.ModContainer;

public class GuiConfigFileList extends GuiScreen {
    private final GuiScreen parent;
    private final ModContainer mod;
    private GuiSlotConfigFiles list;
    private GuiButton buttonAdd;
    private GuiButton buttonRemove;
    private GuiButton buttonOpen;
    /**
     * The same list instance is handed to GuiSlotConfigFiles, and refreshFiles only clears and
     * refills it, so the reference the slot list was given stays the one being updated.
     */
    private final List<File> files = new ArrayList<>();
    /**
     * Reloaded on every refreshFiles; its added and removed collections hold absolute path
     * strings.
     */
    private ConfigManager.Memory memory;

    public GuiConfigFileList(GuiScreen parent, ModContainer mod) {
        this.parent = parent;
        this.mod = mod;
    }

    @Override
    public void func_73866_w_() {
        int centerX = this.field_146294_l / 2;
        int buttonY = this.field_146295_m - 25;
        int buttonWidth = 60;
        int buttonGap = 10;
        // Four 60-wide buttons with three 10-pixel gaps make 270 pixels, so on a 400-wide screen
        // startX is 200 - 135 = 65.
        int totalWidth = buttonWidth * 4 + buttonGap * 3;
        int startX = centerX - (totalWidth / 2);

        this.field_146292_n.clear();
        this.field_146292_n.add(new GuiButton(0, startX, buttonY, buttonWidth, 20, "Back"));
        buttonAdd = new GuiButton(1, startX + (buttonWidth + buttonGap), buttonY, buttonWidth, 20, "Add");
        this.field_146292_n.add(buttonAdd);
        buttonRemove = new GuiButton(2, startX + 2 * (buttonWidth + buttonGap), buttonY, buttonWidth, 20, "Remove");
        // Remove and Open start with field_146124_l false; onEntryClicked sets it true only after
        // a plain click on a row, and the draw loop greys their labels while it is false.
        buttonRemove.field_146124_l = false;
        this.field_146292_n.add(buttonRemove);
        buttonOpen = new GuiButton(3, startX + 3 * (buttonWidth + buttonGap), buttonY, buttonWidth, 20, "Open");
        buttonOpen.field_146124_l = false;
        this.field_146292_n.add(buttonOpen);

        // Always refresh files when entering GUI
        refreshFiles();

        int topMargin = 40;
        int bottomMargin = 35;
        // Built after refreshFiles so it starts over the filled list; rows run from 40 pixels
        // below the top to 35 above the bottom, clear of the button row at height - 25.
        list = new GuiSlotConfigFiles(Minecraft.func_71410_x(), this, files, topMargin, this.field_146295_m - bottomMargin, 20);
    }

    /**
     * Discovered files come first, and any whose absolute path is in removed is dropped. Added
     * paths are then appended in memory order, skipping any that are already listed by
     * File.equals, which compares path names.
     */
    private void refreshFiles() {
        memory = ConfigManager.loadMemory(mod);
        files.clear();
        files.addAll(ConfigManager.discoverConfigFiles(mod));
        files.removeIf(f -> memory.removed.contains(f.getAbsolutePath()));
        for (String path : memory.added) {
            File f = new File(path);
            // Added paths whose files no longer exist are skipped but stay in memory.added, so
            // they show again if the file comes back.
            if (f.exists() && !files.contains(f)) {
                files.add(f);
            }
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        switch (button.field_146127_k) {
            case 0: // Back
                field_146297_k.func_147108_a(parent);
                break;
            case 1: // Add
                // Open file dialog to pick a config file, start in .minecraft/config
                File configDir = new File(Minecraft.func_71410_x().field_71412_D, "config");
                // showOpenDialog with a null parent blocks until the user closes the Swing dialog.
                JFileChooser chooser = new JFileChooser(configDir);
                chooser.setDialogTitle("Select config file to add");
                chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                int result = chooser.showOpenDialog(null);
                if (result == JFileChooser.APPROVE_OPTION) {
                    File selectedFile = chooser.getSelectedFile();
                    if (selectedFile != null && selectedFile.exists()) {
                        // Moving the path out of removed and into added lets a file that was
                        // removed earlier be shown again.
                        memory.added.add(selectedFile.getAbsolutePath());
                        memory.removed.remove(selectedFile.getAbsolutePath());
                        ConfigManager.saveMemory(mod, memory);
                        refreshFiles();
                    }
                }
                break;
            case 2: { // Remove
                // Checked against files because refreshFiles can shrink the list after a row was
                // selected.
                int idx = list.getSelectedIndex();
                if (idx >= 0 && idx < files.size()) {
                    File f = files.get(idx);
                    // A discovered file stays hidden through removed, and a user-added one is
                    // dropped from added.
                    memory.removed.add(f.getAbsolutePath());
                    memory.added.remove(f.getAbsolutePath());
                    ConfigManager.saveMemory(mod, memory);
                    refreshFiles();
                }
                break;
            }
            case 3: { // Open
                int openIdx = list.getSelectedIndex();
                if (openIdx >= 0 && openIdx < files.size()) {
                    File f = files.get(openIdx);
                    field_146297_k.func_147108_a(new GuiConfigEditor(this, f));
                }
                break;
            }
        }
    }

    /**
     * Shift takes priority over double-click, which takes priority over a plain click. Only a
     * plain click selects the row and sets both buttons true; shift and double-click leave
     * selection and buttons unchanged. An index outside files sets both buttons to false.
     */
    public void onEntryClicked(int index, boolean doubleClick, boolean shiftClick) {
        if (index >= 0 && index < files.size()) {
            File f = files.get(index);
            if (shiftClick) {
                // Open the containing folder in the native file explorer
                try {
                    Desktop.getDesktop().open(f.getParentFile());
                } catch (IOException e) {
                    // A failure to open the folder only prints a stack trace; the screen carries
                    // on.
                    e.printStackTrace();
                }
            } else if (doubleClick) {
                field_146297_k.func_147108_a(new GuiConfigEditor(this, f));
            } else {
                list.setSelectedIndex(index);
                buttonRemove.field_146124_l = true;
                buttonOpen.field_146124_l = true;
            }
        } else {
            buttonRemove.field_146124_l = false;
            buttonOpen.field_146124_l = false;
        }
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        // Forwards the input step to the slot list after the screen's own handling, as the mod
        // list screen does.
        this.list.func_178039_p();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        // Multi-line, wrapped title
        String title = "Config Files for " + mod.getName();
        // The wrap width is the screen width less 40, capped at 300, so a 250-wide screen wraps at
        // 210; lines sit 10 pixels apart from y 10.
        int titleWidth = Math.min(this.field_146294_l - 40, 300);
        List<String> titleLines = this.field_146289_q.func_78271_c(title, titleWidth);
        for (int i = 0; i < titleLines.size(); i++) {
            this.func_73732_a(this.field_146289_q, titleLines.get(i), this.field_146294_l / 2, 10 + i * 10, 0xFFFFFF);
        }
        list.func_148128_a(mouseX, mouseY, partialTicks);

        // Info text when no files found
        if (files.isEmpty()) {
            String msg = "No config files found for mod: " + mod.getName();
            List<String> msgLines = this.field_146289_q.func_78271_c(msg, this.field_146294_l - 60);
            // The message starts at y 60, inside the list area, and the grey hint is drawn a blank
            // line below its last line.
            int msgY = 60;
            for (String line : msgLines) {
                this.func_73732_a(this.field_146289_q, line, this.field_146294_l / 2, msgY, 0xFFFFFF);
                msgY += 10;
            }
            String hint = "Please find the config files and add them here";
            this.func_73732_a(this.field_146289_q, hint, this.field_146294_l / 2, msgY + 10, 0xCCCCCC);
        }

        // Draw buttons, then their labels on top
        for (GuiButton button : this.field_146292_n) {
            button.func_146112_a(this.field_146297_k, mouseX, mouseY);
            if (button.field_146125_m) {
                int textColor = button.field_146124_l ? 0xFFFFFF : 0xA0A0A0;
                // The label is centred on the button and drawn (height - 8) / 2 below its top, so
                // a 20-high button puts it 6 pixels down.
                this.func_73732_a(this.field_146289_q, button.field_146126_j, button.field_146128_h + button.field_146120_f / 2, button.field_146129_i + (button.field_146121_g - 8) / 2, textColor);
            }
        }
    }
}
