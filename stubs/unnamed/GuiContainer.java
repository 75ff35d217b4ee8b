/*
 * Stand-in for the game engine's container screen: a panel of slots over a container, clicks on
 * slots sent as window clicks, hotbar keys, and the tooltip of the slot under the mouse.
 */
package unnamed;

import java.util.List;

import org.lwjgl.input.Keyboard;

public abstract class GuiContainer extends GuiScreen
{
	public Container inventorySlots;
	protected int xSize = 176;
	protected int ySize = 166;
	protected int guiLeft;
	protected int guiTop;
	protected RenderItem itemRender = new RenderItem();
	private Slot theSlot;

	public GuiContainer(Container c)
	{
		inventorySlots = c;
	}

	public void initGui()
	{
		super.initGui();
		guiLeft = (width - xSize) / 2;
		guiTop = (height - ySize) / 2;
	}

	public void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
		drawDefaultBackground();
		drawGuiContainerBackgroundLayer(partialTicks, mouseX, mouseY);
		super.drawScreen(mouseX, mouseY, partialTicks);
		theSlot = null;
		for (Object o : inventorySlots.inventorySlots)
		{
			Slot s = (Slot) o;
			drawSlot(s);
			if ( isMouseOverSlot(s, mouseX, mouseY) )
				theSlot = s;
		}
		drawGuiContainerForegroundLayer(mouseX, mouseY);
		// Unlike the game, the stack held on the cursor is not drawn here.
		if ( mc.thePlayer.inventory.getItemStack() == null && theSlot != null && theSlot.getHasStack() )
			drawItemStackTooltip(theSlot.getStack(), mouseX, mouseY);
	}

	protected void drawItemStackTooltip(ItemStack is, int x, int y)
	{
		List lines = is.getTooltip(mc.thePlayer, false);
		for (int i = 0; i < lines.size(); i++)
			fontRenderer.drawStringWithShadow((String) lines.get(i), x + 12, y - 12 + (i == 0 ? 0 : 2 + i * 10), -1);
	}

	protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
	{
	}

	protected abstract void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY);

	protected void drawSlot(Slot s)
	{
		ItemStack is = s.getStack();
		if ( is != null )
		{
			itemRender.renderItemAndEffectIntoGUI(fontRenderer, mc.renderEngine, is, s.xDisplayPosition, s.yDisplayPosition);
			itemRender.renderItemOverlayIntoGUI(fontRenderer, mc.renderEngine, is, s.xDisplayPosition, s.yDisplayPosition);
		}
	}

	protected boolean isPointInRegion(int x, int y, int w, int h, int mouseX, int mouseY)
	{
		mouseX -= guiLeft;
		mouseY -= guiTop;
		return mouseX >= x - 1 && mouseX < x + w + 1 && mouseY >= y - 1 && mouseY < y + h + 1;
	}

	private boolean isMouseOverSlot(Slot s, int x, int y)
	{
		return isPointInRegion(s.xDisplayPosition, s.yDisplayPosition, 16, 16, x, y);
	}

	public Slot getSlotAtPosition(int x, int y)
	{
		for (Object o : inventorySlots.inventorySlots)
			if ( isMouseOverSlot((Slot) o, x, y) )
				return (Slot) o;
		return null;
	}

	/** A click on a slot (shift held: mode 1), or outside the panel (slot -999). */
	protected void mouseClicked(int x, int y, int button)
	{
		super.mouseClicked(x, y, button);
		Slot s = getSlotAtPosition(x, y);
		boolean outside = x < guiLeft || y < guiTop || x >= guiLeft + xSize || y >= guiTop + ySize;
		int id = outside ? -999 : s == null ? -1 : s.slotNumber;
		if ( id != -1 && (button == 0 || button == 1) )
			handleMouseClick(s, id, button, id != -999 && (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(54)) ? 1 : 0);
	}

	protected void handleMouseClick(Slot s, int slotId, int button, int mode)
	{
		if ( s != null )
			slotId = s.slotNumber;
		// The game sends this through its player controller; this stub calls the server directly.
		MinecraftServer.getServer().windowClick(inventorySlots.windowId, slotId, button, mode);
	}

	/** A hotbar key (1-9) over a slot swaps it with that hotbar slot. */
	protected boolean checkHotkey(int key)
	{
		if ( mc.thePlayer.inventory.getItemStack() == null && theSlot != null && key >= 2 && key <= 10 )
		{
			handleMouseClick(theSlot, theSlot.slotNumber, key - 2, 2);
			return true;
		}
		return false;
	}

	/** Escape or the inventory key closes the window. */
	protected void keyTyped(char c, int key)
	{
		// The game reads the inventory key from its settings; here it is fixed at key code 18.
		if ( key == 1 || key == 18 )
			mc.thePlayer.closeScreen();
		checkHotkey(key);
	}

	public void onGuiClosed()
	{
		if ( mc.thePlayer != null )
			inventorySlots.onContainerClosed(mc.thePlayer);
	}

	public boolean doesGuiPauseGame()
	{
		return false;
	}

}
