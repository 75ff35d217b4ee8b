/*
 * Stand-in for the game engine's connection handler; the host program has one local connection.
 */
package unnamed;

public class NetHandler
{
}
