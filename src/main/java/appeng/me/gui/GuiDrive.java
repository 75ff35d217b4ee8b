package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerDrive;
import appeng.me.tile.TileDrive;

import org.lwjgl.opengl.GL11;

import unnamed.bm;
import unnamed.qw;

public class GuiDrive extends AppEngGui
{

	public GuiDrive(qw inventoryPlayer, TileDrive tileEntity) {
		// the container is instanciated and passed to the superclass for handling
		super(new ContainerDrive(inventoryPlayer, tileEntity));
        // At 222, the inventory label lands at 222 - 96 + 3 = 129.
        c = 222;
    }

	 protected void b(int mouseX, int mouseY)
    {
        l.b("ME Drive", 8, 6, 0x404040);
        l.b(bm.a("container.inventory"), 8, c-96 + 3, 0x404040);
    }

	protected void a(float partialTicks, int mouseX, int mouseY)
	{
		// This uses a fixed path rather than AppEngConfiguration.GfxPath, unlike GuiDriveSmall.
		int texture = f.o.b("/gui/container.png");
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		f.o.b(texture);

		int x = (g - b) / 2;
		int y = (h - c) / 2;
		b(x, y, 0, 0, b, c);
	}



}
