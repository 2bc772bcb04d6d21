/* Stand-in for Forge 1.8.9's mod list, not Forge: lists the active mods and shows the selected one's info lines. */
package net.minecraftforge.fml.client;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiSlot;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

/**
 * Lists the loader's active mods in a scrolling list. A click on a row selects it and fills the
 * info lines to its right with its name, version and mod id, and the Done button, id 6, reopens
 * the screen given to the constructor.
 */
public class GuiModList extends GuiScreen
{
    private final GuiScreen mainMenu;
    private final List<ModContainer> mods = Loader.instance().getActiveModList();
    private final List<String> info = new ArrayList<String>();
    private GuiSlot modList;
    private int selected = -1;

    public GuiModList(GuiScreen mainMenu)
    {
        this.mainMenu = mainMenu;
    }

    @Override
    public void func_73866_w_()
    {
        modList = new GuiSlot(field_146297_k, 150, field_146295_m, 32, field_146295_m - 32, 20)
        {
            @Override
            protected int func_148127_b()
            {
                return mods.size();
            }

            @Override
            protected void func_148144_a(int index, boolean doubleClick, int mouseX, int mouseY)
            {
                selected = index;
                ModContainer mod = mods.get(index);
                info.clear();
                info.add(mod.getName());
                info.add("Version: " + mod.getVersion());
                info.add("Mod ID: '" + mod.getModId() + "'");
            }

            @Override
            protected boolean func_148131_a(int index)
            {
                return index == selected;
            }

            @Override
            protected void func_148123_a()
            {
            }

            @Override
            protected void func_180791_a(int index, int x, int y, int height, int mouseX, int mouseY)
            {
                field_146289_q.func_78276_b(mods.get(index).getName(), x, y + 2, 0xFFFFFF);
            }
        };
        modList.field_148152_e = 10;
        field_146292_n.add(new GuiButton(6, 10, field_146295_m - 28, 150, 20, "Done"));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException
    {
        if (button.field_146127_k == 6)
        {
            field_146297_k.func_147108_a(mainMenu);
        }
    }

    @Override
    public void func_146274_d() throws IOException
    {
        super.func_146274_d();
        modList.func_178039_p();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        modList.func_148128_a(mouseX, mouseY, partialTicks);
        for (int i = 0; i < info.size(); i++)
        {
            field_146289_q.func_78276_b(info.get(i), 180, 32 + i * 10, 0xFFFFFF);
        }
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
