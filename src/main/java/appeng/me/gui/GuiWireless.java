/*
 * Draws the ME wireless access point screen: a container built from the player's inventory and the
 * access point tile, showing a title, the player inventory label and a background texture centered
 * on screen.
 */
package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerWireless;
import appeng.me.tile.TileWireless;

import org.lwjgl.opengl.GL11;

import unnamed.I18n;
import unnamed.PlayerInventory;

public class GuiWireless extends AppEngGui
{

    public GuiWireless(PlayerInventory inventoryPlayer, TileWireless tileEntity)
    {
        super(new ContainerWireless(inventoryPlayer, tileEntity));
        ySize = 166;
    }

    protected void drawGuiContainerForegroundLayer(int x, int y)
    {
        fontRenderer.drawString("ME Wireless Access Point", 8, 6, 4210752);
        fontRenderer.drawString(I18n.translate("container.inventory"), 8, ySize - 96 + 3, 4210752);
    }

    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
    {

        // bind the background image
        int texName = mc.renderEngine.getTexture(AppEngConfiguration.GfxPath("gui/me_upgrade.png"));
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        mc.renderEngine.bindTexture(texName);

        final int x = (width - xSize) / 2;
        final int y = (height - ySize) / 2;

        drawTexturedModalRect(x, y, 0, 0, xSize, ySize);
    }

}
