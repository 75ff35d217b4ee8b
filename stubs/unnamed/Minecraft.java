/*
 * Stand-in for the game's client: its player, the open screen, the font and texture managers.
 * There is no window; the screen is 427x240 GUI pixels and the host program feeds its input.
 */
package unnamed;

import cpw.mods.fml.common.FMLCommonHandler;

public class Minecraft
{
	private static final Minecraft instance = new Minecraft();

	public EntityPlayer thePlayer;
	public World theWorld;
	public GuiScreen currentScreen;
	public FontRenderer fontRenderer = new FontRenderer();
	public RenderEngine renderEngine = new RenderEngine();
	public int displayWidth = 427;
	public int displayHeight = 240;

	public static Minecraft getMinecraft()
	{
		return instance;
	}

	/** Closes the open screen and opens the given one (null: none), sized to the window. */
	public void displayGuiScreen(GuiScreen s)
	{
		// Unlike the game, null never turns into the main menu or the death screen.
		if ( currentScreen != null )
			currentScreen.onGuiClosed();
		currentScreen = s;
		if ( thePlayer != null && FMLCommonHandler.instance().getEffectiveSide().isClient() )
			thePlayer.openContainer = s instanceof GuiContainer ? ((GuiContainer) s).inventorySlots : thePlayer.inventoryContainer;
		if ( s != null )
			s.setWorldAndResolution(this, displayWidth, displayHeight);
	}
}
