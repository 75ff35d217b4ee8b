/*
 * Stand-in for the game engine's server-side login handler.
 */
package unnamed;

public class NetLoginHandler extends NetHandler
{
}
