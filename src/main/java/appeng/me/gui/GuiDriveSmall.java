package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerDriveSmall;
import appeng.me.tile.TileDrive;

import org.lwjgl.opengl.GL11;

import unnamed.bm;
import unnamed.qw;

public class GuiDriveSmall extends AppEngGui
{

	public GuiDriveSmall(qw inventoryPlayer, TileDrive tileEntity) {
		// the container is instanciated and passed to the superclass for handling
		super(new ContainerDriveSmall(inventoryPlayer, tileEntity));
        // Shorter than GuiDrive: at 166 the inventory label lands at 166 - 96 + 3 = 73.
        c = 166;
    }

	 protected void b(int mouseX, int mouseY)
    {
        l.b("ME Drive", 8, 6, 0x404040);
        l.b(bm.a("container.inventory"), 8, c-96 + 3, 0x404040);
    }

	protected void a(float partialTicks, int mouseX, int mouseY)
	{
		// Same title as GuiDrive, but with its own texture resolved through
		// AppEngConfiguration.GfxPath.
		int texture = f.o.b(AppEngConfiguration.GfxPath("gui/me_drive.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		f.o.b(texture);

		int x = (g - b) / 2;
		int y = (h - c) / 2;
		b(x, y, 0, 0, b, c);
	}

}
