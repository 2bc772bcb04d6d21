/*
 * Entry class that Forge loads for Minecraft 1.8.9. Each of its three lifecycle handlers logs a
 * message and then passes the event to the side-specific proxy. The proxy's preInit, init and
 * postInit therefore run in loader order, each after the lines logged here.
 */
package com.fenvorix.modconfigvisualizer;

import com.fenvorix.modconfigvisualizer.proxy.CommonProxy;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(
    modid = ModConfigVisualizer.MODID,
    name = ModConfigVisualizer.NAME,
    version = ModConfigVisualizer.VERSION,
    acceptedMinecraftVersions = "[1.8.9]"
)
public class ModConfigVisualizer
{
    public static final String MODID = "modconfigvisualizer";
    public static final String NAME = "ModConfigVisualizer";
    public static final String VERSION = "1.0.0";

    /**
     * Forge injects a ClientProxy on the client side and a CommonProxy on the server side. The
     * handlers below call it with no null check, so they rely on that injection having happened.
     */
    @SidedProxy(
        clientSide = "com.fenvorix.modconfigvisualizer.proxy.ClientProxy",
        serverSide = "com.fenvorix.modconfigvisualizer.proxy.CommonProxy"
    )
    public static CommonProxy proxy;

    /**
     * Shared logger, imported statically by GuiEventHandler, so its messages are logged under NAME
     * as well.
     */
    public static final Logger LOGGER = LogManager.getLogger(NAME);

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
        LOGGER.info("+=================================================+");
        LOGGER.info("|               ModConfigVisualizer               |");
        LOGGER.info("|               Version: {}                   |", VERSION);
        LOGGER.info("|               Author: kaltor                  |");
        LOGGER.info("+=================================================+");
        LOGGER.info("| Features:                                       |");        
        LOGGER.info("|  - Visualize and edit mod config files          |");   
        LOGGER.info("|  - Per-mod config file management               |");
        LOGGER.info("|  - Persistent config memory                     |");
        LOGGER.info("|  - Open config file locations                   |");
        LOGGER.info("|  - Modern, user-friendly GUI                    |");
        LOGGER.info("+=================================================+");
        proxy.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event)
    {
        LOGGER.info("Initialization started");
        proxy.init(event);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event)
    {
        LOGGER.info("Post-Initialization completed");
        proxy.postInit(event);
    }
}
