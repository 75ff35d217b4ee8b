/*
 * Stand-in for the game engine's network connection.
 */
package unnamed;

public interface NetworkManager
{
}
