/*
 * Renderer stand-in for the game's lighting switches: nothing to switch.
 */
package unnamed;

public class RenderHelper
{
	public static void disableStandardItemLighting()
	{
	}
}
