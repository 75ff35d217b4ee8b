package appeng.common;

import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.gui.AppEngContainer;
import appeng.me.AppEngCellRegistry;
import appeng.me.IMENetworkContainer;
import appeng.me.NetworkedIMEI;
import appeng.me.container.ContainerCraftingMonitor;
import appeng.me.container.ContainerPreformatter;
import appeng.me.crafting.CraftingJobPacket;
import appeng.me.tile.TilePreformatter;

import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.CompressedStreamTools;
import unnamed.EntityPlayerMP;
import unnamed.ItemStack;
import unnamed.NBTTagCompound;
import unnamed.NetworkManager;
import unnamed.Packet;
import unnamed.Packet250CustomPayload;
import unnamed.TileEntity;

/**
 * Server side of the channel: what players' screens ask for. Packets that act on a screen go to
 * the container the player has open; packets naming a tile (8, 9) are only taken for the tile of
 * that container.
 */
public class AppEngServerPacketHandler extends AppEngPacketHandlerBase implements IPacketHandler
{

	@Override
	public void onPacketData(NetworkManager manager, Packet250CustomPayload packet, Player player)
	{
		// Only a server player has a container to act on. Packets with no payload are dropped.
		if ( !(player instanceof EntityPlayerMP) || packet.data == null )
			return;

		EntityPlayerMP p = (EntityPlayerMP) player;
		DataInputStream data = new DataInputStream(new ByteArrayInputStream(packet.data));

		try
		{
			int type = data.readInt();
			// c is null when the open screen is not one of the mod's. Packets that need it are
			// then ignored without reading their remaining fields.
			AppEngContainer c = p.openContainer instanceof AppEngContainer ? (AppEngContainer) p.openContainer : null;

			switch (type)
			{
			case PACKET_NMEIINV:
				// This is handled apart from c, because any IMENetworkContainer screen can ask for
				// a view.
				requestView(p, data);
				break;
			case PACKET_CLICK_SLOTME:
				if ( c != null )
				{
					int idx = data.readInt();
					int button = data.readInt();
					int modifiers = data.readInt();
					// The index, button and modifiers come first, then the item in
					// CraftingJobPacket form. The container decides what the click does.
					c.clickSlotME(p, idx, CraftingJobPacket.readItem(data), button, modifiers);
				}
				break;
			case PACKET_CLICK_CRAFTME:
				if ( c != null )
				{
					// The three ints the client sends ahead of the item are skipped so the item
					// can be read.
					data.readInt();
					data.readInt();
					data.readInt();
					craftGui(p, c, CraftingJobPacket.readItem(data));
				}
				break;
			case PACKET_CLICK_SLOTCRAFT:
				if ( c != null )
				{
					int idx = data.readInt();
					int button = data.readInt();
					int modifiers = data.readInt();
					c.clickSlotCraft(p, idx, button, modifiers);
				}
				break;
			case PACKET_ENCODE_PREFORMATTER:
				// Only the preformatter's own screen may change its cell.
				if ( c instanceof ContainerPreformatter )
					preformat(((ContainerPreformatter) c).tileEntity, data);
				break;
			case PACKET_REQUEST:
				if ( c != null )
					craftingRequest(c, data);
				break;
			case PACKET_CONFIGURE_TILE:
				// c may be null; containerTile then finds no tile, and only the fields are read.
				configureTile(p, c, data);
				break;
			case PACKET_ACTION_TILE:
			{
				// Java reads the arguments left to right, giving x, y and z in that order. Any
				// position other than the open screen's tile gives null and the action is skipped.
				TileEntity te = containerTile(c, data.readInt(), data.readInt(), data.readInt());
				// The action is read even when the tile was refused.
				int action = data.readInt();
				if ( te instanceof AppEngTile )
					((AppEngTile) te).actionHandler(p, action, data);
				break;
			}
			case PACKET_CHANGE_PAGE:
				// The page number goes to the container exactly as it was sent.
				if ( c != null )
					c.setPage(data.readInt());
				break;
			case PACKET_CANCEL_CRAFTING:
				if ( c instanceof ContainerCraftingMonitor )
					cancelCrafting((ContainerCraftingMonitor) c, data);
				break;
			case PACKET_ENCODE_ASSEMBLER:
				// The container reads the rest of the stream itself.
				if ( c != null )
					c.onContainerPacket(type, p, data);
				break;
			}
		}
		catch (IOException e)
		{
			// A short or broken packet is logged and dropped. Any work done before the failure
			// stays done.
			AppEng.log("Unreadable packet from " + p.getEntityName() + ": " + e.getMessage());
		}
	}

	/**
	 * Type 2: int length, UTF view name; the answer is the view's items and figures.
	 */
	private void requestView(EntityPlayerMP p, DataInputStream data) throws IOException
	{
		// The length goes unused because readUTF carries its own length prefix.
		data.readInt();
		String view = data.readUTF();
		if ( !(p.openContainer instanceof IMENetworkContainer) )
			return;

		NetworkedIMEI imei = ((IMENetworkContainer) p.openContainer).GetNetworkIME();
		if ( imei == null )
			return;

		try
		{
			// valueOf accepts only the exact constant name and throws for anything else; the catch
			// below handles that.
			imei.requestItems = AppEngConfiguration.ViewItems.valueOf(view);
		}
		catch (IllegalArgumentException e)
		{
			// an unknown view keeps the last one.
		}

		// The view is refreshed and sent back even after an unknown name, so the client still gets
		// the current state.
		imei.update();
		PacketDispatcher.sendPacketToPlayer(imei.getDataPacket(), (Player) p);
	}

	/**
	 * Type 5: the screen's grid opens the crafting request screen for the item.
	 */
	private void craftGui(EntityPlayerMP p, AppEngContainer c, ItemStack what)
	{
		if ( what == null || !(c.getTile() instanceof IGridTileEntity) )
			return;

		IGridTileEntity gte = (IGridTileEntity) c.getTile();
		IGridInterface grid = gte.getGrid();
		if ( grid == null )
			return;

		try
		{
			grid.craftGui(p, gte, what);
		}
		catch (AppEngTileMissingException e)
		{
			AppEng.log("Crafting screen not opened, the controller is missing.");
		}
	}

	/**
	 * Type 4: int length, the name's bytes. With a cell in the slot, the cell gets the name and
	 * the type list (empty list: no format); without a cell, the type list is cleared.
	 */
	private void preformat(TilePreformatter tp, DataInputStream data) throws IOException
	{
		int len = data.readInt();
		// The length is checked against the bytes left, so a bad length cannot allocate a large
		// array or read past the packet. For example, len 5 with 3 bytes left throws.
		if ( len < 0 || len > data.available() )
			throw new IOException("Invalid name length: " + len);
		byte[] name = new byte[len];
		data.readFully(name);

		ItemStack cell = tp.cellinv.getStackInSlot(0);
		// Without a cell, the type slots are emptied instead, and each set notifies the tile.
		if ( cell == null )
		{
			for (int x = 0; x < tp.types.getSizeInventory(); x++)
				tp.types.setInventorySlotContents(x, null);
			return;
		}

		IMEInventoryHandler handler = AppEngCellRegistry.getCellHandler(cell);
		// A stack that no cell handler knows is left unchanged.
		if ( handler == null )
			return;

		// Empty slots are skipped so that gaps never reach the cell. No types at all gives the
		// empty list, which removes the format.
		List types = new ArrayList();
		for (int x = 0; x < tp.types.getSizeInventory(); x++)
			if ( tp.types.getStackInSlot(x) != null )
				types.add(tp.types.getStackInSlot(x));

		// new String(bytes) decodes with the platform's default charset.
		handler.setName(new String(name));
		handler.setPreformattedItems(types);
		// The handler changed the cell without going through the slots, so the change is reported
		// to the slot's owner here.
		tp.cellinv.onInventoryChanged();
	}

	/**
	 * Type 6: int entries, int length, compressed NBT with "#x" (the item) and "Cx" (its count);
	 * each entry is requested from the grid of the screen's tile.
	 */
	private void craftingRequest(AppEngContainer c, DataInputStream data) throws IOException
	{
		int entries = data.readInt();
		int len = data.readInt();
		// The same bounds check as in preformat.
		if ( len < 0 || len > data.available() )
			throw new IOException("Invalid request length: " + len);
		byte[] bytes = new byte[len];
		data.readFully(bytes);
		// The whole request is read before any job starts, so a bad length throws before the grid
		// is touched.
		NBTTagCompound tag = CompressedStreamTools.decompress(bytes);

		if ( !(c.getTile() instanceof IGridTileEntity) )
			return;
		IGridInterface grid = ((IGridTileEntity) c.getTile()).getGrid();
		if ( grid == null )
			return;

		for (int x = 0; x < entries; x++)
		{
			// Entries whose item does not load, or whose count is zero or less, are skipped.
			ItemStack what = ItemStack.loadItemStackFromNBT(tag.getCompoundTag("#" + x));
			if ( what == null )
				continue;
			// The count comes from the Cx tag, not from the stored stack. An item tag with a count
			// of 1 and C0 = 128 requests 128.
			what.stackSize = tag.getInteger("C" + x);
			if ( what.stackSize <= 0 )
				continue;

			try
			{
				grid.craftingRequest(what, true);
			}
			catch (AppEngTileMissingException e)
			{
				AppEng.log("Crafting request dropped, the controller is missing.");
			}
		}
	}

	/**
	 * Type 12: the monitor's job and the clicked item (CraftingJobPacket.writeItem); that part of
	 * the job is cancelled and the monitor shown again.
	 */
	private void cancelCrafting(ContainerCraftingMonitor cm, DataInputStream data) throws IOException
	{
		ItemStack job = CraftingJobPacket.readItem(data);
		ItemStack subjob = CraftingJobPacket.readItem(data);
		// Both items are read before the check. A null subjob is passed on to cancelJob as it is.
		if ( cm.tc == null || job == null )
			return;

		cm.tc.cancelJob(job, cm.getPageNumber(), subjob);
		cm.updateClient();
	}

	/**
	 * Type 8: x, y, z, UTF setting name, UTF value the client moved to; the tile takes the value
	 * (an unknown name or value changes nothing) and its description goes back to the player
	 * (and, through the block update, to everyone).
	 */
	private void configureTile(EntityPlayerMP p, AppEngContainer c, DataInputStream data) throws IOException
	{
		// The name and value are read before the type check; for a refused tile they go unused.
		TileEntity te = containerTile(c, data.readInt(), data.readInt(), data.readInt());
		String name = data.readUTF();
		String value = data.readUTF();
		if ( !(te instanceof IConfigureableTile) )
			return;

		IConfigureableTile ct = (IConfigureableTile) te;
		try
		{
			// A value that is already in place is not set again. The description is still sent
			// below.
			if ( !value.equals(ct.getConfiguration(name)) )
				ct.setConfiguration(name, value);
		}
		catch (IllegalArgumentException e)
		{
			AppEng.log("Unknown setting " + name + "=" + value + " from " + p.getEntityName());
		}

		if ( te instanceof AppEngTile )
		{
			// The player gets the description at once, whether or not the value changed, so a
			// refused change is undone on their screen.
			Packet description = ((AppEngTile) te).getDescriptionPacket();
			if ( description != null )
				PacketDispatcher.sendPacketToPlayer(description, (Player) p);
			((AppEngTile) te).markForUpdate();
		}
	}

	/**
	 * The tile of the open container, if it is the one at x, y, z.
	 */
	private TileEntity containerTile(AppEngContainer c, int x, int y, int z)
	{
		// No screen, or a screen without a tile, gives no tile.
		if ( c == null || c.getTile() == null )
			return null;

		TileEntity te = c.getTile();
		// Any other position gives null, so client coordinates only ever reach the tile behind the
		// open screen.
		if ( te.xCoord != x || te.yCoord != y || te.zCoord != z )
			return null;
		return te;
	}
}
