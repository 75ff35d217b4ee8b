/*
 * IO port screen with three image buttons bound to the tile's RedstoneMode, OperationMode and
 * FullnessMode settings. initGui creates the buttons and syncs their icons, and a click cycles the
 * matching setting on the container's tile and then re-reads all three. The background draw
 * centres the panel, places the buttons, then binds a second texture for a state icon and draws a
 * drive item.
 */
package appeng.me.gui;

import appeng.api.Blocks;
import appeng.api.me.tiles.IConfigureableTile;
import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngContainer;
import appeng.gui.AppEngGui;
import appeng.gui.GuiImgButton;
import appeng.me.container.ContainerIOPort;
import appeng.me.tile.TileIOPort;
import appeng.util.ConfigureableTileUtil;

import org.lwjgl.opengl.GL11;

import unnamed.GuiButton;
import unnamed.I18n;
import unnamed.PlayerInventory;

public class GuiIOPort extends AppEngGui
{

	public GuiIOPort(PlayerInventory inventoryPlayer, TileIOPort tileEntity) {
		super( new ContainerIOPort( inventoryPlayer, tileEntity ));
        ySize = 166;
    }

	 protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
	    {
	        fontRenderer.drawString("ME IO Port", 8, 6, 0x404040);
	        fontRenderer.drawString(I18n.translate("container.inventory"), 8, ySize-96 + 3, 0x404040);
	    }

   /**
    * Each button is created in initGui and repositioned on every background draw.
    */
   GuiImgButton fmBtn;
   GuiImgButton opBtn;
   GuiImgButton rsBtn;

   	@Override
   	public void initGui()
   	 {
   		 super.initGui();

   		 buttonList.add( rsBtn = new GuiImgButton(64, 64, 0 ));
   		 buttonList.add( fmBtn = new GuiImgButton(64, 64, 0 ));
   		 buttonList.add( opBtn = new GuiImgButton(64, 64, 0 ));

			AppEngContainer appContainer = (AppEngContainer) gci;
		 IConfigureableTile ct = (IConfigureableTile) appContainer.getTile();

   	   updateBtnIndex( ct );
   	 }

void updateBtnIndex(IConfigureableTile ct)
{
	String opMode = ct.getConfiguration( "OperationMode" );
	rsBtn.setIconIndex( "RedstoneMode", ct.getConfiguration( "RedstoneMode" ) );
	// OperationMode has no icon of its own; it is shown as a sort arrow, LEFT when the mode is
	// "Fill" and RIGHT for any other value.
	opBtn.setIconIndex( "SortDirection", "Fill".equals( opMode ) ? "LEFT" : "RIGHT" );
	fmBtn.setIconIndex( "FullnessMode", ct.getConfiguration( "FullnessMode"  ) );
}

	@Override
	protected void actionPerformed(GuiButton par1GuiButton) {
  		// The base handler runs first; then one setting is cycled, and all three icons are re-read
  		// whichever button fired.
  		super.actionPerformed(par1GuiButton);

		AppEngContainer appContainer = (AppEngContainer) gci;
		IConfigureableTile ct = (IConfigureableTile) appContainer.getTile();

		ConfigureableTileUtil cu = new ConfigureableTileUtil(ct);
  		if ( par1GuiButton == rsBtn )
  			cu.nextConfiguration( "RedstoneMode" );

  		if ( par1GuiButton == opBtn )
  			cu.nextConfiguration( "OperationMode" );

  		if ( par1GuiButton == fmBtn )
  			cu.nextConfiguration( "FullnessMode" );

  		updateBtnIndex(ct);
	}

	protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
	{
		int texture = mc.renderEngine.getTexture(AppEngConfiguration.GfxPath("gui/cellload.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		mc.renderEngine.bindTexture(texture);

		int x = (width - xSize) / 2;
		int y = (height - ySize) / 2;

		// fmBtn and rsBtn sit 10 either side of x + 80 on row y + 53, with opBtn above them at x +
		// 80, y + 17.
		fmBtn.xPosition = x + 80 - 10;
		fmBtn.yPosition = y + 53;

		rsBtn.xPosition = x + 80 + 10;
		rsBtn.yPosition = y + 53;

		opBtn.xPosition = x + 80;
		opBtn.yPosition = y + 17;

        drawTexturedModalRect(x, y, 0, 0, xSize, ySize);

		// The panel is drawn while its own texture is bound, and states.png is bound only
		// afterwards; the icon at x + 58 and the drive item at x + 102 flank opBtn.
		texture = mc.renderEngine.getTexture(AppEngConfiguration.GfxPath("gui/states.png"));
		mc.renderEngine.bindTexture(texture);
		drawIcon(x + 66 - 8, y + 17, 67);
		drawItem(x+94 + 8, y + 17, Blocks.blkDrive);

	}

}
