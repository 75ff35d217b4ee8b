/*
 * Renderer stand-in for the game's font: nothing is drawn; every string drawn is recorded (text
 * and position) so that the host program can show what a screen displays.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer
{
	public int FONT_HEIGHT = 9;
	public final List<String> drawn = new ArrayList<String>();

	public int drawString(String s, int x, int y, int color)
	{
		if ( s != null )
			drawn.add(s.replaceAll("\u00a7.", "") + " @" + x + "," + y);
		return x + getStringWidth(s);
	}

	public int drawStringWithShadow(String s, int x, int y, int color)
	{
		return drawString(s, x, y, color);
	}

	/** Six pixels a character, formatting codes not counted. */
	public int getStringWidth(String s)
	{
		// The game sums each glyph's own width instead.
		return s == null ? 0 : s.replaceAll("\u00a7.", "").length() * 6;
	}
}
