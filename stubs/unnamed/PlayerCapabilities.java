/*
 * Stand-in for the game engine's player abilities.
 */
package unnamed;

public class PlayerCapabilities
{
	public boolean isCreativeMode;
}
