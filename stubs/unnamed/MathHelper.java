/*
 * Stand-in for the game engine's math helpers.
 */
package unnamed;

public class MathHelper
{
	public static int floor_double(double d)
	{
		int i = (int) d;
		return d < i ? i - 1 : i;
	}
}
