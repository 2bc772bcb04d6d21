/*
 * Adds a Config button to Forge's mod list screen. When the button is clicked, it works out which
 * mod is selected and hands that mod, with the list screen, to a new GuiConfigFileList. A
 * GuiModList that is being opened is swapped for a GuiModListReplacement, and every initialised
 * GuiModList gets the button. The selection is not reached through a plain accessor:
 * getSelectedMod first walks the screen's fields by reflection looking for a "Mod ID: '...'" text,
 * then falls back to scanning list entries for one with a true boolean field. init() constructs
 * the handler once, and the constructor subscribes it to the Forge event bus.
 */
package com.fenvorix.modconfigvisualizer.client;

import static com.fenvorix.modconfigvisualizer.ModConfigVisualizer.LOGGER;

import com.fenvorix.modconfigvisualizer.client.gui.GuiConfigFileList;
import com.fenvorix.modconfigvisualizer.client.gui.GuiModListReplacement;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.GuiModList;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Event handler for managing GUI components related to ModConfigVisualizer.
 *
 * <p>This handler adds a "Config" button to the mod list screen and
 * replaces the standard mod list screen with a custom instance.
 *
 */
public class GuiEventHandler
{
    // Unique ID for the config button
    private static final int CONFIG_BUTTON_ID = 9001;

    /**
     * Registers this handler to the event bus.
     */
    public GuiEventHandler()
    {
        // Subscribing in the constructor means every new instance handles each event again, which
        // is why init() guards construction with a flag.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Injects the "Config" button into the mod list screen.
     */
    @SubscribeEvent(priority = EventPriority.NORMAL)
    public void onGuiInit(GuiScreenEvent.InitGuiEvent.Post event)
    {
        GuiScreen gui = event.gui;
        if (gui instanceof GuiModList)
        {
            // The button is 70 by 20, at a fixed y of 10 and 175 to the left of the screen's
            // field_146294_l. It is added in the Post phase, after the screen has set up its own
            // button list.
            int x = gui.field_146294_l - 175;
            int y = 10;
            // CONFIG_BUTTON_ID must differ from the ids the mod list uses for its own buttons, or
            // onGuiActionPerformed would react to them.
            event.buttonList.add(new GuiButton(CONFIG_BUTTON_ID, x, y, 70, 20, "Config"));
        }
    }

    /**
     * Handles interactions with the custom "Config" button.
     */
    @SubscribeEvent
    public void onGuiActionPerformed(GuiScreenEvent.ActionPerformedEvent.Post event)
    {
        // Both the id and the screen type must match, so a button with id 9001 on any other screen
        // is ignored.
        if (event.button.field_146127_k == CONFIG_BUTTON_ID &&
            event.gui instanceof GuiModList)
        {
            GuiModList modListScreen = (GuiModList)event.gui;
            LOGGER.info("Config button clicked! Attempting to get selected mod...");
            ModContainer selected = getSelectedMod(modListScreen);
            // getSelectedMod returns null when both the recursive search and the fallback fail; in
            // that case the click is only logged.
            if (selected != null)
            {
                LOGGER.info("Selected mod found: " + selected.getModId());
                Minecraft.func_71410_x().func_147108_a(new GuiConfigFileList(modListScreen, selected));
            }
            else
            {
                LOGGER.warn("No selected mod found! Button click ignored.");
            }
        }
    }

    /**
     * Replaces the current mod list screen with a custom instance if applicable.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onGuiOpen(GuiOpenEvent event)
    {
        // Skipping a GuiModListReplacement stops an already swapped screen from being wrapped
        // again. HIGH priority makes this run ahead of NORMAL-priority listeners of GuiOpenEvent.
        if (event.gui instanceof GuiModList && !(event.gui instanceof GuiModListReplacement))
        {
            event.gui = new GuiModListReplacement(event.gui);
        }
    }

    /**
     * Uses recursive reflection to locate the mod container of the currently selected mod.
     *
     * @param modList the {@link GuiModList} instance.
     * @return The currently selected {@link ModContainer}, or {@code null} if not found.
     */
    private ModContainer getSelectedMod(GuiModList modList)
    {
        // Log the description panel contents for debugging purposes
        logDescriptionPanel(modList);

        LOGGER.info("Trying to locate Mod ID inside GuiModList fields (recursive)...");
        // Visited objects are tracked by identity, not equals. Distinct objects that compare equal
        // are each searched, and reference cycles end the walk instead of recursing forever.
        Set<Object> visited = Collections.newSetFromMap(new IdentityHashMap<>());
        // With a limit of 3, the screen is depth 0, objects in its fields are 1, theirs 2 and
        // theirs 3. Strings held directly by a depth-3 object are still checked, because strings
        // are tested without recursing.
        String modId = findModIdRecursive(modList, 0, 3, visited); // Limit depth to 3
        if (modId != null)
        {
            LOGGER.info("Mod ID extracted: " + modId);
            // An extracted id is used only if Loader's indexed mod list knows it; otherwise
            // control falls through to the fallback rather than returning.
            ModContainer container = Loader.instance().getIndexedModList().get(modId);
            if (container != null) return container;
            LOGGER.warn("Mod ID located but container not found in Loader: " + modId);
        }

        LOGGER.warn("Could not find Mod ID through recursive search; falling back to older reflection logic.");
        try
        {
            // Fallback: reads GuiModList's private modList field. A missing field, or a null value
            // in it, throws and ends in the catch below.
            Field modListField = GuiModList.class.getDeclaredField("modList");
            modListField.setAccessible(true);
            Object guiSlot = modListField.get(modList);
            List<?> entries = null;
            // Only fields declared on that object's own class are examined, and the first
            // List-typed field holding a list becomes the entries.
            for (Field f : guiSlot.getClass().getDeclaredFields())
            {
                if (List.class.isAssignableFrom(f.getType()))
                {
                    f.setAccessible(true);
                    Object obj = f.get(guiSlot);
                    if (obj instanceof List<?>) { entries = (List<?>)obj; break; }
                }
            }
            if (entries != null)
            {
                int idx = 0;
                for (Object ent : entries)
                {
                    boolean isSelected = false;
                    ModContainer found = null;
                    // An entry counts as selected if any of its boolean fields is true. Its mod is
                    // the last ModContainer-typed field found. The first entry in list order that
                    // has both is returned.
                    for (Field bf : ent.getClass().getDeclaredFields())
                    {
                        bf.setAccessible(true);
                        if (bf.getType() == boolean.class && bf.getBoolean(ent)) isSelected = true;
                        if (ModContainer.class.isAssignableFrom(bf.getType()))
                        {
                            found = (ModContainer)bf.get(ent);
                        }
                    }
                    if (isSelected && found != null)
                    {
                        LOGGER.info("Reflection fallback selected entry index=" + idx + " modId=" + found.getModId());
                        return found;
                    }
                    idx++;
                }
            }
        }
        catch (Exception e)
        {
            // Any reflection failure here is logged, and the method then returns null.
            LOGGER.error("Fallback reflection failed: " + e.getMessage(), e);
        }
        return null;
    }

    /**
     * Logs the description panel contents for debugging purposes.
     *
     * @param modList the {@link GuiModList} instance.
     */
    private void logDescriptionPanel(GuiModList modList)
    {
        try
        {
            // Diagnostic only. For each List-typed field declared on GuiModList it logs the size,
            // the first element's class and up to 10 elements. It changes nothing, and its errors
            // are caught so the search still runs.
            for (Field f : GuiModList.class.getDeclaredFields())
            {
                if (List.class.isAssignableFrom(f.getType()))
                {
                    f.setAccessible(true);
                    Object val = f.get(modList);
                    if (val instanceof List<?>)
                    {
                        List<?> list = (List<?>)val;
                        LOGGER.info("--- Field '" + f.getName() + "' contains List size=" + list.size() + " elementType=" + (list.isEmpty()?"empty":list.get(0).getClass().getName()) + " ---");
                        int max = Math.min(list.size(), 10);
                        for (int i = 0; i < max; i++)
                        {
                            Object elem = list.get(i);
                            LOGGER.info("  [" + i + "] (" + elem.getClass().getSimpleName() + ") " + String.valueOf(elem));
                        }
                        // For example, a list of 14 entries logs indices 0 to 9 and then "4 more
                        // entries not shown".
                        if (list.size() > 10)
                        {
                            LOGGER.info("  ... (" + (list.size()-10) + " more entries not shown)");
                        }
                        // If all elements are strings treat them as lines of text
                        if (!list.isEmpty() && list.stream().allMatch(el -> el instanceof String))
                        {
                            // Reached only when every element is a String; the whole list is then
                            // logged again with no 10-element cap.
                            LOGGER.info("----- Possible description lines detected -----");
                            for (int i = 0; i < list.size(); i++)
                            {
                                LOGGER.info("Line " + i + ": " + list.get(i));
                            }
                            LOGGER.info("---------------------------------------------------");
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            LOGGER.error("Failed to log description panel: " + e.getMessage(), e);
        }
    }

    /**
     * Recursively searches for the Mod ID in the description panel.
     *
     * @param obj the object to search within.
     * @param depth the current recursion depth.
     * @param maxDepth the maximum recursion depth.
     * @param visited the set of visited objects to avoid infinite loops.
     * @return The Mod ID if found, otherwise {@code null}.
     */
    private String findModIdRecursive(Object obj, int depth, int maxDepth, Set<Object> visited)
    {
        // The walk stops at null, beyond maxDepth, or on an object already seen. Marking the
        // object before descending is what breaks reference cycles.
        if (obj == null || depth > maxDepth || visited.contains(obj)) return null;
        visited.add(obj);

        // Lists are searched by element rather than by their own fields. String elements are
        // matched directly, and anything else recurses one level deeper.
        if (obj instanceof List<?>)
        {
            for (Object element : (List<?>)obj)
            {
                if (element instanceof String)
                {
                    String line = (String)element;
                    if (line.contains("Mod ID: '"))
                    {
                        // Example: for "Mod ID: 'foo'", start lands just after the opening quote
                        // and end on the next quote, so "foo" is returned. A line with no closing
                        // quote gives end -1 and is passed over.
                        int start = line.indexOf("Mod ID: '") + "Mod ID: '".length();
                        int end = line.indexOf("'", start);
                        if (start > 0 && end > start)
                        {
                            return line.substring(start, end);
                        }
                    }
                }
                else
                {
                    String found = findModIdRecursive(element, depth + 1, maxDepth, visited);
                    if (found != null) return found;
                }
            }
            return null;
        }

        // Only fields declared by the object's own class are read, not inherited ones. String
        // values are matched like list lines, and any other non-null value is recursed into.
        for (Field field : obj.getClass().getDeclaredFields())
        {
            field.setAccessible(true);
            Object value;
            try
            {
                value = field.get(obj);
            }
            catch (IllegalAccessException e)
            {
                continue;
            }
            if (value == null) continue;

            if (value instanceof String)
            {
                String line = (String)value;
                if (line.contains("Mod ID: '"))
                {
                    int start = line.indexOf("Mod ID: '") + "Mod ID: '".length();
                    int end = line.indexOf("'", start);
                    if (start > 0 && end > start)
                    {
                        return line.substring(start, end);
                    }
                }
            }
            else
            {
                String found = findModIdRecursive(value, depth + 1, maxDepth, visited);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Makes init() construct, and so subscribe, a handler only on its first call.
     */
    private static boolean registered = false;

    /**
     * Initializes the GuiEventHandler by registering it to the event bus.
     */
    public static void init()
    {
        if (!registered)
        {
            registered = true;
            new GuiEventHandler();
        }
    }
}
