/*
 * Reads the leading int packet type and hands the rest of the stream to the matching branch.
 * Unknown types are dropped without a message. A short or corrupt stream throws IOException, which
 * is logged. By then, earlier reads may already have changed a tile, because handleTilePacket runs
 * before the settings are read.
 */
package appeng.common;

import appeng.api.me.tiles.IConfigureableTile;
import appeng.gui.AppEngPagedGui;
import appeng.me.IMENetworkContainer;
import appeng.me.NetworkedIMEI;

import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.Player;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import unnamed.CompressedStreamTools;
import unnamed.EntityPlayer;
import unnamed.Minecraft;
import unnamed.NBTBase;
import unnamed.NBTTagCompound;
import unnamed.NetworkManager;
import unnamed.Packet250CustomPayload;
import unnamed.TileEntity;

/**
 * Client side of the channel: tile descriptions (0), the network view of the open screen (2) and
 * the page of a paged screen (11).
 */
public class AppEngClientPacketHandler extends AppEngPacketHandlerBase implements IPacketHandler
{

	@Override
	public void onPacketData(NetworkManager manager, Packet250CustomPayload packet, Player player)
	{
		// Only an EntityPlayer has the world and open container that the branches below use.
		if ( !(player instanceof EntityPlayer) || packet.data == null )
			return;

		EntityPlayer p = (EntityPlayer) player;
		DataInputStream data = new DataInputStream(new ByteArrayInputStream(packet.data));

		try
		{
			int type = data.readInt();
			switch (type)
			{
			case PACKET_TILE:
				tileDescription(p, data);
				break;
			case PACKET_NMEIINV:
				// The network view applies only while the open screen holds a networked inventory;
				// otherwise the packet is ignored.
				if ( p.openContainer instanceof IMENetworkContainer )
				{
					IMENetworkContainer c = (IMENetworkContainer) p.openContainer;
					NetworkedIMEI imei = c.GetNetworkIME();
					if ( imei != null )
					{
						imei.readPacket(packet);
						// update runs after readPacket so the screen redraws from the new
						// contents.
						c.update();
					}
				}
				break;
			case PACKET_UPDATE_PAGENUM:
			{
				// Both ints are read before the screen check, so they are used up even when no
				// paged screen is open.
				int page = data.readInt();
				int pages = data.readInt();
				Object screen = Minecraft.getMinecraft().currentScreen;
				if ( screen instanceof AppEngPagedGui )
				{
					((AppEngPagedGui) screen).pageNumber = page;
					((AppEngPagedGui) screen).maxPages = pages;
				}
				break;
			}
			}
		}
		catch (IOException e)
		{
			AppEng.log("Unreadable packet from the server: " + e.getMessage());
		}
	}

	/**
	 * Type 0: x, y, z, the tile's own data, then (for configurable tiles) the rest of the packet
	 * is the compressed NBT of its settings.
	 */
	private void tileDescription(EntityPlayer p, DataInputStream data) throws IOException
	{
		int x = data.readInt();
		int y = data.readInt();
		int z = data.readInt();

		// Looked up in the client's own world. If there is no tile at the position, the rest of
		// the packet is dropped.
		TileEntity te = p.worldObj.getBlockTileEntity(x, y, z);
		if ( te == null )
			return;

		// The tile must read exactly its own bytes, because whatever is left is decompressed as
		// settings.
		if ( te instanceof IAppEngNetworkTile )
			((IAppEngNetworkTile) te).handleTilePacket(data);

		// available() counts the unread bytes of the in-memory array, so it is the exact size of
		// the settings block; zero means none were sent.
		if ( te instanceof IConfigureableTile && data.available() > 0 )
		{
			byte[] rest = new byte[data.available()];
			data.readFully(rest);
			NBTTagCompound settings = CompressedStreamTools.decompress(rest);
			for (Object tag : settings.getTags())
			{
				// Each tag's name is a setting name and its string value is the option, applied
				// one tag at a time.
				String name = ((NBTBase) tag).getName();
				try
				{
					((IConfigureableTile) te).setConfiguration(name, settings.getString(name));
				}
				catch (IllegalArgumentException e)
				{
					// a setting this side does not know is skipped.
				}
			}
		}

		// Marked only after the fields and settings are applied, so the redraw sees the final
		// state.
		if ( te instanceof AppEngTile )
			((AppEngTile) te).markForUpdate();
	}
}
