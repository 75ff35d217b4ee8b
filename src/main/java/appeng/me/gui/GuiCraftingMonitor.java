/*
 * Paged screen for a crafting monitor. It draws section labels, binds the monitor texture, centres
 * the panel and places the inherited prev and next buttons along one row, with a usage hint drawn
 * below the panel.
 */
package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngPagedGui;
import appeng.me.container.ContainerCraftingMonitor;
import appeng.me.tile.TileCraftingMonitor;

import org.lwjgl.opengl.GL11;

import unnamed.GuiButton;
import unnamed.PlayerInventory;

public class GuiCraftingMonitor extends AppEngPagedGui
{

	public GuiCraftingMonitor(PlayerInventory inventoryPlayer, TileCraftingMonitor tileEntity) {
		// the container is instanciated and passed to the superclass for handling
		super(new ContainerCraftingMonitor(inventoryPlayer, tileEntity));
        ySize = 210;
    }

	/**
	 * Adds nothing here; creating and handling the buttons stays with the paged base class.
	 */
	@Override
	public void initGui()
	{
		super.initGui();

	}

	@Override
	protected void actionPerformed(GuiButton btn)
 	{
		super.actionPerformed(btn);
 	}

	 protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
    {
        fontRenderer.drawString("ME Crafting Monitor", 8, 6, 0x404040);
        fontRenderer.drawString("Currently Crafting", 8, 21, 0x404040);
        fontRenderer.drawString("Missing Materials", 8, 89, 0x404040);
    }

	protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
	{
		int texture = mc.renderEngine.getTexture(AppEngConfiguration.GfxPath("gui/me_craftingmon.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		mc.renderEngine.bindTexture(texture);

		int x = (width - xSize) / 2;
		int y = (height - ySize) / 2;
		prev.xPosition = x+9;
		prev.yPosition = y+155;
		// next sits at x + 127 and prev at x + 9, both on row y + 155.
		next.xPosition = x+169-42;
		next.yPosition = y+155;
		drawTexturedModalRect(x, y, 0, 0, xSize, ySize);
		// The hint starts 12 left of the panel and 30 below its bottom edge, at y + ySize + 30.
		drawTooltip(x-12, y+ySize+30, xSize, "To Cancel a job or sub-job,\nLeft shift+click the item.");
	}

}
