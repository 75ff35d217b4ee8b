/*
 * Shows a paged molecular assembler screen over a ContainerAssembler. The foreground draws the
 * title, the inventory label and a page counter built from the inherited page fields. The
 * background binds the chamber texture, centres the panel and moves the inherited next and prev
 * buttons beside it on every frame.
 */
package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngPagedGui;
import appeng.me.container.ContainerAssembler;
import appeng.me.tile.TileAssembler;

import org.lwjgl.opengl.GL11;

import unnamed.I18n;
import unnamed.IInventory;
import unnamed.PlayerInventory;

public class GuiAssemblerMB extends AppEngPagedGui
{

	public GuiAssemblerMB(PlayerInventory inventoryPlayer, TileAssembler tileEntity, IInventory inv) {
		// the container is instanciated and passed to the superclass for handling
		super(new ContainerAssembler(inventoryPlayer, tileEntity, inv));
        // Both ySize and xSize are set here. The page buttons below are placed relative to xSize, so changing
        // xSize moves them.
        ySize = 222;
        xSize = 223;
    }

	 protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
    {
        fontRenderer.drawString("ME Molecular Assembler Chamber", 8, 6, 0x404040);
        fontRenderer.drawString(I18n.translate("container.inventory"), 8, ySize-96 + 3, 0x404040);

        if ( maxPages == 0 )
        {
        	fontRenderer.drawString(previousPage, 178, 56, 0x404040);
        }
        else
        {
        	// 1 + pageNumber is summed as ints before the string join, so pageNumber 0 with
        	// maxPages 3 reads "1 / 3"; the text is stored in previousPage and drawn unchanged
        	// while maxPages is 0.
        	previousPage = 1+ pageNumber + " / " + maxPages;
        	fontRenderer.drawString(previousPage, 178, 56, 0x404040);
        }
    }

	protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
	{
		int texture = mc.renderEngine.getTexture(AppEngConfiguration.GfxPath("gui/mcontainer.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		mc.renderEngine.bindTexture(texture);

		int x = (width - xSize) / 2;
		int y = (height - ySize) / 2;
		// With xSize 223 both buttons sit at x + 175, one above the other at y + 6 and y + 29.
		next.xPosition = x + xSize-48;
		next.yPosition = y + 6;
		prev.xPosition = x + xSize-48;
		prev.yPosition = y + 29;
		drawTexturedModalRect(x, y, 0, 0, xSize, ySize);
	}
}
