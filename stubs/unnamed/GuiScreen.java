/*
 * Stand-in for the game engine's screen: its buttons, and the mouse and keyboard input that the
 * host program feeds it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui
{
	protected Minecraft mc;
	public int width;
	public int height;
	protected List buttonList = new ArrayList();
	protected FontRenderer fontRenderer;
	private GuiButton selectedButton;

	public void setWorldAndResolution(Minecraft m, int w, int h)
	{
		mc = m;
		fontRenderer = m.fontRenderer;
		width = w;
		height = h;
		buttonList.clear();
		initGui();
	}

	public void initGui()
	{
	}

	public void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
		for (Object b : buttonList)
			((GuiButton) b).drawButton(mc, mouseX, mouseY);
	}

	/**
	 * Empty here; the game darkens the world behind the screen or draws a dirt background.
	 */
	public void drawDefaultBackground()
	{
	}

	protected void keyTyped(char c, int key)
	{
		if ( key == 1 )
			mc.displayGuiScreen(null);
	}

	protected void mouseClicked(int x, int y, int button)
	{
		if ( button != 0 )
			return;
		for (Object o : new ArrayList(buttonList))
		{
			GuiButton b = (GuiButton) o;
			// The game also plays a click sound on a press; this stub does not.
			if ( b.mousePressed(mc, x, y) )
			{
				selectedButton = b;
				actionPerformed(b);
			}
		}
	}

	protected void mouseMovedOrUp(int x, int y, int button)
	{
		if ( selectedButton != null && button == 0 )
		{
			selectedButton.mouseReleased(x, y);
			selectedButton = null;
		}
	}

	protected void actionPerformed(GuiButton b)
	{
	}

	/** The current mouse event, in screen coordinates (the event y counts from the bottom). */
	public void handleMouseInput()
	{
		int x = Mouse.getEventX() * width / mc.displayWidth;
		int y = height - Mouse.getEventY() * height / mc.displayHeight - 1;
		if ( Mouse.getEventButtonState() )
			mouseClicked(x, y, Mouse.getEventButton());
		else
			mouseMovedOrUp(x, y, Mouse.getEventButton());
	}

	public void handleKeyboardInput()
	{
		if ( Keyboard.getEventKeyState() )
			keyTyped(Keyboard.getEventCharacter(), Keyboard.getEventKey());
	}

	public void updateScreen()
	{
	}

	public void onGuiClosed()
	{
	}

	public boolean doesGuiPauseGame()
	{
		return true;
	}
}
