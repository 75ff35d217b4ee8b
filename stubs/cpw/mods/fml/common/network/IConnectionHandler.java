/*
 * Stand-in for the mod loader's connection handler: told when a player connects and logs in.
 */
package cpw.mods.fml.common.network;

import unnamed.MinecraftServer;
import unnamed.NetHandler;
import unnamed.NetLoginHandler;
import unnamed.NetworkManager;
import unnamed.Packet1Login;

public interface IConnectionHandler
{
	void playerLoggedIn(Player player, NetHandler netHandler, NetworkManager manager);

	String connectionReceived(NetLoginHandler netHandler, NetworkManager manager);

	void connectionOpened(NetHandler netClientHandler, String server, int port, NetworkManager manager);

	void connectionOpened(NetHandler netClientHandler, MinecraftServer server, NetworkManager manager);

	void connectionClosed(NetworkManager manager);

	void clientLoggedIn(NetHandler clientHandler, NetworkManager manager, Packet1Login login);
}
