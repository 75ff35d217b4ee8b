package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerP2PTunnel;
import appeng.me.tile.TileP2PTunnel;

import org.lwjgl.opengl.GL11;

import unnamed.I18n;
import unnamed.PlayerInventory;

/**
 * Screen for a TileP2PTunnel with only titles and a plain background.
 */
public class GuiP2PTunnel extends AppEngGui {

	public GuiP2PTunnel(PlayerInventory inventoryPlayer, TileP2PTunnel tileEntity) {
		super(new ContainerP2PTunnel(inventoryPlayer, tileEntity));
		// 114 + 6 * 18 = 222.
		ySize = 114 + 6 * 18;
	}

	/**
	 * Draw the foreground layer of the GuiContainer (titles).
	 */
	protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
		fontRenderer.drawString("ME P2P Tunnel", 8, 6, 4210752);
		// With ySize = 222 this label sits at y 129 (222 - 96 + 3).
		fontRenderer.drawString(I18n.translate("container.inventory"), 8, (ySize - 96) + 3, 4210752);
	}

	/**
	 * Draw the background layer for the GuiContainer (everything behind the items)
	 */
	protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
		int texture = mc.renderEngine.getTexture("/gui/container.png");
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		mc.renderEngine.bindTexture(texture);
		int x = (width - xSize) / 2;
		int y = (height - ySize) / 2;
		drawTexturedModalRect(x, y, 0, 0, xSize, ySize);
	}
}
