package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerStorageBus;
import appeng.me.tile.TileStorageBus;

import org.lwjgl.opengl.GL11;

import unnamed.bm;
import unnamed.la;
import unnamed.qw;

/**
 * Screen for a TileStorageBus; upgrades is handed straight to the container.
 */
public class GuiStorageBus extends AppEngGui {

	public GuiStorageBus(qw inventoryPlayer, TileStorageBus tileEntity, la upgrades) {
		super(new ContainerStorageBus(inventoryPlayer, tileEntity, upgrades));
		// 114 + 6 * 18 = 222.
		c = 114 + 6 * 18;
	}

	@Override
	protected void b(int mouseX, int mouseY) {
		l.b("ME Storage Bus", 8, 6, 0x404040);
		// With c = 222 the label lands at y 129.
		l.b(bm.a("container.inventory"), 8, (c - 96) + 3, 0x404040);
	}

	@Override
	protected void a(float partialTicks, int mouseX, int mouseY) {
		int texture = this.f.o.b("/gui/container.png");
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.f.o.b(texture);
		int x = (g - b) / 2;
		int y = (h - c) / 2;
		b(x, y, 0, 0, b, c);
	}
}
