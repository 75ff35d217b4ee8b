/*
 * Import or export bus screen that takes its title from the tile's type and shows two image
 * buttons for the tile's RedstoneMode and StackMode settings. A click cycles the matching setting
 * on the container's tile through ConfigureableTileUtil, then refreshes both icons from the tile.
 * The draw method moves both buttons beside the centred panel on every frame.
 */
package appeng.me.gui;

import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.ITileIOCable;
import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngContainer;
import appeng.gui.AppEngGui;
import appeng.gui.GuiImgButton;
import appeng.me.container.ContainerIOCable;
import appeng.me.tile.TileInputCable;
import appeng.util.ConfigureableTileUtil;

import org.lwjgl.opengl.GL11;

import unnamed.GuiButton;
import unnamed.I18n;
import unnamed.PlayerInventory;

public class GuiIOCable extends AppEngGui
{
	public GuiIOCable(PlayerInventory inventoryPlayer, ITileIOCable tileEntity) {
		super( new ContainerIOCable( inventoryPlayer, tileEntity ));
        ySize = 166;
        // Any tile that is not a TileInputCable is titled as an export bus.
        if ( tileEntity instanceof TileInputCable )
        {
   		 name = "ME Import Bus";
        }
        else
        {
      	 name = "ME Export Bus";
        }
    }
    /**
     * Created in initGui and repositioned on every frame by the draw method.
     */
    GuiImgButton rsBtn;
    /**
     * Created and placed like rsBtn, but shows the StackMode setting.
     */
    GuiImgButton sBtn;
    String name;

  	@Override
  	protected void actionPerformed(GuiButton par1GuiButton)
  	{
  		// The base handler runs first; only then is a setting cycled, and both icons are refreshed
  		// whichever button was pressed.
  		super.actionPerformed(par1GuiButton);

		AppEngContainer appContainer = (AppEngContainer) gci;
		IConfigureableTile ct = (IConfigureableTile) appContainer.getTile();


		ConfigureableTileUtil cu = new ConfigureableTileUtil(ct);
  		if ( par1GuiButton == rsBtn )
  			cu.nextConfiguration( "RedstoneMode" );

  		if ( par1GuiButton == sBtn )
  			cu.nextConfiguration( "StackMode" );

  		updateBtnIndex(ct);
  	}


 	@Override
 	public void initGui()
 	 {
 		 super.initGui();

 		 buttonList.add( rsBtn = new GuiImgButton(64, 64, 0 ));
 		 buttonList.add( sBtn = new GuiImgButton(64, 64, 16 ));

		AppEngContainer appContainer = (AppEngContainer) gci;
		IConfigureableTile ct = (IConfigureableTile) appContainer.getTile();
		// Icons are synced once when the screen opens, so they match the tile's current settings
		// before any click.
		updateBtnIndex(ct);
 	 }

/**
 * Reads each setting back from the tile rather than tracking it locally, so the icons show what
 * the tile holds.
 */
void updateBtnIndex(IConfigureableTile ct)
{
 		rsBtn.setIconIndex( "RedstoneMode", ct.getConfiguration( "RedstoneMode" ));
 		sBtn.setIconIndex( "StackMode", ct.getConfiguration( "StackMode" ) );
}

	 protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
    {
        fontRenderer.drawString( name, 8, 6, 0x404040);
        fontRenderer.drawString(I18n.translate("container.inventory"), 8, ySize-96 + 3, 0x404040);
    }

	protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
	{
		int texture = mc.renderEngine.getTexture(AppEngConfiguration.GfxPath("gui/me_bus.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		mc.renderEngine.bindTexture(texture);

		int x = (width - xSize) / 2;
		int y = (height - ySize) / 2;

		rsBtn.xPosition = x + 126;
		rsBtn.yPosition = y + 24;

		sBtn.xPosition = x + 126;
		sBtn.yPosition = y + 46;

		drawTexturedModalRect(x, y, 0, 0, xSize, ySize);
	}

}
