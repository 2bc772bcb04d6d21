/*
 * Client setup that readies the GUI event handler in preInit and, from init on, listens to client
 * ticks to post a two-line chat banner once a player exists. A flag makes the banner appear only
 * once per instance.
 */
package com.fenvorix.modconfigvisualizer.proxy;

import com.fenvorix.modconfigvisualizer.ModConfigVisualizer;
import com.fenvorix.modconfigvisualizer.client.GuiEventHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Client-side proxy: sets up the GUI event handler and posts a startup chat
 * message once the player is available.
 */
public class ClientProxy extends CommonProxy {
    private boolean hasSentStartupMessage = false;

    @Override
    public void preInit(FMLPreInitializationEvent event) {
        super.preInit(event);
        GuiEventHandler.init();
    }

    @Override
    public void init(FMLInitializationEvent event) {
        super.init(event);
        // Because registration happens here, ticks are only received after init, and onClientTick
        // relies on this.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void postInit(FMLPostInitializationEvent event) {
        super.postInit(event);
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // The player reference is null until a world is joined, so this check runs every tick
        // until the player appears.
        if (!hasSentStartupMessage && Minecraft.func_71410_x().field_71439_g != null) {
            Minecraft.func_71410_x().field_71439_g.func_145747_a(new ChatComponentText(
                    EnumChatFormatting.DARK_GREEN + "[" + ModConfigVisualizer.NAME + "] " + EnumChatFormatting.GOLD + "+================+"));
            Minecraft.func_71410_x().field_71439_g.func_145747_a(new ChatComponentText(
                    EnumChatFormatting.DARK_GREEN + "[" + ModConfigVisualizer.NAME + "] " + EnumChatFormatting.GOLD + "|====Mod title here=====|"));
            // The flag is never reset, so leaving and rejoining a world does not repeat the
            // banner.
            hasSentStartupMessage = true;
        }
    }
}
