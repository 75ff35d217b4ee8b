/*
 * Input stand-in for the keyboard: there is no device here; the host program sets the current
 * key event and the keys held from the player's typed commands. Key codes are LWJGL's.
 */
package org.lwjgl.input;

public class Keyboard
{
	public static final int KEY_LSHIFT = 42;

	/** The character each key types, by key code (US layout, unshifted). */
	private static final String CHARS = "\0\0" + "1234567890-=\b\tqwertyuiop[]\r\0asdfghjkl;'`\0\\zxcvbnm,./\0*\0 ";
	private static final String[] NAMES = { "1ESCAPE", "14BACK", "15TAB", "28RETURN", "42LSHIFT", "57SPACE", "199HOME", "200UP", "203LEFT", "205RIGHT", "207END", "208DOWN", "211DELETE" };

	public static final boolean[] down = new boolean[256];
	public static int eventKey;
	public static char eventCharacter;
	public static boolean eventKeyState;

	public static boolean isKeyDown(int key)
	{
		return key >= 0 && key < down.length && down[key];
	}

	public static int getEventKey()
	{
		return eventKey;
	}

	public static char getEventCharacter()
	{
		return eventCharacter;
	}

	public static boolean getEventKeyState()
	{
		return eventKeyState;
	}

	/** The code of a key name: a character, or ESCAPE, BACK, TAB, RETURN, LSHIFT, SPACE, HOME, UP, LEFT, RIGHT, END, DOWN, DELETE; 0 if none. */
	public static int getKeyIndex(String name)
	{
		// Case-insensitive, few names and single characters; LWJGL's lookup is exact and covers
		// every key.
		for (String n : NAMES)
			if ( n.replaceAll("\\d", "").equalsIgnoreCase(name) )
				return Integer.parseInt(n.replaceAll("\\D", ""));
		int i = name.length() == 1 ? CHARS.indexOf(Character.toLowerCase(name.charAt(0))) : -1;
		return i > 0 ? i : 0;
	}

	/** The character a key types (unshifted), or 0. */
	public static char charOf(int key)
	{
		return key > 0 && key < CHARS.length() ? CHARS.charAt(key) : 0;
	}
}
