/*
 * Input stand-in for the mouse: there is no device here; the host program sets the position,
 * the buttons, the wheel and the current event from the player's typed commands.
 */
package org.lwjgl.input;

public class Mouse
{
	public static int eventX, eventY, eventButton = -1, eventDWheel;
	public static boolean eventButtonState;
	public static boolean[] buttons = new boolean[3];

	public static int getEventX()
	{
		return eventX;
	}

	public static int getEventY()
	{
		return eventY;
	}

	public static int getEventButton()
	{
		return eventButton;
	}

	public static boolean getEventButtonState()
	{
		return eventButtonState;
	}

	public static int getEventDWheel()
	{
		return eventDWheel;
	}

	public static boolean isButtonDown(int button)
	{
		return button >= 0 && button < buttons.length && buttons[button];
	}
}
