package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerChest;
import appeng.me.tile.TileChest;

import org.lwjgl.opengl.GL11;

import unnamed.I18n;
import unnamed.PlayerInventory;

public class GuiChest extends AppEngGui
{

	public GuiChest(PlayerInventory inventoryPlayer, TileChest tileEntity) {
		// the container is instanciated and passed to the superclass for handling
		super(new ContainerChest(inventoryPlayer, tileEntity));
        // This is taller than the 222 used by the other screens, so the inventory label offset is
        // +5: 246 - 96 + 5 = 155.
        ySize = 246;
    }

	 protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
    {
        fontRenderer.drawString("ME Chest", 8, 10, 0x404040);
        fontRenderer.drawString(I18n.translate("container.inventory"), 8, ySize-96 + 5, 0x404040);
    }

	protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
	{
		int texture = mc.renderEngine.getTexture(AppEngConfiguration.GfxPath("gui/me_chest.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		mc.renderEngine.bindTexture(texture);

		// This is recomputed on every draw rather than stored, so it follows any change in width and
		// height.
		int x = (width - xSize) / 2;
		int y = (height - ySize) / 2;
		drawTexturedModalRect(x, y, 0, 0, xSize, ySize);
	}



}
