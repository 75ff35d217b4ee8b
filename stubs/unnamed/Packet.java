/*
 * Stand-in for the game engine's network packet.
 */
package unnamed;

public abstract class Packet
{
	public boolean isChunkDataPacket;
}
