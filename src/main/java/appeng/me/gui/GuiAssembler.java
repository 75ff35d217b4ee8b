package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerAssembler;
import appeng.me.tile.TileAssembler;

import org.lwjgl.opengl.GL11;

import unnamed.I18n;
import unnamed.IInventory;
import unnamed.PlayerInventory;

public class GuiAssembler extends AppEngGui
{

	public GuiAssembler(PlayerInventory inventoryPlayer, TileAssembler tileEntity, IInventory inv) {
		// the container is instanciated and passed to the superclass for handling
		super(new ContainerAssembler(inventoryPlayer, tileEntity, inv));
        // Labels that use ySize move with it. At 222 the inventory label sits at 222 - 96 + 3 = 129.
        ySize = 222;
    }

	 protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
    {
        fontRenderer.drawString("ME Pattern Provider", 8, 6, 0x404040);
        fontRenderer.drawString(I18n.translate("container.inventory"), 8, ySize-96 + 3, 0x404040);
    }

	protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
	{
		int texture = mc.renderEngine.getTexture("/gui/container.png");
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		mc.renderEngine.bindTexture(texture);

		// Halving the difference centers the image. Odd differences round down.
		int x = (width - xSize) / 2;
		int y = (height - ySize) / 2;
		drawTexturedModalRect(x, y, 0, 0, xSize, ySize);
	}



}
