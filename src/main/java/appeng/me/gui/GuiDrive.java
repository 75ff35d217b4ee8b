/*
 * Drive screen over a ContainerDrive. The foreground draws the title and the inventory label, and
 * the background binds a container texture by its full path rather than through GfxPath and
 * centres the 222-tall panel.
 */
package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerDrive;
import appeng.me.tile.TileDrive;

import org.lwjgl.opengl.GL11;

import unnamed.I18n;
import unnamed.PlayerInventory;

public class GuiDrive extends AppEngGui
{

	public GuiDrive(PlayerInventory inventoryPlayer, TileDrive tileEntity) {
		// the container is instanciated and passed to the superclass for handling
		super(new ContainerDrive(inventoryPlayer, tileEntity));
        // The inventory label follows this height and lands at 222 - 96 + 3 = 129.
        ySize = 222;
    }

	 protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
    {
        fontRenderer.drawString("ME Drive", 8, 6, 0x404040);
        fontRenderer.drawString(I18n.translate("container.inventory"), 8, ySize-96 + 3, 0x404040);
    }

	protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
	{
		int texture = mc.renderEngine.getTexture("/gui/container.png");
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		mc.renderEngine.bindTexture(texture);

		int x = (width - xSize) / 2;
		int y = (height - ySize) / 2;
		drawTexturedModalRect(x, y, 0, 0, xSize, ySize);
	}



}
