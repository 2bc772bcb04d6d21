package com.fenvorix.modconfigvisualizer.config;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.ModContainer;

/**
 * Discovers config files for a mod and stores per-mod memory of added/removed
 * entries.
 */
public class ConfigManager {
    private static final String MEMORY_DIR_NAME = "ModConfigVisualizer";
    private static final String MEMORY_FILE_NAME = "memory.txt";

    private static File getConfigDir() {
        // Minecraft.func_71410_x().field_71412_D is the game's root directory
        File mcDir = Minecraft.func_71410_x().field_71412_D;
        return new File(mcDir, "config");
    }

    /**
     * Creating the directory here means saveAllMemory can open its file without checking the path
     * first.
     */
    private static File getMemoryDir() {
        File memoryDir = new File(getConfigDir(), MEMORY_DIR_NAME);
        if (!memoryDir.exists()) {
            memoryDir.mkdirs();
        }
        return memoryDir;
    }

    private static File getMemoryFile() {
        return new File(getMemoryDir(), MEMORY_FILE_NAME);
    }

    /**
     * Discover the set of config files associated with the provided mod.
     * <p>
     * The routine uses the mod name (or the mod ID if there is no name); it then
     * scans the standard config directory ("config/") for directories or .cfg
     * files whose name contains it.  All discovered files are returned.
     */
    public static List<File> discoverConfigFiles(ModContainer mod) {
        List<File> discovered = new ArrayList<File>();
        if (mod == null) {
            return discovered;
        }
        // use name first, fallback to modId if name is null
        String modName = mod.getName();
        if (modName == null) {
            modName = mod.getModId();
        }
        if (modName == null) {
            return discovered;
        }
        // Name matching ignores case on both sides, and any substring counts. A mod named "Ore"
        // matches "core.cfg".
        modName = modName.toLowerCase();
        File configDir = getConfigDir();
        if (configDir == null || !configDir.exists()) {
            return discovered;
        }
        for (File f : configDir.listFiles()) {
            if (f.isDirectory()) {
                // search inside the subdirectory; allow partial matches anywhere
                if (f.getName().toLowerCase().contains(modName)) {
                    // Inside a matching directory, file names are not checked against the mod.
                    // Every .cfg file at any depth is taken, plus any file named "config" in any
                    // case.
                    gatherFilesInDir(f, discovered);
                }
            } else {
                // The ".cfg" test is case-sensitive, so "Ore.CFG" is skipped even though its name
                // matches.
                if (f.getName().toLowerCase().contains(modName) && f.getName().endsWith(".cfg")) {
                    discovered.add(f);
                }
            }
        }
        return discovered;
    }

    private static void gatherFilesInDir(File dir, List<File> list) {
        for (File f : dir.listFiles()) {
            if (f.isDirectory()) {
                gatherFilesInDir(f, list);
            } else {
                if (f.getName().endsWith(".cfg") || f.getName().equalsIgnoreCase("config")) {
                    list.add(f);
                }
            }
        }
    }

    /**
     * Load per-mod memory information (added/removed from config) from the
     * memory file.
     *
     * @param mod mod whose memory should be looked up
     * @return memory structure or empty instance if none recorded
     */
    public static Memory loadMemory(ModContainer mod) {
        File memFile = getMemoryFile();
        Memory memory = new Memory();
        if (!memFile.exists()) {
            return memory;
        }
        // The section key is the mod ID first, then the name. This is the reverse of the order
        // discoverConfigFiles uses.
        String modId = mod.getModId();
        if (modId == null) {
            modId = mod.getName();
        }
        try (BufferedReader br = new BufferedReader(new FileReader(memFile))) {
            String line;
            boolean inSection = false;
            while ((line = br.readLine()) != null) {
                // The header is matched by prefix, and only the first matching section is read.
                // Lines other than +/- inside it, such as the blank separators, are skipped.
                if (!inSection && line.startsWith("[" + modId + "]")) {
                    inSection = true;
                    continue;
                }
                if (inSection) {
                    if (line.startsWith("[")) {
                        break; // started next section
                    }
                    if (line.startsWith("+")) {
                        memory.added.add(line.substring(1));
                    } else if (line.startsWith("-")) {
                        memory.removed.add(line.substring(1));
                    }
                }
            }
        } catch (IOException e) {
            // On a read error, the entries read so far are returned.
            e.printStackTrace();
        }
        return memory;
    }

    /**
     * Load the entire memory structure from disk keyed by modId.
     *
     * @return map of modId -> Memory (empty if no file).
     */
    public static Map<String, Memory> loadAllMemory() {
        File memFile = getMemoryFile();
        Map<String, Memory> allMemory = new HashMap<>();
        if (!memFile.exists()) {
            return allMemory;
        }
        try (BufferedReader br = new BufferedReader(new FileReader(memFile))) {
            String line;
            String currentModId = null;
            Memory currentMemory = null;
            while ((line = br.readLine()) != null) {
                // A header here must also end with "]". A line starting with "[" but not ending
                // with "]" is ignored, not treated as a new section.
                if (line.startsWith("[") && line.endsWith("]")) {
                    // new section
                    currentModId = line.substring(1, line.length() - 1);
                    currentMemory = new Memory();
                    // If a mod ID appears twice, the later section replaces the earlier one.
                    allMemory.put(currentModId, currentMemory);
                } else if (currentMemory != null) {
                    if (line.startsWith("+")) {
                        currentMemory.added.add(line.substring(1));
                    } else if (line.startsWith("-")) {
                        currentMemory.removed.add(line.substring(1));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return allMemory;
    }

    /**
     * Save/update the memory entry for a particular mod.
     *
     * @param mod   mod to update
     * @param memory memory values to store
     */
    public static void saveMemory(ModContainer mod, Memory memory) {
        // load all existing memory
        Map<String, Memory> allMemory = loadAllMemory();
        String modId = mod.getModId();
        if (modId == null) {
            modId = mod.getName();
        }
        // This replaces the whole entry for the mod. Other mods' sections survive because the full
        // map is written back.
        allMemory.put(modId, memory);

        // write everything back out
        saveAllMemory(allMemory);
    }

    public static void saveAllMemory(Map<String, Memory> allMemory) {
        File memFile = getMemoryFile();
        // Each save rewrites the file from scratch. Sections come out in HashMap order, not the
        // order of the previous file.
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(memFile))) {
            for (Map.Entry<String, Memory> entry : allMemory.entrySet()) {
                String modId = entry.getKey();
                Memory memory = entry.getValue();
                bw.write("[" + modId + "]");
                bw.newLine();
                for (String add : memory.added) {
                    // Only the first character is stripped on read, so an added value "-x" is
                    // written as "+-x" and reads back as "-x".
                    bw.write("+" + add);
                    bw.newLine();
                }
                for (String rem : memory.removed) {
                    bw.write("-" + rem);
                    bw.newLine();
                }
                // The blank line separates sections; both readers skip it.
                bw.newLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Simple holder for added/removed items.
     */
    public static class Memory {
        /**
         * Sets drop duplicate entries and keep no order.
         */
        public Set<String> added = new HashSet<>();
        public Set<String> removed = new HashSet<>();
    }
}
