package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerInterface;
import appeng.me.tile.TileInterface;

import org.lwjgl.opengl.GL11;

import unnamed.bm;
import unnamed.qw;

public class GuiInterface extends AppEngGui
{

	public GuiInterface(qw inventoryPlayer, TileInterface tileEntity)
	{
		// the container is instanciated and passed to the superclass for
		// handling
		super(new ContainerInterface(inventoryPlayer, tileEntity));
		// Labels derived from c move with it: inventory at 196 - 96 + 3 = 103, and Processing at
		// 196 - 126 + 3 = 73.
		c = 196;
	}

	protected void b(int mouseX, int mouseY)
	{

		this.l.b("ME Interface", 8, 6, 0x404040);
		this.l.b("Export Config", 8, 23, 0x404040);
		// The two column headers share y 23, at x 8 and x 96.
		this.l.b("Exported Items", 96, 23, 0x404040);
		this.l.b(bm.a("container.inventory"), 8, c - 96 + 3, 0x404040);
		this.l.b( "Processing", 8, c - 126 + 3, 0x404040);
	}
	
	protected void a(float partialTicks, int mouseX, int mouseY)
	{
		int texture = this.f.o.b(AppEngConfiguration.GfxPath("gui/me_interface.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.f.o.b(texture);

		int x = (this.g - this.b) / 2;
		int y = (this.h - this.c) / 2;
		this.b(x, y, 0, 0, this.b, this.c);
	}

}
