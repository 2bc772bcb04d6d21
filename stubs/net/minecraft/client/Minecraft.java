/* Stand-in for Minecraft 1.8.9 with Forge, not the game: only what ModConfigVisualizer and the launcher call. */
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.settings.GameSettings;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft
{
    private static final Minecraft INSTANCE = new Minecraft();

    /** The game folder. */
    public File field_71412_D;
    /** The player; null until the player joins a world. */
    public EntityPlayerSP field_71439_g;
    public final GameSettings field_71474_y = new GameSettings();
    public final FontRenderer field_71466_p = new FontRenderer();
    /** The screen shown; null in the world. */
    public GuiScreen field_71462_r;
    /** The screen size after GUI scaling. */
    public int scaledWidth = 427;
    public int scaledHeight = 240;

    public static Minecraft func_71410_x()
    {
        return INSTANCE;
    }

    /** Displays a screen as Forge does; with no screen and no world, the main menu. */
    public void func_147108_a(GuiScreen screen)
    {
        if (screen == null && field_71439_g == null)
        {
            screen = new GuiMainMenu();
        }
        GuiOpenEvent event = new GuiOpenEvent(screen);
        MinecraftForge.EVENT_BUS.post(event);
        field_71462_r = event.gui;
        if (event.gui != null)
        {
            event.gui.func_146280_a(this, scaledWidth, scaledHeight);
        }
    }
}
