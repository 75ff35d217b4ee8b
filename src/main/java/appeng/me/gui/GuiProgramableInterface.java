package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerProgramableInterface;
import appeng.me.tile.TileProgramableInterface;

import org.lwjgl.opengl.GL11;

import unnamed.bm;
import unnamed.qw;

/**
 * Screen for a TileProgramableInterface with titles and a plain background.
 */
public class GuiProgramableInterface extends AppEngGui {

	public GuiProgramableInterface(qw inventoryPlayer, TileProgramableInterface tileEntity) {
		super(new ContainerProgramableInterface(inventoryPlayer, tileEntity));
		// 114 + 6 * 18 = 222.
		c = 114 + 6 * 18;
	}

	@Override
	protected void b(int mouseX, int mouseY) {
		l.b("ME Programable Interfacce", 8, 6, 0x404040);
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
