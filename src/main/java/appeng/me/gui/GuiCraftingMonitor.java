package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngPagedGui;
import appeng.me.container.ContainerCraftingMonitor;
import appeng.me.tile.TileCraftingMonitor;

import org.lwjgl.opengl.GL11;

import unnamed.atb;
import unnamed.qw;

public class GuiCraftingMonitor extends AppEngPagedGui
{

	public GuiCraftingMonitor(qw inventoryPlayer, TileCraftingMonitor tileEntity) {
		// the container is instanciated and passed to the superclass for handling
		super(new ContainerCraftingMonitor(inventoryPlayer, tileEntity));
        c = 210;
    }

	/**
	 * Both overrides only delegate to the superclass.
	 */
	@Override
	public void A_()
	{
		super.A_();

	}

	@Override
	protected void a(atb btn)
 	{
		super.a(btn);
 	}

	 protected void b(int mouseX, int mouseY)
    {
        l.b("ME Crafting Monitor", 8, 6, 0x404040);
        l.b("Currently Crafting", 8, 21, 0x404040);
        l.b("Missing Materials", 8, 89, 0x404040);
    }

	protected void a(float partialTicks, int mouseX, int mouseY)
	{
		int texture = f.o.b(AppEngConfiguration.GfxPath("gui/me_craftingmon.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		f.o.b(texture);

		int x = (g - b) / 2;
		int y = (h - c) / 2;
		// prev sits at x + 9 and next at x + 127, both on row y + 155.
		prev.c = x+9;
		prev.d = y+155;
		next.c = x+169-42;
		next.d = y+155;
		b(x, y, 0, 0, b, c);
		// Placed 30 below the bottom edge of the image and 12 left of its left edge.
		drawTooltip(x-12, y+c+30, b, "To Cancel a job or sub-job,\nLeft shift+click the item.");
	}

}
