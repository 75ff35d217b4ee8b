/*
 * Stand-in for the game engine's button: a labelled rectangle that reports presses.
 */
package unnamed;

public class GuiButton extends Gui
{
	public int id;
	public int xPosition;
	public int yPosition;
	protected int width = 200;
	protected int height = 20;
	public String displayString;
	public boolean enabled = true;
	public boolean drawButton = true;

	public GuiButton(int i, int x, int y, String label)
	{
		this(i, x, y, 200, 20, label);
	}

	public GuiButton(int i, int x, int y, int w, int h, String label)
	{
		id = i;
		xPosition = x;
		yPosition = y;
		width = w;
		height = h;
		displayString = label;
	}

	/**
	 * Only the label is drawn here, unlike the game, which also draws the texture and a hover
	 * colour.
	 */
	public void drawButton(Minecraft mc, int mouseX, int mouseY)
	{
		if ( drawButton )
			drawCenteredString(mc.fontRenderer, displayString, xPosition + width / 2, yPosition + (height - 8) / 2, enabled ? 0xe0e0e0 : 0xa0a0a0);
	}

	public boolean mousePressed(Minecraft mc, int mouseX, int mouseY)
	{
		return enabled && drawButton && mouseX >= xPosition && mouseY >= yPosition && mouseX < xPosition + width && mouseY < yPosition + height;
	}

	public void mouseReleased(int mouseX, int mouseY)
	{
	}
}
