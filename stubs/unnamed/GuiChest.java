/*
 * Stand-in for the game engine's chest screen: the chest's slots above the player's.
 */
package unnamed;

public class GuiChest extends GuiContainer
{
	private final IInventory upper;
	private final IInventory lower;

	public GuiChest(IInventory playerInv, IInventory chest)
	{
		super(new ContainerChest(playerInv, chest));
		upper = playerInv;
		lower = chest;
		ySize = 114 + chest.getSizeInventory() / 9 * 18;
	}

	protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
	{
		fontRenderer.drawString(I18n.translate(lower.getInvName()), 8, 6, 0x404040);
		fontRenderer.drawString(I18n.translate(upper.getInvName()), 8, ySize - 96 + 2, 0x404040);
	}

	protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
	{
		mc.renderEngine.bindTexture(mc.renderEngine.getTexture("/gui/container.png"));
		// The game draws this texture in two parts, chest rows then player rows.
		drawTexturedModalRect(guiLeft, guiTop, 0, 0, xSize, ySize);
	}
}
