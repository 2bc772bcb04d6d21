/*
 * Checks ConfigManager against real files in a temporary game folder: discovery of a mod's config
 * files under the config directory, and per-mod memory of added and removed paths, saved and read
 * back one mod at a time or all at once.
 */
package com.fenvorix.modconfigvisualizer.config;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.ModContainer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigManagerTest
{
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Before
    public void setGameDir()
    {
        // Each test points the game folder at a fresh temporary folder, which discovery then
        // searches.
        Minecraft.func_71410_x().field_71412_D = gameDir.getRoot();
    }

    private File touch(String path) throws IOException
    {
        File file = new File(gameDir.getRoot(), path);
        // Makes missing parent folders, so nested paths like MyModStuff/deep work.
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    @Test
    public void discoveryMatchesTheModsNameOrElseItsId() throws IOException
    {
        // Matching ignores case, reaches into subfolders of a matching folder and keeps a file
        // without an extension, while .txt files and unrelated names are left out.
        Set<File> expected = new HashSet<File>(Arrays.asList(touch("config/mymod-client.cfg"),
                touch("config/MyModStuff/deep/a.cfg"), touch("config/MyModStuff/config")));
        touch("config/mymod.txt");
        touch("config/other.cfg");
        touch("config/MyModStuff/readme.txt");
        assertEquals(expected, new HashSet<File>(ConfigManager.discoverConfigFiles(new ModContainer("id", "MyMod", "1", null))));
        // With a null name, the id mymod gives the same set.
        assertEquals(expected, new HashSet<File>(ConfigManager.discoverConfigFiles(new ModContainer("mymod", null, "1", null))));
    }

    @Test
    public void memoryReadsBackWhatWasSavedForEachMod()
    {
        ModContainer first = new ModContainer("first", "First", "1", null);
        ModContainer second = new ModContainer("second", "Second", "1", null);
        ConfigManager.Memory firstMemory = new ConfigManager.Memory();
        firstMemory.added.add("/a/added.cfg");
        firstMemory.removed.add("/a/removed.cfg");
        ConfigManager.Memory secondMemory = new ConfigManager.Memory();
        secondMemory.removed.add("/b/removed.cfg");
        ConfigManager.saveMemory(first, firstMemory);
        ConfigManager.saveMemory(second, secondMemory);

        ConfigManager.Memory loaded = ConfigManager.loadMemory(first);
        assertEquals(firstMemory.added, loaded.added);
        assertEquals(firstMemory.removed, loaded.removed);
        // The map is keyed by mod id, not name, and saving the second mod kept the first one's
        // entry.
        Map<String, ConfigManager.Memory> all = ConfigManager.loadAllMemory();
        assertEquals(secondMemory.added, all.get("second").added);
        assertEquals(secondMemory.removed, all.get("second").removed);
        assertEquals(firstMemory.added, all.get("first").added);
    }
}
