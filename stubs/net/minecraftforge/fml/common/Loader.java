/* Stand-in for Forge Mod Loader 1.8.9, not FML: loads a mod class as FML does, beside the three mods Forge always lists. */
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class Loader
{
    private static final Loader INSTANCE = new Loader();

    private final List<ModContainer> mods = new ArrayList<ModContainer>();

    private Loader()
    {
        mods.add(new ModContainer("mcp", "Minecraft Coder Pack", "9.19", metadata("The names the game's code is read by.", "MCP team")));
        mods.add(new ModContainer("FML", "Forge Mod Loader", "8.0.99.99", metadata("Finds and loads the mods.", "Forge team")));
        mods.add(new ModContainer("Forge", "Minecraft Forge", "11.15.1.0", metadata("The API the mods are built on.", "Forge team")));
    }

    private static ModMetadata metadata(String description, String... authors)
    {
        ModMetadata metadata = new ModMetadata();
        metadata.description = description;
        metadata.authorList = Arrays.asList(authors);
        return metadata;
    }

    public static Loader instance()
    {
        return INSTANCE;
    }

    public List<ModContainer> getActiveModList()
    {
        return mods;
    }

    public Map<String, ModContainer> getIndexedModList()
    {
        return mods.stream().collect(Collectors.toMap(ModContainer::getModId, mod -> mod));
    }

    /**
     * Reads the class's @Mod, makes the mod, sets its @SidedProxy fields to the client side's proxy,
     * then calls its @Mod.EventHandler methods with the pre-init, init and post-init events.
     */
    public void loadMod(Class<?> modClass) throws ReflectiveOperationException
    {
        Mod info = modClass.getAnnotation(Mod.class);
        Object mod = modClass.newInstance();
        for (Field field : modClass.getDeclaredFields())
        {
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null)
            {
                // This always takes clientSide, whatever side runs, while FML picks clientSide or
                // serverSide by the side the game runs on.
                field.set(mod, Class.forName(proxy.clientSide()).newInstance());
            }
        }
        // The metadata stays empty here, while FML fills it from the mod's mcmod.info file.
        mods.add(new ModContainer(info.modid(), info.name(), info.version(), new ModMetadata()));
        for (Object event : new Object[] {new FMLPreInitializationEvent(), new FMLInitializationEvent(), new FMLPostInitializationEvent()})
        {
            for (Method method : modClass.getMethods())
            {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                {
                    method.invoke(mod, event);
                }
            }
        }
    }
}
