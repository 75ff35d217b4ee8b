/*
 * Shows a controller's status text and a grid of network part counts. The foreground splits the
 * tile's message into lines, appends the first line to the title and draws the rest smaller. It
 * then draws each non-controller part as an item icon with its stack size. The background binds
 * the controller texture and centres the 222 by 196 panel.
 */
package appeng.me.gui;

import appeng.api.Blocks;
import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerController;
import appeng.me.tile.TileController;
import appeng.util.Platform;

import java.util.List;

import org.lwjgl.opengl.GL11;

import unnamed.I18n;
import unnamed.PlayerInventory;
import unnamed.ItemStack;

public class GuiController extends AppEngGui
{
	/**
	 * Kept from the constructor so that each frame reads the current message and parts.
	 */
	TileController tileController;

	public GuiController(PlayerInventory inventoryPlayer, TileController tileEntity) {
		// the container is instanciated and passed to the superclass for handling
		super(new ContainerController(inventoryPlayer, tileEntity));

		tileController = tileEntity;

		xSize = 222;
        ySize = 196;
    }

	 protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
    {
		String Lines[] = tileController.getMsg().split("\n");
	     this.fontRenderer.drawString("ME Controller"+Lines[0], 8, 6, 0x404040);

	     GL11.glPushMatrix();
	     // The 0.9 scale shrinks coordinates as well as text, so row 17 lands near 15.3 on screen;
	     // the pop restores full scale before the part grid.
	     GL11.glScaled(0.9,0.9,0.9);

	     int line = 17;
	     for(int x = 1; x < Lines.length; x++)
	     {
	    	 this.fontRenderer.drawString(Lines[x], 11, line, 0x404040);
	    	 line+=10;
	     }
	     GL11.glPopMatrix();

        List parts = tileController.getParts();
        if ( parts != null )
        {
        	int sectionLength = 30;

        	int x = 0;
        	int y = 0;
        	int xo = 8;
        	int yo = 20;
	        // Parts fill five columns 30 wide and rows 18 high, starting at (8, 20); after the
	        // fifth column x resets and y advances, and controller blocks take no cell.
	        for(int z = 0; z < parts.size() ; z++)
	        {
		       if ( !Platform.isSameItem((ItemStack) parts.get(z), Blocks.blkController ) )
		     	{
		    	   	   GL11.glPushMatrix();
					   GL11.glScaled(0.5, 0.5, 0.5);

					   String str = Integer.toString( ((ItemStack) parts.get(z)).stackSize);

					   // Counts of 10000 or more are shown in thousands by integer division, so
					   // 12345 becomes "12k".
					   if ( ((ItemStack) parts.get(z)).stackSize >= 10000 )
					   {
						   str = Integer.toString( ((ItemStack) parts.get(z)).stackSize/1000 )+"k";
					   }

					   int w = this.fontRenderer.getStringWidth(str);

					   // At half scale the coordinates are doubled, and subtracting half the
					   // string width ends the text at x*30 + 19, just left of the item drawn at
					   // x*30 + 20.
					   this.fontRenderer.drawString(str,(int)((x*sectionLength+xo+sectionLength-19 -w*0.5)*2), (y*18+yo+6)*2, 0x404040);

					   GL11.glPopMatrix();

					   this.drawItem(x*sectionLength+xo+sectionLength-18, y*18+yo, (ItemStack) parts.get(z));
					   x++;
					   if ( x > 4 )
					   {
						   y++;
						   x=0;
					   }
		     	}
	        }
        }
        fontRenderer.drawString(I18n.translate("container.inventory"), 8, ySize-96 + 3, 0x404040);
    }

	protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
	{
		int texture = mc.renderEngine.getTexture(AppEngConfiguration.GfxPath("gui/me_controller.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		mc.renderEngine.bindTexture(texture);

		int x = (width - xSize) / 2;
		int y = (height - ySize) / 2;
		drawTexturedModalRect(x, y, 0, 0, xSize, ySize);
	}
}
