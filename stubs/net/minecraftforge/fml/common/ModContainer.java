/* Stand-in for Minecraft Forge 1.8.9, not Forge: a loaded mod. */
package net.minecraftforge.fml.common;

/**
 * Holds a mod's id, name, version and metadata, fixed at construction.
 */
public class ModContainer
{
    private final String modId;
    private final String name;
    private final String version;
    private final ModMetadata metadata;

    public ModContainer(String modId, String name, String version, ModMetadata metadata)
    {
        this.modId = modId;
        this.name = name;
        this.version = version;
        this.metadata = metadata;
    }

    public String getModId()
    {
        return modId;
    }

    public String getName()
    {
        return name;
    }

    public String getVersion()
    {
        return version;
    }

    public ModMetadata getMetadata()
    {
        return metadata;
    }
}
