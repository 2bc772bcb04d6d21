/*
 * Drives the mod end to end through the text launcher, asserting on rendered screen text, console
 * output, files on disk and saved memory. The mod loads once for the class, and before each test
 * showMainMenu puts the shared game back at the main menu with a fresh game folder and an empty
 * console. Helpers find buttons by label and click just inside them, while list rows are reached
 * by fixed coordinates.
 */
package com.fenvorix.modconfigvisualizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenvorix.modconfigvisualizer.client.GuiEventHandler;
import com.fenvorix.modconfigvisualizer.client.gui.GuiConfigEditor;
import com.fenvorix.modconfigvisualizer.client.gui.GuiConfigFileList;
import com.fenvorix.modconfigvisualizer.client.gui.GuiModListReplacement;
import com.fenvorix.modconfigvisualizer.config.ConfigManager;
import com.fenvorix.modconfigvisualizer.proxy.ClientProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.main.Main;
import net.minecraftforge.fml.client.GuiModList;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each use of the mod run as the launcher runs it: the stand-in Loader loads the mod, and commands go through the mouse and keys.
 */
public class ModConfigVisualizerTest
{
    /**
     * The single game instance is shared by every test, so its screen, player and game folder
     * carry over unless showMainMenu resets them.
     */
    private static final Minecraft mc = Minecraft.func_71410_x();
    /**
     * Collects all printed output, chat from EntityPlayerSP included; autoflush on the PrintStream
     * below makes each println appear at once.
     */
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private static PrintStream stdout;
    /**
     * Loading happens once per class, so its output is kept here before the first console reset.
     */
    private static String loadLog;

    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();
    private File config;

    @BeforeClass
    public static void loadMod() throws Exception
    {
        // Redirect first, so the banner printed while the mod loads lands in the console.
        stdout = System.out;
        System.setOut(new PrintStream(console, true));
        // This temporary folder serves only the load; each test then points the game at its own
        // folder.
        Main.start(Files.createTempDirectory("game").toFile(), ModConfigVisualizer.class.getName());
        loadLog = console.toString();
    }

    @AfterClass
    public static void restoreConsole()
    {
        System.setOut(stdout);
    }

    @Before
    public void showMainMenu() throws IOException
    {
        // Set before the config folder is made, so discovery sees only the files this test writes.
        mc.field_71412_D = gameDir.getRoot();
        config = gameDir.newFolder("config");
        // With no player the game is outside any world, so a null screen falls back to the main
        // menu.
        mc.field_71439_g = null;
        // Going through func_147108_a posts GuiOpenEvent, as any screen change does.
        mc.func_147108_a(new GuiMainMenu());
        // Reset last, so each test reads only the output it caused.
        console.reset();
    }

    /**
     * Throws rather than returning null, so a missing button fails with its label.
     */
    private static GuiButton button(String label)
    {
        for (GuiButton button : mc.field_71462_r.field_146292_n)
        {
            if (button.field_146126_j.equals(label))
            {
                return button;
            }
        }
        throw new AssertionError("no button " + label);
    }

    private static String click(String label) throws IOException
    {
        GuiButton button = button(label);
        // One pixel inside the top-left corner counts as a hit because the button's left and top
        // edges are inclusive; returns the screen after the click and one tick.
        return Main.run("click " + (button.field_146128_h + 1) + " " + (button.field_146129_i + 1));
    }

    /** Main menu, Mods, the mod in the given row, Config. */
    private static String openFileList(int row) throws IOException
    {
        click("Mods");
        // Rows start at y 42 and lie 20 apart: row 0 is Minecraft Coder Pack, row 1 Forge Mod
        // Loader and row 3 this mod.
        Main.run("click 20 " + (42 + 20 * row));
        return click("Config");
    }

    private File write(String name, String... lines) throws IOException
    {
        File file = new File(config, name);
        Files.write(file.toPath(), Arrays.asList(lines));
        return file;
    }

    private static ModContainer mod(String modId)
    {
        return Loader.instance().getIndexedModList().get(modId);
    }

    @Test
    public void loadingLogsBannerAndSetsClientProxy()
    {
        assertTrue(loadLog, loadLog.contains("|               ModConfigVisualizer               |"));
        assertTrue(loadLog.contains("|               Version: 1.0.0                   |"));
        assertTrue(ModConfigVisualizer.proxy instanceof ClientProxy);
    }

    @Test
    public void startupChatIsSentOnceAfterThePlayerJoins() throws IOException
    {
        // Key 0 does nothing on the main menu and only runs a tick, which must not chat while no
        // player exists.
        Main.run("key 0");
        assertFalse(console.toString().contains("[CHAT]"));
        click("Singleplayer");
        Main.run("key 0");
        String chat = console.toString();
        // The -1 limit keeps a trailing empty piece, so pieces minus one counts every match; the
        // count spans the click's own tick and this key's tick.
        assertEquals(2, chat.split("\\[CHAT\\] \\[ModConfigVisualizer\\]", -1).length - 1);
        assertTrue(chat.contains("[CHAT] [ModConfigVisualizer] |====Mod title here=====|"));
    }

    @Test
    public void modListShowsEveryModAndOpensItsConfigFiles() throws IOException
    {
        String screen = click("Mods");
        // The main menu opens Forge's GuiModList, so finding the replacement shows the screen was
        // swapped through GuiOpenEvent.
        assertTrue(mc.field_71462_r instanceof GuiModListReplacement);
        for (String name : new String[] {"Minecraft Coder Pack", "Forge Mod Loader", "Minecraft Forge", "ModConfigVisualizer"})
        {
            assertTrue(name, screen.contains(name));
        }
        // Config stays disabled until a mod row is selected.
        assertFalse(button("Config").field_146124_l);
        screen = Main.run("click 20 42");
        for (String line : new String[] {"Version: 9.19", "Mod ID: mcp", "Authors: MCP team", "The names the game's code is read by."})
        {
            assertTrue(line, screen.contains(line));
        }
        assertTrue(click("Config").contains("Config Files for Minecraft Coder Pack"));
        click("Back");
        assertTrue(mc.field_71462_r instanceof GuiModListReplacement);
        // dclick sends two presses, which the list takes as a double click on row 1, opening its
        // files without the Config button.
        assertTrue(Main.run("dclick 20 62").contains("Config Files for Forge Mod Loader"));
        click("Back");
        click("Done");
        assertTrue(mc.field_71462_r instanceof GuiMainMenu);
    }

    @Test
    public void fileListShowsTheModsFilesAndEnablesRemoveAndOpenOnSelection() throws IOException
    {
        write("modconfigvisualizer.cfg", "a=1");
        assertTrue(openFileList(3).contains("modconfigvisualizer.cfg"));
        assertFalse(button("Remove").field_146124_l || button("Open").field_146124_l);
        // Selecting the first file row enables both actions.
        Main.run("click 100 45");
        assertTrue(button("Remove").field_146124_l && button("Open").field_146124_l);
        click("Back");
        assertTrue(mc.field_71462_r instanceof GuiModListReplacement);
        click("Done");
        // Row 0 has no files in this fresh config folder, so the empty notice shows instead.
        String empty = openFileList(0);
        assertTrue(empty.contains("No config files found for mod: Minecraft Coder Pack"));
        assertTrue(empty.contains("Please find the config files and add them here"));
    }

    @Test
    public void addedFilesThatStillExistJoinTheList() throws IOException
    {
        ConfigManager.Memory memory = new ConfigManager.Memory();
        // An added path that exists is listed even outside the config folder; one that no longer
        // exists is dropped.
        memory.added.add(gameDir.newFile("elsewhere.txt").getAbsolutePath());
        memory.added.add(new File(gameDir.getRoot(), "gone.cfg").getAbsolutePath());
        ConfigManager.saveMemory(mod(ModConfigVisualizer.MODID), memory);
        String screen = openFileList(3);
        assertTrue(screen.contains("elsewhere.txt"));
        assertFalse(screen.contains("gone.cfg"));
    }

    @Test
    public void removedFileStaysRemovedAndOtherModsMemoryStays() throws IOException
    {
        File file = write("modconfigvisualizer.cfg", "a=1");
        ConfigManager.Memory forge = new ConfigManager.Memory();
        // Another mod's entry, keyed by the id "Forge", that the removal must leave untouched.
        forge.added.add("/elsewhere/forge.cfg");
        ConfigManager.saveMemory(mod("Forge"), forge);
        openFileList(3);
        Main.run("click 100 45");
        // Removing the only file empties the list and records its absolute path as removed for
        // this mod.
        assertTrue(click("Remove").contains("No config files found"));
        assertTrue(ConfigManager.loadMemory(mod(ModConfigVisualizer.MODID)).removed.contains(file.getAbsolutePath()));
        assertEquals(forge.added, ConfigManager.loadMemory(mod("Forge")).added);
        click("Back");
        // Back keeps row 3 selected, so Config reopens this mod's list, which still leaves the
        // file out.
        assertTrue(click("Config").contains("No config files found"));
    }

    @Test
    public void editorEditsSavesScrollsAndReportsUnreadableFiles() throws IOException
    {
        File file = write("modconfigvisualizer.cfg", "a=1", "b=2");
        openFileList(3);
        Main.run("click 100 45");
        assertTrue(click("Open").contains("b=2"));
        assertTrue(mc.field_71462_r instanceof GuiConfigEditor);
        // y 44 is the second line; the line being edited is drawn in angle brackets.
        assertTrue(Main.run("click 50 44").contains("<b=2>"));
        Main.run("type 34");
        // Typing 34 makes b=234, then key 14, Backspace in LWJGL codes, leaves b=23.
        assertTrue(Main.run("key 14").contains("<b=23>"));
        // Save stays disabled while the change sits in the open edit; Enter (key 28) commits it.
        assertFalse(button("Save Edits").field_146124_l);
        Main.run("key 28");
        assertTrue(button("Save Edits").field_146124_l);
        // a resize reruns init; Save while a line is still being edited keeps that line too
        Main.run("click 50 30");
        Main.run("type 0");
        // Resizing to 400x200 clears the buttons and reruns init while the uncommitted a=10 edit
        // stays open.
        mc.field_71462_r.func_146280_a(mc, 400, 200);
        assertTrue(Main.render().contains("<a=10>") && Main.render().contains("b=23"));
        assertTrue(button("Save Edits").field_146124_l);
        click("Save Edits");
        // Both the committed b=23 and the still-open a=10 were written.
        assertEquals(Arrays.asList("a=10", "b=23"), Files.readAllLines(file.toPath()));
        assertFalse(button("Save Edits").field_146124_l);
        click("Back");
        assertTrue(mc.field_71462_r instanceof GuiConfigFileList);

        String[] lines = new String[40];
        for (int i = 0; i < lines.length; i++)
        {
            lines[i] = "line" + i;
        }
        lines[1] += String.join("", Collections.nCopies(20, " word"));
        write("modconfigvisualizer.cfg", lines);
        // The file list kept its selection, so a double click on the first row reopens the
        // rewritten file with line0 at y 30.
        assertTrue(Main.run("dclick 100 45").contains("30 line0"));
        assertTrue(Main.run("wheel -1").contains("30 line2"));
        assertTrue(Main.run("wheel 1").contains("30 line0"));
        // the line being edited keeps the rows it wraps to, and scrolls with the others
        assertTrue(Main.run("click 50 44").contains("66 line2"));
        String scrolled = Main.run("wheel -1");
        // After scrolling, line2 is at the top and the edited line1 is out of view, so no
        // bracketed row is drawn.
        assertTrue(scrolled.contains("30 line2") && !scrolled.contains("<line1"));

        File latin1 = new File(config, "latin1.cfg");
        // The lone 0xE9 byte is not valid UTF-8, so the editor cannot read the file.
        byte[] bytes = {'a', '=', (byte) 0xE9};
        Files.write(latin1.toPath(), bytes);
        mc.func_147108_a(new GuiConfigEditor(mc.field_71462_r, latin1));
        assertTrue(Main.render().contains("Unable to load file:"));
        // Editing, saving, resizing and saving again must all leave the file's bytes as they were.
        Main.run("click 50 30");
        Main.run("key 28");
        click("Save Edits");
        mc.field_71462_r.func_146280_a(mc, 400, 200);
        click("Save Edits");
        assertArrayEquals(bytes, Files.readAllBytes(latin1.toPath()));
    }

    @Test
    public void configButtonOnForgesModListOpensTheSelectedModsFiles() throws IOException
    {
        GuiEventHandler.init();
        GuiModList forgeList = new GuiModList(mc.field_71462_r);
        // Set directly rather than through func_147108_a, so no GuiOpenEvent swaps Forge's list;
        // func_146280_a then posts InitGuiEvent.Post with the button list.
        mc.field_71462_r = forgeList;
        forgeList.func_146280_a(mc, mc.scaledWidth, mc.scaledHeight);
        assertEquals(1, forgeList.field_146292_n.stream().filter(b -> b.field_146126_j.equals("Config")).count());
        // 427 - 175 = 252 at the default scaled width, 10 from the top.
        assertEquals(mc.scaledWidth - 175, button("Config").field_146128_h);
        assertEquals(10, button("Config").field_146129_i);
        click("Config");
        // With no mod selected, the click is logged and ignored, leaving Forge's list on screen.
        assertSame(forgeList, mc.field_71462_r);
        assertTrue(console.toString().contains("No selected mod found! Button click ignored."));
        Main.run("click 20 42");
        assertTrue(click("Config").contains("Config Files for Minecraft Coder Pack"));
    }
}
