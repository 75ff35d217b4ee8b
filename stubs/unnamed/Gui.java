/*
 * Stand-in for the game engine's drawing base: rectangles and textures draw nothing, strings go
 * to the font renderer.
 */
package unnamed;

public class Gui
{
	protected float zLevel;

	public static void drawRect(int x0, int y0, int x1, int y1, int color)
	{
	}

	protected void drawGradientRect(int x0, int y0, int x1, int y1, int colorTop, int colorBottom)
	{
	}

	public void drawTexturedModalRect(int x, int y, int u, int v, int w, int h)
	{
	}

	public void drawString(FontRenderer font, String s, int x, int y, int color)
	{
		font.drawStringWithShadow(s, x, y, color);
	}

	public void drawCenteredString(FontRenderer font, String s, int x, int y, int color)
	{
		font.drawStringWithShadow(s, x - font.getStringWidth(s) / 2, y, color);
	}
}
