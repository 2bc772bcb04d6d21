/* Stand-in for LWJGL 2's Mouse, not LWJGL: it holds the current mouse event, which the launcher feeds, in scaled screen coordinates. */
package org.lwjgl.input;

public class Mouse
{
    private static int x;
    private static int y;
    private static int button = -1;
    private static int dWheel;

    /** The launcher's event: a press of a button (-1 for none) and a wheel turn at x, y. */
    public static void setEvent(int eventX, int eventY, int eventButton, int eventDWheel)
    {
        x = eventX;
        y = eventY;
        button = eventButton;
        dWheel = eventDWheel;
    }

    public static int getEventX()
    {
        return x;
    }

    public static int getEventY()
    {
        return y;
    }

    public static int getEventButton()
    {
        return button;
    }

    public static boolean getEventButtonState()
    {
        return button >= 0;
    }

    public static int getEventDWheel()
    {
        return dWheel;
    }
}
