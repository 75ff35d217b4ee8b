/*
 * Smaller drive screen over a ContainerDriveSmall. It shows the same title and inventory label as
 * GuiDrive, but with a 166-tall panel and the drive texture resolved through
 * AppEngConfiguration.GfxPath.
 */
package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerDriveSmall;
import appeng.me.tile.TileDrive;

import org.lwjgl.opengl.GL11;

import unnamed.I18n;
import unnamed.PlayerInventory;

public class GuiDriveSmall extends AppEngGui
{

	public GuiDriveSmall(PlayerInventory inventoryPlayer, TileDrive tileEntity) {
		// the container is instanciated and passed to the superclass for handling
		super(new ContainerDriveSmall(inventoryPlayer, tileEntity));
        // At this height the inventory label sits at 166 - 96 + 3 = 73.
        ySize = 166;
    }

	 protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
    {
        fontRenderer.drawString("ME Drive", 8, 6, 0x404040);
        fontRenderer.drawString(I18n.translate("container.inventory"), 8, ySize-96 + 3, 0x404040);
    }

	protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
	{
		int texture = mc.renderEngine.getTexture(AppEngConfiguration.GfxPath("gui/me_drive.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		mc.renderEngine.bindTexture(texture);

		// Recomputed on every frame, so the panel stays centred if the screen size changes.
		int x = (width - xSize) / 2;
		int y = (height - ySize) / 2;
		drawTexturedModalRect(x, y, 0, 0, xSize, ySize);
	}

}
