/* Stand-in for Minecraft 1.8.9, not the game: the player, whose chat goes to the console. */
package net.minecraft.client.entity;

import net.minecraft.util.IChatComponent;

public class EntityPlayerSP
{
    /** addChatMessage: prints the line without its formatting codes. */
    public void func_145747_a(IChatComponent message)
    {
        System.out.println("[CHAT] " + message.func_150260_c().replaceAll("\u00a7.", ""));
    }
}
