/* Stand-in for Minecraft Forge 1.8.9, not Forge. */
package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.common.eventhandler.Event;

public class TickEvent extends Event
{
    public static class ClientTickEvent extends TickEvent
    {
    }
}
