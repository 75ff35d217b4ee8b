package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerChest;
import appeng.me.tile.TileChest;

import org.lwjgl.opengl.GL11;

import unnamed.bm;
import unnamed.qw;

public class GuiChest extends AppEngGui
{

	public GuiChest(qw inventoryPlayer, TileChest tileEntity) {
		// the container is instanciated and passed to the superclass for handling
		super(new ContainerChest(inventoryPlayer, tileEntity));
        // This is taller than the 222 used by the other screens, so the inventory label offset is
        // +5: 246 - 96 + 5 = 155.
        c = 246;
    }

	 protected void b(int mouseX, int mouseY)
    {
        l.b("ME Chest", 8, 10, 0x404040);
        l.b(bm.a("container.inventory"), 8, c-96 + 5, 0x404040);
    }

	protected void a(float partialTicks, int mouseX, int mouseY)
	{
		int texture = f.o.b(AppEngConfiguration.GfxPath("gui/me_chest.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		f.o.b(texture);

		// This is recomputed on every draw rather than stored, so it follows any change in g and
		// h.
		int x = (g - b) / 2;
		int y = (h - c) / 2;
		b(x, y, 0, 0, b, c);
	}



}
