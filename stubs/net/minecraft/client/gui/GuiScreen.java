/* Stand-in for Minecraft 1.8.9 with Forge, not the game: only what ModConfigVisualizer and the launcher call. */
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui
{
    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    public List<GuiButton> field_146292_n = new ArrayList<GuiButton>();
    public FontRenderer field_146289_q;

    /** setWorldAndResolution: sets the screen up at a size, as Forge does. */
    public void func_146280_a(Minecraft mc, int width, int height)
    {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(this, field_146292_n));
    }

    /** initGui */
    public void func_73866_w_()
    {
    }

    /** drawScreen */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        for (GuiButton button : field_146292_n)
        {
            button.func_146112_a(field_146297_k, mouseX, mouseY);
        }
    }

    /** actionPerformed */
    protected void func_146284_a(GuiButton button) throws IOException
    {
    }

    /** mouseClicked: a left press on a button performs its action, then posts Forge's event. */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        if (mouseButton != 0)
        {
            return;
        }
        for (GuiButton button : field_146292_n)
        {
            if (button.func_146116_c(field_146297_k, mouseX, mouseY))
            {
                func_146284_a(button);
                MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.ActionPerformedEvent.Post(this, button));
            }
        }
    }

    /** keyTyped: Escape closes the screen. */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException
    {
        if (keyCode == 1)
        {
            field_146297_k.func_147108_a(null);
        }
    }

    /** handleMouseInput: a press of the current mouse event is a click. */
    public void func_146274_d() throws IOException
    {
        if (Mouse.getEventButtonState())
        {
            func_73864_a(Mouse.getEventX(), Mouse.getEventY(), Mouse.getEventButton());
        }
    }

    /** The launcher hands a key that was typed to the screen. */
    public void handleKeyboardInput(char typedChar, int keyCode) throws IOException
    {
        func_73869_a(typedChar, keyCode);
    }

    /** drawDefaultBackground: no shapes show on the text renderer. */
    public void func_146276_q_()
    {
    }
}
