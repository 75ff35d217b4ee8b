/*
 * Input stand-in for the mouse: there is no device here; the host program sets the wheel and
 * buttons from the player's typed commands.
 */
package org.lwjgl.input;

public class Mouse
{
	public static int eventDWheel;
	public static boolean[] buttons = new boolean[3];

	public static int getEventDWheel()
	{
		return eventDWheel;
	}

	public static boolean isButtonDown(int button)
	{
		return button >= 0 && button < buttons.length && buttons[button];
	}
}
