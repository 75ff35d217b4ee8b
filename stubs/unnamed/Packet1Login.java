/*
 * Stand-in for the game engine's login packet.
 */
package unnamed;

public class Packet1Login extends Packet
{
}
