/*
 * Stand-in for the game engine's world provider: the dimension and its ground level.
 */
package unnamed;

public class WorldProvider
{
	public int dimensionId;

	public int getAverageGroundLevel()
	{
		// Always 64 here; the game gives 4 on flat worlds.
		return 64;
	}
}
