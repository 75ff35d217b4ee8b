/*
 * Stand-in for the mod loader's packet sender: packets reach the other side's handler for their
 * channel (queued, delivered after the current action, like the network would).
 */
package cpw.mods.fml.common.network;

import unnamed.MinecraftServer;
import unnamed.Packet;

public class PacketDispatcher
{
	public static void sendPacketToServer(Packet packet)
	{
		MinecraftServer.getServer().queuePacket(packet, false);
	}

	/**
	 * The player is ignored here; FML sends the packet to that player alone.
	 */
	public static void sendPacketToPlayer(Packet packet, Player player)
	{
		MinecraftServer.getServer().queuePacket(packet, true);
	}
}
