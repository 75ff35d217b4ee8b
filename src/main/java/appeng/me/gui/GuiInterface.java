/*
 * Interface screen over a ContainerInterface. The foreground labels the title, the export config
 * and exported items areas, the inventory and the processing area, and the background binds the
 * interface texture and centres the panel.
 */
package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerInterface;
import appeng.me.tile.TileInterface;

import org.lwjgl.opengl.GL11;

import unnamed.I18n;
import unnamed.PlayerInventory;

public class GuiInterface extends AppEngGui
{

	public GuiInterface(PlayerInventory inventoryPlayer, TileInterface tileEntity)
	{
		// the container is instanciated and passed to the superclass for
		// handling
		super(new ContainerInterface(inventoryPlayer, tileEntity));
		// Labels derived from ySize move with it: inventory at 196 - 96 + 3 = 103, and Processing at
		// 196 - 126 + 3 = 73.
		ySize = 196;
	}

	protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
	{

		this.fontRenderer.drawString("ME Interface", 8, 6, 0x404040);
		// These two labels use fixed rows, so unlike the inventory and Processing labels they stay
		// in place when ySize changes.
		this.fontRenderer.drawString("Export Config", 8, 23, 0x404040);
		this.fontRenderer.drawString("Exported Items", 96, 23, 0x404040);
		this.fontRenderer.drawString(I18n.translate("container.inventory"), 8, ySize - 96 + 3, 0x404040);
		this.fontRenderer.drawString( "Processing", 8, ySize - 126 + 3, 0x404040);
	}
	
	protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
	{
		int texture = this.mc.renderEngine.getTexture(AppEngConfiguration.GfxPath("gui/me_interface.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.mc.renderEngine.bindTexture(texture);

		// Integer division centres the panel and drops half a pixel when the gap is odd.
		int x = (this.width - this.xSize) / 2;
		int y = (this.height - this.ySize) / 2;
		this.drawTexturedModalRect(x, y, 0, 0, this.xSize, this.ySize);
	}

}
