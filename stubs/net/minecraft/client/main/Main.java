/*
 * Stand-in for the Minecraft 1.8.9 launcher with Forge, not the game: it loads the mod it is given as Forge does,
 * shows the screens as text and takes input from typed commands, one a line.
 */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Mouse;

public class Main
{
    private static final String USAGE = "commands: click X Y, dclick X Y, shiftclick X Y, wheel N, type TEXT, key CODE, quit";

    private static int mouseX;
    private static int mouseY;

    /** Arguments: [--gameDir DIR] MOD_CLASS */
    public static void main(String[] args) throws Exception
    {
        File gameDir = new File("run");
        String modClass = null;
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].equals("--gameDir"))
            {
                gameDir = new File(args[++i]);
            }
            else
            {
                modClass = args[i];
            }
        }
        start(gameDir, modClass);
        System.out.println(USAGE);
        System.out.println(render());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit"))
        {
            System.out.println(run(line));
        }
        // the file chooser's threads would keep the game open
        System.exit(0);
    }

    /** Logs at INFO, sets the game folder, loads the mod and shows the main menu. */
    public static void start(File gameDir, String modClass) throws ReflectiveOperationException
    {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71412_D = gameDir;
        new File(gameDir, "config").mkdirs();
        Loader.instance().loadMod(Class.forName(modClass));
        mc.func_147108_a(new GuiMainMenu());
    }

    /** Carries out one command, then one client tick; returns the screen as text. */
    public static String run(String command) throws IOException
    {
        Minecraft mc = Minecraft.func_71410_x();
        String[] words = command.split(" ", 2);
        String argument = words.length > 1 ? words[1] : "";
        switch (words[0])
        {
            case "click":
            case "dclick":
            case "shiftclick":
                String[] at = argument.trim().split(" +");
                mouseX = Integer.parseInt(at[0]);
                mouseY = Integer.parseInt(at[1]);
                mc.field_71474_y.field_74311_E.pressed = words[0].equals("shiftclick");
                for (int i = words[0].equals("dclick") ? 2 : 1; i > 0; i--)
                {
                    mouse(mc, 0, 0);
                }
                mc.field_71474_y.field_74311_E.pressed = false;
                break;
            case "wheel":
                mouse(mc, -1, Integer.parseInt(argument.trim()));
                break;
            case "type":
                for (char c : argument.toCharArray())
                {
                    key(mc, c, 0);
                }
                break;
            case "key":
                key(mc, '\0', Integer.parseInt(argument.trim()));
                break;
            default:
                System.out.println(USAGE);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
        return render();
    }

    private static void mouse(Minecraft mc, int button, int wheel) throws IOException
    {
        Mouse.setEvent(mouseX, mouseY, button, wheel);
        if (mc.field_71462_r != null)
        {
            mc.field_71462_r.func_146274_d();
        }
    }

    private static void key(Minecraft mc, char typedChar, int keyCode) throws IOException
    {
        if (mc.field_71462_r != null)
        {
            mc.field_71462_r.handleKeyboardInput(typedChar, keyCode);
        }
        else if (keyCode == 1)
        {
            // Escape in the world: back to the main menu
            mc.field_71439_g = null;
            mc.func_147108_a(null);
        }
    }

    /** Draws the current screen and lists what it drew. */
    public static String render()
    {
        Minecraft mc = Minecraft.func_71410_x();
        GuiScreen screen = mc.field_71462_r;
        mc.field_71466_p.drawn.clear();
        StringBuilder text = new StringBuilder("== ");
        if (screen == null)
        {
            text.append("in the world (Escape: key 1)");
        }
        else
        {
            screen.func_73863_a(mouseX, mouseY, 0);
            text.append(screen.getClass().getSimpleName());
        }
        for (String line : mc.field_71466_p.drawn)
        {
            text.append("\n  ").append(line);
        }
        return text.toString();
    }
}
