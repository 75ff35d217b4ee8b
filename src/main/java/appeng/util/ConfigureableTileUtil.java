package appeng.util;

import appeng.api.me.tiles.IConfigureableTile;
import appeng.common.AppEngPacketHandlerBase;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import unnamed.Packet250CustomPayload;
import unnamed.TileEntity;

/**
 * Changes a setting of a tile from its screen: the client copy moves on at once, so the screen
 * shows the new value, and the server is told that value (type 8: x, y, z, setting name, value).
 * Sending the value rather than "next" keeps both sides equal even if they were not before.
 */
public class ConfigureableTileUtil
{

	private final IConfigureableTile tile;

	public ConfigureableTileUtil(IConfigureableTile ct)
	{
		tile = ct;
	}

	public String nextConfiguration(String name)
	{
		// The local tile moves first; its new value is both what gets sent and what is returned.
		String value = tile.nextConfiguration(name);

		// Only the client sends. On the server, or for a tile that is not a TileEntity and so has
		// no coordinates, the change stays local.
		if ( Platform.isClient() && tile instanceof TileEntity )
		{
			TileEntity te = (TileEntity) tile;
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(bytes);
			try
			{
				data.writeInt(AppEngPacketHandlerBase.PACKET_CONFIGURE_TILE);
				data.writeInt(te.xCoord);
				data.writeInt(te.yCoord);
				data.writeInt(te.zCoord);
				data.writeUTF(name);
				data.writeUTF(value);
			}
			catch (IOException e)
			{
				// writeUTF throws for a string over 65535 encoded bytes; then nothing is sent and
				// the client keeps a value the server never hears of.
				return value;
			}

			Packet250CustomPayload packet = new Packet250CustomPayload("AX2AppEng.net", bytes.toByteArray());
			packet.isChunkDataPacket = false;
			PacketDispatcher.sendPacketToServer(packet);
		}

		return value;
	}
}
