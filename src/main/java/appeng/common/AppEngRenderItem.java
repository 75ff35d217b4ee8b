package appeng.common;

import org.lwjgl.opengl.GL11;

import unnamed.FontRenderer;
import unnamed.ItemStack;
import unnamed.RenderEngine;
import unnamed.RenderItem;

/**
 * Item renderer for slots whose counts go past a normal stack (network and crafting-monitor
 * slots): the item itself is drawn by the wrapped renderer, and the count is shortened to at
 * most four characters, 1234 as "1k" and 2500000 as "2m".
 */
public class AppEngRenderItem extends RenderItem
{

	private final RenderItem parent;

	public AppEngRenderItem(RenderItem wrapped)
	{
		parent = wrapped;
	}

	@Override
	public void renderItemAndEffectIntoGUI(FontRenderer fontRenderer, RenderEngine renderEngine, ItemStack stack, int x, int y)
	{
		// The wrapped renderer draws at this renderer's depth, since screens set zLevel on this
		// one.
		parent.zLevel = zLevel;
		parent.renderItemAndEffectIntoGUI(fontRenderer, renderEngine, stack, x, y);
	}

	@Override
	public void renderItemOverlayIntoGUI(FontRenderer fontRenderer, RenderEngine renderEngine, ItemStack stack, int x, int y)
	{
		if ( stack == null )
			return;

		// The wrapped renderer draws the damage bar of a single item, so it prints no count.
		ItemStack single = stack.copy();
		single.stackSize = 1;
		parent.zLevel = zLevel;
		parent.renderItemOverlayIntoGUI(fontRenderer, renderEngine, single, x, y);

		// A count of 1 is not drawn, as the game does for single items.
		if ( stack.stackSize > 1 )
		{
			String count = shortCount(stack.stackSize);
			// Lighting is turned off for the text and depth testing so that it draws over the
			// item; both are turned back on after.
			GL11.glDisable(GL11.GL_LIGHTING);
			GL11.glDisable(GL11.GL_DEPTH_TEST);
			// Right-aligned at the slot's lower right corner, where the game puts counts.
			fontRenderer.drawString(count, x + 17 - fontRenderer.getStringWidth(count), y + 9, 0xFFFFFF);
			GL11.glEnable(GL11.GL_LIGHTING);
			GL11.glEnable(GL11.GL_DEPTH_TEST);
		}
	}

	static String shortCount(int count)
	{
		// Integer division rounds down: 1999 shows as "1k" and 2500000 as "2m".
		if ( count < 1000 )
			return Integer.toString(count);
		if ( count < 1000000 )
			return count / 1000 + "k";
		return count / 1000000 + "m";
	}
}
