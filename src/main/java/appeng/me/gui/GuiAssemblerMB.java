package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngPagedGui;
import appeng.me.container.ContainerAssembler;
import appeng.me.tile.TileAssembler;

import org.lwjgl.opengl.GL11;

import unnamed.bm;
import unnamed.la;
import unnamed.qw;

public class GuiAssemblerMB extends AppEngPagedGui
{

	public GuiAssemblerMB(qw inventoryPlayer, TileAssembler tileEntity, la inv) {
		// the container is instanciated and passed to the superclass for handling
		super(new ContainerAssembler(inventoryPlayer, tileEntity, inv));
        // Both c and b are set here. The page buttons below are placed relative to b, so changing
        // b moves them.
        c = 222;
        b = 223;
    }

	 protected void b(int mouseX, int mouseY)
    {
        l.b("ME Molecular Assembler Chamber", 8, 6, 0x404040);
        l.b(bm.a("container.inventory"), 8, c-96 + 3, 0x404040);

        // With no pages, whatever previousPage already holds is drawn unchanged.
        if ( maxPages == 0 )
        {
        	l.b(previousPage, 178, 56, 0x404040);
        }
        else
        {
        	// pageNumber counts from 0, so page 0 of 3 reads "1 / 3". The int sum is evaluated
        	// before the string concatenation.
        	previousPage = 1+ pageNumber + " / " + maxPages;
        	l.b(previousPage, 178, 56, 0x404040);
        }
    }

	protected void a(float partialTicks, int mouseX, int mouseY)
	{
		int texture = f.o.b(AppEngConfiguration.GfxPath("gui/mcontainer.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		f.o.b(texture);

		int x = (g - b) / 2;
		int y = (h - c) / 2;
		// Both page buttons share a column 48 left of the right edge, and prev sits 23 below next.
		next.c = x + b-48;
		next.d = y + 6;
		prev.c = x + b-48;
		prev.d = y + 29;
		b(x, y, 0, 0, b, c);
	}
}
