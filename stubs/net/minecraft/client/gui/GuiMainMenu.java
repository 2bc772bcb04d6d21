/* Stand-in for Minecraft 1.8.9 with Forge, not the game: the first screen. */
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraftforge.fml.client.GuiModList;

public class GuiMainMenu extends GuiScreen
{
    @Override
    public void func_73866_w_()
    {
        field_146292_n.add(new GuiButton(1, field_146294_l / 2 - 100, field_146295_m / 4 + 48, 200, 20, "Singleplayer"));
        field_146292_n.add(new GuiButton(6, field_146294_l / 2 - 100, field_146295_m / 4 + 72, 200, 20, "Mods"));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException
    {
        // Unlike Minecraft, where Singleplayer opens the world list, this stub puts the player
        // straight into a world.
        if (button.field_146127_k == 1)
        {
            // the player joins a world
            field_146297_k.field_71439_g = new EntityPlayerSP();
            field_146297_k.func_147108_a(null);
        }
        else if (button.field_146127_k == 6)
        {
            field_146297_k.func_147108_a(new GuiModList(this));
        }
    }
}
