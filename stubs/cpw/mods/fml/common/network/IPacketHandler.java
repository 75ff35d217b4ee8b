/*
 * Stand-in for the mod loader's packet handler: receives the packets of its channels.
 */
package cpw.mods.fml.common.network;

import unnamed.NetworkManager;
import unnamed.Packet250CustomPayload;

public interface IPacketHandler
{
	void onPacketData(NetworkManager manager, Packet250CustomPayload packet, Player player);
}
