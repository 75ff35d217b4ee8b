package appeng.me.gui;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerCrafting;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.lwjgl.opengl.GL11;

import unnamed.atb;
import unnamed.atn;
import unnamed.bq;
import unnamed.ca;
import unnamed.di;
import unnamed.qw;
import unnamed.sr;
import unnamed.ur;

public class GuiCrafting extends AppEngGui
{
	/**
	 * The requested amount. Both the buttons and the text field keep it within 1..4096.
	 */
	int count = 1;

	public GuiCrafting(qw inventoryPlayer, IGridTileEntity tileEntity) {
		super( new ContainerCrafting(inventoryPlayer, tileEntity, null));
        c = 107;
    }

	private atn searchField;
    private atb up1;
    private atb up10;
    private atb up64;
    private atb down1;
    private atb down10;
    private atb down64;
    private atb request;
 @Override
 public void A_()
 {
	 super.A_();

	 // The field shows count and is rewritten every time a button changes it.
	 searchField = new atn(l, 12, 56, 59, l.b);
	 searchField.f(15);
	 searchField.a(false);
	 searchField.e(false);
	 searchField.g(0xffffff);
	 searchField.e(true);
	 searchField.d(false);
	 searchField.b(true);
	 searchField.a( Integer.toString( count ) );

	 // All buttons are created at one position, and the draw method moves each into place on every
	 // frame.
	 i.add(up1 = new atb(1, 238, 94, 42, 20, "+1"));
	 i.add(up10 = new atb(1, 238, 94, 42, 20, "+10"));
	 i.add(up64 = new atb(1, 238, 94, 42, 20, "+64"));

	 i.add(down1 = new atb(1, 238, 94, 42, 20, "-1"));
	 i.add(down10 = new atb(1, 238, 94, 42, 20, "-10"));
	 i.add(down64 = new atb(1, 238, 94, 42, 20, "-64"));

	 i.add(request = new atb(1, 238, 94, 42, 20, "Begin"));
 }

 @Override
 protected void a(atb btn)
 {
	 if ( btn == up1 )
	 {
		 count++;
	 }
	 if ( btn == up10 )
	 {
		 // From 1, +10 gives 10 rather than 11, so steps from the minimum land on round numbers.
		 // +64 likewise gives 64.
		 count += count == 1 ? 9 : 10;
	 }
	 if ( btn == up64 )
	 {
		 count += count == 1 ? 63 : 64;
	 }

	 if ( btn == down1 )
	 {
		 count--;
	 }
	 if ( btn == down10 )
	 {
		 count -= 10;
	 }
	 if ( btn == down64 )
	 {
		 count -= 64;
	 }
	 // The clamp runs after every click, including Begin.
	 if ( count < 1 )
		 count = 1;
	 if ( count > 4096 )
		 count = 4096;

	 searchField.a( Integer.toString( count ) );

	 if ( btn == request )
	 {
		 ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		 DataOutputStream data = new DataOutputStream( bytes );
		 try {
			data.writeInt( 6 );
			data.writeInt( 1 );

			bq compound = new bq();

			bq stackTag = new bq();

			int isSize = 0;
			// The first entry's stack takes count as its size before it is written. With no stack,
			// an empty tag and a size of 0 are sent.
			ur stack = ((sr) gci.c.get( 0 )).c();
			if ( stack != null )
			{
				stack.a = count;
				isSize = stack.a;
				stack.b( stackTag );
			}

			compound.a( "#" + 0 , stackTag );
			compound.a("C"+0 , isSize );

			byte[] byteData = ca.a(compound);
			// The length is written first so the receiver knows how many tag bytes follow.
			data.writeInt( byteData.length  );
			data.write(byteData);

		} catch (IOException e) {
		}

		di packet = new di("AX2AppEng.net",bytes.toByteArray());
		packet.r = false;

		PacketDispatcher.sendPacketToServer(packet);
	 }
 }

 protected void b(int mouseX, int mouseY)
 {
     this.l.b("ME Crafting", 8, 6, 0x404040);
     searchField.f();
 }

 @Override
 protected void a(char typedChar, int keyCode)
 {
     if (this.a(keyCode))
     {
         ;
     }
     else
     {
         // Keys that are not backspace or a digit, or that the field rejects, go to the inherited
         // handler.
         if( (typedChar == 8 || Character.isDigit( typedChar ) ) && searchField.a(typedChar, keyCode) )
         {
        	 try
        	 {
        		 // Text that does not parse leaves count at its previous value.
        		 count = Integer.valueOf( searchField.b() );
        	 }
        	 catch(Exception e)
        	 {
        		 ;
        	 }
        	 // Only the upper clamp rewrites the field. Below 1, count is raised while the typed
        	 // text stays as it is.
        	 if ( count < 1 )
    			 count = 1;
    		 if ( count > 4096 )
    		 {
    			 count = 4096;
    			 searchField.a( ""+count );
    		 }
         }
         else
         {
             super.a(typedChar, keyCode);
         }
     }
 }


 protected void a(float partialTicks, int mouseX, int mouseY)
 {
     int texture = f.o.b(AppEngConfiguration.GfxPath("gui/crafting.png"));
     GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
     f.o.b(texture);

     int x = (g - b) / 2;
     int y = (h - c) / 2;

     // Each row holds three buttons 50 apart, and the minus row sits 50 below the plus row.
     up1.c = x + 65 - 46;
     up1.d = y + 8 + 18;

     up10.c = x + 115 - 46;
     up10.d = y + 8 + 18;

     up64.c = x + 165 - 46;
     up64.d = y + 8 + 18;

     down1.c = x + 65 - 46;
     down1.d = y + 58 + 18;

     down10.c = x + 115 - 46;
     down10.d = y + 58 + 18;

     down64.c = x + 165 - 46;
     down64.d = y + 58 + 18;

     request.c = x + 120;
     request.d = y + 51;

     b(x, y, 0, 0, b, c);
 }


}
