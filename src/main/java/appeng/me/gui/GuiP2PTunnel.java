package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerP2PTunnel;
import appeng.me.tile.TileP2PTunnel;

import org.lwjgl.opengl.GL11;

import unnamed.bm;
import unnamed.qw;

/**
 * Screen for a TileP2PTunnel with only titles and a plain background.
 */
public class GuiP2PTunnel extends AppEngGui {

	public GuiP2PTunnel(qw inventoryPlayer, TileP2PTunnel tileEntity) {
		super(new ContainerP2PTunnel(inventoryPlayer, tileEntity));
		// 114 + 6 * 18 = 222.
		c = 114 + 6 * 18;
	}

	/**
	 * Draw the foreground layer of the GuiContainer (titles).
	 */
	protected void b(int mouseX, int mouseY) {
		l.b("ME P2P Tunnel", 8, 6, 4210752);
		// With c = 222 this label sits at y 129 (222 - 96 + 3).
		l.b(bm.a("container.inventory"), 8, (c - 96) + 3, 4210752);
	}

	/**
	 * Draw the background layer for the GuiContainer (everything behind the items)
	 */
	protected void a(float partialTicks, int mouseX, int mouseY) {
		int texture = f.o.b("/gui/container.png");
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		f.o.b(texture);
		int x = (g - b) / 2;
		int y = (h - c) / 2;
		b(x, y, 0, 0, b, c);
	}
}
