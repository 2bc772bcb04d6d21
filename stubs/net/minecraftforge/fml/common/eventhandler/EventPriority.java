/* Stand-in for Minecraft Forge 1.8.9, not Forge: listeners are called in this order. */
package net.minecraftforge.fml.common.eventhandler;

public enum EventPriority
{
    HIGHEST,
    HIGH,
    NORMAL,
    LOW,
    LOWEST
}
