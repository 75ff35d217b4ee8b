package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerAssembler;
import appeng.me.tile.TileAssembler;

import org.lwjgl.opengl.GL11;

import unnamed.bm;
import unnamed.la;
import unnamed.qw;

public class GuiAssembler extends AppEngGui
{

	public GuiAssembler(qw inventoryPlayer, TileAssembler tileEntity, la inv) {
		// the container is instanciated and passed to the superclass for handling
		super(new ContainerAssembler(inventoryPlayer, tileEntity, inv));
        // Labels that use c move with it. At 222 the inventory label sits at 222 - 96 + 3 = 129.
        c = 222;
    }

	 protected void b(int mouseX, int mouseY)
    {
        l.b("ME Pattern Provider", 8, 6, 0x404040);
        l.b(bm.a("container.inventory"), 8, c-96 + 3, 0x404040);
    }

	protected void a(float partialTicks, int mouseX, int mouseY)
	{
		int texture = f.o.b("/gui/container.png");
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		f.o.b(texture);

		// Halving the difference centers the image. Odd differences round down.
		int x = (g - b) / 2;
		int y = (h - c) / 2;
		b(x, y, 0, 0, b, c);
	}



}
