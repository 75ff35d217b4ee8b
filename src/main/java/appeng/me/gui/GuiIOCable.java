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

import unnamed.atb;
import unnamed.bm;
import unnamed.qw;

public class GuiIOCable extends AppEngGui
{
	public GuiIOCable(qw inventoryPlayer, ITileIOCable tileEntity) {
		super( new ContainerIOCable( inventoryPlayer, tileEntity ));
        c = 166;
        // Any tile that is not a TileInputCable gets the export bus title.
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
     * Created in A_ and repositioned on every frame by the draw method.
     */
    GuiImgButton rsBtn;
    GuiImgButton sBtn;
    String name;

  	@Override
  	protected void a(atb par1GuiButton)
  	{
  		super.a(par1GuiButton);

		// The tile must implement IConfigureableTile, or this cast throws ClassCastException.
		AppEngContainer appContainer = (AppEngContainer) gci;
		IConfigureableTile ct = (IConfigureableTile) appContainer.getTile();


		ConfigureableTileUtil cu = new ConfigureableTileUtil(ct);
  		// Each button advances only its own setting to the next value.
  		if ( par1GuiButton == rsBtn )
  			cu.nextConfiguration( "RedstoneMode" );

  		if ( par1GuiButton == sBtn )
  			cu.nextConfiguration( "StackMode" );

  		// Icons are refreshed right after the change so they show the new setting.
  		updateBtnIndex(ct);
  	}


 	@Override
 	public void A_()
 	 {
 		 super.A_();

 		 i.add( rsBtn = new GuiImgButton(64, 64, 0 ));
 		 i.add( sBtn = new GuiImgButton(64, 64, 16 ));

		AppEngContainer appContainer = (AppEngContainer) gci;
		IConfigureableTile ct = (IConfigureableTile) appContainer.getTile();
		// Icons are set from the tile's current settings so they are correct when the screen
		// opens.
		updateBtnIndex(ct);
 	 }

void updateBtnIndex(IConfigureableTile ct)
{
 		rsBtn.setIconIndex( "RedstoneMode", ct.getConfiguration( "RedstoneMode" ));
 		sBtn.setIconIndex( "StackMode", ct.getConfiguration( "StackMode" ) );
}

	 protected void b(int mouseX, int mouseY)
    {
        l.b( name, 8, 6, 0x404040);
        l.b(bm.a("container.inventory"), 8, c-96 + 3, 0x404040);
    }

	protected void a(float partialTicks, int mouseX, int mouseY)
	{
		int texture = f.o.b(AppEngConfiguration.GfxPath("gui/me_bus.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		f.o.b(texture);

		int x = (g - b) / 2;
		int y = (h - c) / 2;

		// The two buttons are stacked in one column, 22 apart.
		rsBtn.c = x + 126;
		rsBtn.d = y + 24;

		sBtn.c = x + 126;
		sBtn.d = y + 46;

		b(x, y, 0, 0, b, c);
	}

}
