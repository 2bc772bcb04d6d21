/* Stand-in for Minecraft Forge 1.8.9, not Forge. */
package net.minecraftforge.fml.common;

import java.util.List;

public class ModMetadata
{
    public List<String> authorList;
    public String description;
}
