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

import unnamed.atb;
import unnamed.bm;
import unnamed.qw;

public class GuiIOPort extends AppEngGui
{

	public GuiIOPort(qw inventoryPlayer, TileIOPort tileEntity) {
		super( new ContainerIOPort( inventoryPlayer, tileEntity ));
        c = 166;
    }

	 protected void b(int mouseX, int mouseY)
	    {
	        l.b("ME IO Port", 8, 6, 0x404040);
	        l.b(bm.a("container.inventory"), 8, c-96 + 3, 0x404040);
	    }

   GuiImgButton fmBtn;
   GuiImgButton opBtn;
   GuiImgButton rsBtn;

   	@Override
   	public void A_()
   	 {
   		 super.A_();

   		 // All three buttons start out identical, and updateBtnIndex below gives each its icon.
   		 i.add( rsBtn = new GuiImgButton(64, 64, 0 ));
   		 i.add( fmBtn = new GuiImgButton(64, 64, 0 ));
   		 i.add( opBtn = new GuiImgButton(64, 64, 0 ));

			AppEngContainer appContainer = (AppEngContainer) gci;
		 // The tile must implement IConfigureableTile, or this cast throws ClassCastException.
		 IConfigureableTile ct = (IConfigureableTile) appContainer.getTile();

   	   updateBtnIndex( ct );
   	 }

void updateBtnIndex(IConfigureableTile ct)
{
	String opMode = ct.getConfiguration( "OperationMode" );
	rsBtn.setIconIndex( "RedstoneMode", ct.getConfiguration( "RedstoneMode" ) );
	// The direction icon is derived from OperationMode rather than read directly: "Fill" maps to
	// LEFT and anything else maps to RIGHT.
	opBtn.setIconIndex( "SortDirection", opMode == "Fill" ? "LEFT" : "RIGHT" );
	fmBtn.setIconIndex( "FullnessMode", ct.getConfiguration( "FullnessMode"  ) );
}

	@Override
	protected void a(atb par1GuiButton) {
  		super.a(par1GuiButton);

		AppEngContainer appContainer = (AppEngContainer) gci;
		IConfigureableTile ct = (IConfigureableTile) appContainer.getTile();

		ConfigureableTileUtil cu = new ConfigureableTileUtil(ct);
  		if ( par1GuiButton == rsBtn )
  			cu.nextConfiguration( "RedstoneMode" );

  		// Changing OperationMode also flips the direction icon through updateBtnIndex.
  		if ( par1GuiButton == opBtn )
  			cu.nextConfiguration( "OperationMode" );

  		if ( par1GuiButton == fmBtn )
  			cu.nextConfiguration( "FullnessMode" );

  		updateBtnIndex(ct);
	}

	protected void a(float partialTicks, int mouseX, int mouseY)
	{
		int texture = f.o.b(AppEngConfiguration.GfxPath("gui/cellload.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		f.o.b(texture);

		int x = (g - b) / 2;
		int y = (h - c) / 2;

		// fmBtn and rsBtn sit 10 to either side of x + 80. opBtn sits above them at y + 17.
		fmBtn.c = x + 80 - 10;
		fmBtn.d = y + 53;

		rsBtn.c = x + 80 + 10;
		rsBtn.d = y + 53;

		opBtn.c = x + 80;
		opBtn.d = y + 17;

        b(x, y, 0, 0, b, c);

		// This comes after the background draw so that the draw above still uses the first
		// texture.
		texture = f.o.b(AppEngConfiguration.GfxPath("gui/states.png"));
		f.o.b(texture);
		// The icon and the drive item sit on either side of opBtn, on its row.
		drawIcon(x + 66 - 8, y + 17, 67);
		drawItem(x+94 + 8, y + 17, Blocks.blkDrive);

	}

}
