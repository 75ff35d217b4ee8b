/*
 * Stand-in for the mod loader's network registry: GUI handlers by mod, connection handlers, and
 * packet handlers by channel for each side.
 */
package cpw.mods.fml.common.network;

import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NetworkRegistry
{
	private static final NetworkRegistry INSTANCE = new NetworkRegistry();

	public final Map<Object, IGuiHandler> guiHandlers = new IdentityHashMap<Object, IGuiHandler>();
	public final List<IConnectionHandler> connectionHandlers = new ArrayList<IConnectionHandler>();
	public final Map<String, IPacketHandler> clientChannels = new LinkedHashMap<String, IPacketHandler>();
	public final Map<String, IPacketHandler> serverChannels = new LinkedHashMap<String, IPacketHandler>();

	public static NetworkRegistry instance()
	{
		return INSTANCE;
	}

	public void registerGuiHandler(Object mod, IGuiHandler handler)
	{
		guiHandlers.put(mod, handler);
	}

	public void registerConnectionHandler(IConnectionHandler handler)
	{
		connectionHandlers.add(handler);
	}

	public void registerChannel(IPacketHandler handler, String channel)
	{
		registerChannel(handler, channel, Side.CLIENT);
		registerChannel(handler, channel, Side.SERVER);
	}

	/**
	 * A second handler for a channel on one side replaces the first in this stub, whereas the mod
	 * loader keeps every handler registered for that channel.
	 */
	public void registerChannel(IPacketHandler handler, String channel, Side side)
	{
		(side == Side.CLIENT ? clientChannels : serverChannels).put(channel, handler);
	}
}
