/*
 * On each player login, sends a chat notice naming the version that getCurrentVersion reports,
 * unless it exactly matches VERSION or IGNORE_VERSION. The other connection callbacks do nothing.
 */
package appeng.common;

import appeng.util.Platform;

import cpw.mods.fml.common.network.IConnectionHandler;
import cpw.mods.fml.common.network.Player;

import unnamed.MinecraftServer;

import unnamed.EntityPlayer;
import unnamed.NetHandler;
import unnamed.NetLoginHandler;
import unnamed.NetworkManager;
import unnamed.Packet1Login;

public class AppEngConnectionHandler implements IConnectionHandler
{

	@Override
	public void playerLoggedIn(Player player, NetHandler netHandler, NetworkManager manager)
	{

		// compareTo returning 0 means the strings are identical; any other difference, even in
		// case, counts as a new version.
		if ( AppEng.myInstance.getCurrentVersion().compareTo( AppEngConfiguration.VERSION ) == 0 )
			return;

		if ( AppEng.myInstance.getCurrentVersion().compareTo( AppEngConfiguration.IGNORE_VERSION ) == 0 )
			return;

		// Sends the message only on the server side. It casts the FML Player to EntityPlayer to
		// reach addChatMessage.
		if ( Platform.isServer() )
			((EntityPlayer) player).addChatMessage("Applied Energistics " + AppEng.myInstance.getCurrentVersion() + " is now available!");

	}

	@Override
	public String connectionReceived(NetLoginHandler netHandler, NetworkManager manager)
	{
		// Returning null lets the login proceed; FML treats a returned string as a reason to
		// refuse the connection.
		return null;
	}

	@Override
	public void connectionOpened(NetHandler netClientHandler, String server, int port, NetworkManager manager)
	{
		return;
	}

	@Override
	public void connectionOpened(NetHandler netClientHandler, MinecraftServer server, NetworkManager manager)
	{
		return;
	}

	@Override
	public void connectionClosed(NetworkManager manager)
	{
		return;
	}

	@Override
	public void clientLoggedIn(NetHandler clientHandler, NetworkManager manager, Packet1Login login)
	{
		return;
	}

}
