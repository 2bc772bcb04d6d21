/* Stand-in for Minecraft Forge 1.8.9, not Forge. */
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Events posted around a screen: InitGuiEvent.Post carries the screen's own button list after
 * initGui, so buttons added to it show, and ActionPerformedEvent.Post carries the button that was
 * pressed.
 */
public class GuiScreenEvent extends Event
{
    public final GuiScreen gui;

    public GuiScreenEvent(GuiScreen gui)
    {
        this.gui = gui;
    }

    public static class InitGuiEvent
    {
        /** After the screen's initGui; listeners may add buttons. */
        public static class Post extends GuiScreenEvent
        {
            public final List<GuiButton> buttonList;

            public Post(GuiScreen gui, List<GuiButton> buttonList)
            {
                super(gui);
                this.buttonList = buttonList;
            }
        }
    }

    public static class ActionPerformedEvent
    {
        /** After the screen performed a button's action. */
        public static class Post extends GuiScreenEvent
        {
            public final GuiButton button;

            public Post(GuiScreen gui, GuiButton button)
            {
                super(gui);
                this.button = button;
            }
        }
    }
}
