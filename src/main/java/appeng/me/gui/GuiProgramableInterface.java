/*
 * Shows a programmable interface's container with its title and the player inventory label over
 * the generic container texture, centred on the screen with a height of 222.
 */
package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerProgramableInterface;
import appeng.me.tile.TileProgramableInterface;

import org.lwjgl.opengl.GL11;

import unnamed.I18n;
import unnamed.PlayerInventory;

public class GuiProgramableInterface extends AppEngGui {

	public GuiProgramableInterface(PlayerInventory inventoryPlayer, TileProgramableInterface tileEntity) {
		super(new ContainerProgramableInterface(inventoryPlayer, tileEntity));
		ySize = 114 + 6 * 18;
	}

	@Override
	protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
		fontRenderer.drawString("ME Programable Interfacce", 8, 6, 0x404040);
		// With ySize = 222 the label lands at y 129.
		fontRenderer.drawString(I18n.translate("container.inventory"), 8, (ySize - 96) + 3, 0x404040);
	}

	@Override
	protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
		// Draws the shared container texture at the full panel size from its top-left corner.
		int texture = this.mc.renderEngine.getTexture("/gui/container.png");
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.mc.renderEngine.bindTexture(texture);
		int x = (width - xSize) / 2;
		int y = (height - ySize) / 2;
		drawTexturedModalRect(x, y, 0, 0, xSize, ySize);
	}
}
