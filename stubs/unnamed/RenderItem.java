/*
 * Renderer stand-in for the game's item renderer: draws nothing.
 */
package unnamed;

public class RenderItem
{
	public float zLevel;

	public void renderItemAndEffectIntoGUI(FontRenderer font, RenderEngine engine, ItemStack is, int x, int y)
	{
	}

	public void renderItemOverlayIntoGUI(FontRenderer font, RenderEngine engine, ItemStack is, int x, int y)
	{
	}
}
