/*
 * Text editor screen for one config file. The file is read into a list of lines on the first init
 * and drawn with wrapping and wheel scrolling inside a boxed area. Editing works one logical line
 * at a time through a single GuiTextField drawn at that line's position. Enter, a click on another
 * line, a click outside the box, or Save all write the field back into configLines through
 * saveEditingLine, which enables Save only while the joined text differs from originalContent.
 * Save writes configLines as UTF-8; Back returns to parent without writing.
 */
package com.fenvorix.modconfigvisualizer.client.gui;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

import org.lwjgl.input.Mouse;

public class GuiConfigEditor extends GuiScreen {
    private final GuiScreen parent;
    private final File file;
    private GuiButton buttonSave;
    private GuiButton buttonBack;

    // Config editor fields
    private List<String> configLines = new ArrayList<>();
    /**
     * originalContent and currentContent are configLines joined with "\n"; they are kept only to
     * detect unsaved edits.
     */
    private String originalContent = "";
    private String currentContent = "";
    /**
     * scrollPos and maxScrollPos count wrapped display rows, not file lines.
     */
    private int scrollPos = 0;
    private int maxScrollPos = 0;
    private boolean isEditing = false;
    private boolean loadFailed = false;
    /**
     * The index in configLines of the line held in editField, or -1 when nothing is open; it is
     * kept in step with isEditing.
     */
    private int editingLine = -1;
    private GuiTextField editField;
    private int editorX;
    private int editorY;
    private int editorWidth;
    private int editorHeight;
    /**
     * Row height in pixels, used both to place rows and to turn a click's y back into a row.
     */
    private int lineHeight = 12;

    /**
     * Constructor for GuiConfigEditor.
     *
     * @param parent The parent GuiScreen to navigate back to.
     * @param file   The configuration file to edit.
     */
    public GuiConfigEditor(GuiScreen parent, File file) {
        this.parent = parent;
        this.file = file;
    }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();

        // Center buttons horizontally at the bottom
        int centerX = this.field_146294_l / 2;
        buttonBack = new GuiButton(0, centerX - 100, this.field_146295_m - 25, 60, 20, "Back");
        buttonSave = new GuiButton(1, centerX + 40, this.field_146295_m - 25, 90, 20, "Save Edits");
        buttonSave.field_146124_l = !currentContent.equals(originalContent); // Disabled until there are unsaved edits

        field_146292_n.add(buttonBack);
        field_146292_n.add(buttonSave);

        // Initialize editor area
        editorX = 10;
        editorY = 30;
        editorWidth = this.field_146294_l - 20;
        editorHeight = this.field_146295_m - 70;

        // Initialize edit field - with initial Y position of 0 (will be set during render); a resize keeps the text being edited
        String editText = editField == null ? "" : editField.func_146179_b();
        editField = new GuiTextField(2, this.field_146289_q, editorX, 0, editorWidth - 4, 14);
        editField.func_146203_f(32767);
        editField.func_146185_a(true);
        editField.func_146180_a(editText);
        editField.func_146195_b(isEditing);


        // Load configuration once: a resize reruns init and keeps the lines and their unsaved edits
        try {
            // An empty list acts as the first-load flag. After a read failure the error line keeps
            // the list non-empty, so a later init does not retry the read.
            if (configLines.isEmpty()) {
                configLines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
                originalContent = String.join("\n", configLines);
                currentContent = originalContent;
            }
            // Recomputed on every init because wrapping depends on editorWidth, which init has
            // just set.
            updateMaxScrollPos();
        } catch (IOException e) {
            // configLines is still empty at this point, so the error text becomes the only line
            // shown, and originalContent stays empty.
            configLines.add("Unable to load file: " + e.getMessage());
            loadFailed = true;
        }
        buttonSave.field_146125_m = !loadFailed; // Hidden when the file could not be loaded, so the error is never saved over it
    }

    private void updateMaxScrollPos() {
        int totalLines = 0;
        for (String line : configLines) {
            List<String> wrappedLines = field_146289_q.func_78271_c(line, editorWidth - 4);
            totalLines += wrappedLines.size();
        }
        // Wrapped-row total minus the rows that fit. For example, 40 rows with an editorHeight of
        // 230 gives 230 / 12 = 19 visible rows and a maximum of 21; short files clamp to 0.
        maxScrollPos = Math.max(0, totalLines - editorHeight / lineHeight);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        switch (button.field_146127_k) {
            case 0: // Back
                this.field_146297_k.func_147108_a(parent);
                break;

            case 1: // Save
                // This folds the open edit into configLines so it is written too; saveEditingLine
                // also closes the edit.
                saveEditingLine(); // Keep the line still being edited
                try {
                    // A write failure is only printed, so Save stays enabled and originalContent
                    // still marks the edits as unsaved.
                    Files.write(file.toPath(), configLines, StandardCharsets.UTF_8);
                    originalContent = currentContent;
                    buttonSave.field_146124_l = false;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // The text field does not consume Enter, so check it first
        if (isEditing && (keyCode == 28 || editField.func_146201_a(typedChar, keyCode))) {
            if (keyCode == 28) { // Enter key
                saveEditingLine();
                editField.func_146195_b(false);
                isEditing = false;
                editingLine = -1;
            }
            return;
        }

        // Keys the field does not take, and every key when nothing is open, fall through to the
        // base GuiScreen handler.
        super.func_73869_a(typedChar, keyCode);
    }

    private void saveEditingLine() {
        // The bounds check lets this be called with nothing open. The closing steps run either
        // way, so it also serves as a plain close.
        if (editingLine >= 0 && editingLine < configLines.size()) {
            configLines.set(editingLine, editField.func_146179_b());
            currentContent = String.join("\n", configLines);
            buttonSave.field_146124_l = !currentContent.equals(originalContent);
        }
        isEditing = false;
        editingLine = -1;
        editField.func_146195_b(false);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // super runs first, so a button click is handled before the editor reacts to the same
        // click.
        super.func_73864_a(mouseX, mouseY, mouseButton);

        if (mouseButton == 0 &&
                mouseX >= editorX &&
                mouseX <= editorX + editorWidth &&
                mouseY >= editorY &&
                mouseY <= editorY + editorHeight) {

            // A left click inside the box maps its y to a logical line. Opening that line first
            // commits any line that was already open.
            int clickedLineIndex = getLineIndexFromY(mouseY);
            if (clickedLineIndex >= 0 && clickedLineIndex < configLines.size()) {
                if (isEditing) {
                    saveEditingLine();
                }

                // Simplified editing for one line only
                editingLine = clickedLineIndex;
                isEditing = true;
                editField.func_146180_a(configLines.get(editingLine));
                editField.func_146190_e(editField.func_146179_b().length());
                editField.func_146195_b(true);
            }
        }

        // Check if clicking outside the editor area
        if (isEditing &&
                (mouseX < editorX || mouseX > editorX + editorWidth ||
                        mouseY < editorY || mouseY > editorY + editorHeight)) {
            // Any click outside the box, Back included, commits the open line into configLines
            // only; nothing is written to the file.
            saveEditingLine();
        }
    }

    private int getLineIndexFromY(int mouseY) {
        // Account for wrapped lines in calculation
        int relativeY = mouseY - editorY;
        // relativeY / lineHeight is the row under the cursor counted from the top of the box, and
        // scrollPos shifts it into the whole wrapped text. For example, y 54 with scrollPos 5
        // gives row 5 + 24 / 12 = 7.
        int lineIndex = scrollPos + (relativeY / lineHeight);

        // Count how many visual lines correspond to our logical lines
        int currentLine = 0;
        // Adds up each logical line's wrapped rows until it reaches the line whose range holds
        // that row; a row past the end gives -1.
        for (int i = 0; i < configLines.size(); i++) {
            List<String> wrappedLines = field_146289_q.func_78271_c(configLines.get(i), editorWidth - 4);
            if (lineIndex >= currentLine && lineIndex < currentLine + wrappedLines.size()) {
                return i;
            }
            currentLine += wrappedLines.size();
        }

        return -1;
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();

        int mouseScroll = Mouse.getEventDWheel();
        if (mouseScroll != 0) {
            if (mouseScroll > 0) {
                // A positive wheel value scrolls up 3 rows and a negative one down 3, clamped to
                // between 0 and maxScrollPos.
                scrollPos = Math.max(0, scrollPos - 3);
            } else {
                scrollPos = Math.min(maxScrollPos, scrollPos + 3);
            }
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();

        // Draw editor background
        this.func_73734_a(editorX - 1, editorY - 1, editorX + editorWidth + 1, editorY + editorHeight + 1, 0xFF666666);
        this.func_73734_a(editorX, editorY, editorX + editorWidth, editorY + editorHeight, 0xFF000000);

        // Draw file name
        String fileName = file.getName();
        this.func_73732_a(this.field_146289_q, fileName, this.field_146294_l / 2, 10, 0xFFFFFF);

        // Draw lines with wrapping
        int currentLine = 0;
        int displayLine = 0;

        for (int i = 0; i < configLines.size(); i++) {
            String line = configLines.get(i);
            List<String> wrappedLines = field_146289_q.func_78271_c(line, editorWidth - 4);

            if (i == editingLine && isEditing && editingLine >= 0) {
                // The field takes the rows its line wraps to; set its y on the first of them in view right when we're about to render it
                int rows = wrappedLines.size();
                // firstShown is the first of this line's rows at or below scrollPos. For example,
                // a line on rows 8 to 10 with scrollPos 9 places the field on that row and adds 2
                // display rows, while a line wholly above scrollPos adds none.
                int firstShown = Math.max(currentLine, scrollPos);
                if (firstShown < currentLine + rows && displayLine < editorHeight / lineHeight) {
                    editField.field_146210_g = editorY + (displayLine * lineHeight);
                    editField.func_146194_f();
                }
                displayLine += Math.max(0, currentLine + rows - firstShown);
                currentLine += rows;
                continue;
            }

            for (int j = 0; j < wrappedLines.size(); j++) {
                // Rows above scrollPos only advance currentLine. Visible rows also advance
                // displayLine, and rows beyond the box height are counted but not drawn.
                if (currentLine >= scrollPos && displayLine < editorHeight / lineHeight) {
                    int y = editorY + (displayLine * lineHeight);
                    if (y >= editorY && y <= editorY + editorHeight - lineHeight) {
                        this.field_146289_q.func_78276_b(wrappedLines.get(j), editorX + 2, y, 0xFFFFFF);
                    }
                    displayLine++;
                }
                currentLine++;
            }
        }

        // Draw scrollbar if needed
        if (maxScrollPos > 0) {
            int scrollbarX = editorX + editorWidth + 2;
            int scrollbarWidth = 6;
            this.func_73734_a(scrollbarX, editorY, scrollbarX + scrollbarWidth, editorY + editorHeight, 0xFF333333);

            float scrollRatio = (float) scrollPos / maxScrollPos;
            // maxScrollPos > 0 guarantees a non-zero row total here. The thumb is the box height
            // scaled by the visible share, with a floor of 32: for example, 230 * 230 / (40 * 12)
            // gives 110.
            int thumbSize = Math.max(32, editorHeight * editorHeight / (getTotalWrappedLines() * lineHeight));
            // The thumb travels over editorHeight minus its own length, in proportion to scrollPos
            // / maxScrollPos.
            int thumbPos = editorY + (int) ((editorHeight - thumbSize) * scrollRatio);

            this.func_73734_a(scrollbarX, thumbPos, scrollbarX + scrollbarWidth, thumbPos + thumbSize, 0xFF888888);
        }

        // Draw buttons
        for (GuiButton button : this.field_146292_n) {
            // After each button draws itself, its label is drawn again, centred, in white when
            // enabled and grey when disabled. Hidden buttons, such as Save after a load failure,
            // get no label.
            button.func_146112_a(this.field_146297_k, mouseX, mouseY);
            if (button.field_146125_m) {
                int textColor = button.field_146124_l ? 0xFFFFFF : 0xA0A0A0;
                this.func_73732_a(this.field_146289_q, button.field_146126_j,
                        button.field_146128_h + button.field_146120_f / 2,
                        button.field_146129_i + (button.field_146121_g - 8) / 2,
                        textColor);
            }
        }
    }

    /**
     * The same wrapped-row sum as updateMaxScrollPos, recomputed at draw time for the thumb size.
     */
    private int getTotalWrappedLines() {
        int total = 0;
        for (String line : configLines) {
            List<String> wrappedLines = field_146289_q.func_78271_c(line, editorWidth - 4);
            total += wrappedLines.size();
        }
        return total;
    }

}
