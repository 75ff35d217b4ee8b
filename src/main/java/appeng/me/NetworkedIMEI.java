/*
 * Mirrors an ME storage cell for a client screen. On the side that holds the real provider in
 * realInv, update() copies the cell's statistics and item list into fields, and getDataPacket()
 * serializes them; on the other side readPacket() restores the same fields, and the getters answer
 * from them. Item moves go to the real cell when realInv is set. getAvailableItems builds a
 * filtered, sorted view cached in lastSearch, which setSearch, resetSearch and readPacket clear,
 * and getRequestPacket sends the requestItems choice that update() passes to an
 * IExtendedCellProvider.
 */
package appeng.me;

import appeng.api.me.tiles.ICellProvider;
import appeng.api.me.tiles.IExtendedCellProvider;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngConfiguration;
import appeng.util.ItemSorters;
import appeng.util.Platform;

import cpw.mods.fml.common.network.Player;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.CompressedStreamTools;
import unnamed.ItemStack;
import unnamed.NBTTagCompound;
import unnamed.Packet250CustomPayload;
import unnamed.TileEntity;

//Networked version, simple client interface.
public class NetworkedIMEI implements IMEInventoryHandler, ICellProvider {

	@Override
	public IMEInventoryHandler getParent() {
		return null;
	}

	@Override
	public void setParent(IMEInventoryHandler _p) {
	}

	/**
	 * Snapshot of the cell's statistics, filled either by update() from the real cell or by
	 * readPacket() from a data packet; the getters below read only these copies.
	 */
	long totalBytes;
	long usedBytes;
	long storedItemTypes;
	long totalItemTypes;
	long storedItemCount;
	long remainingItemCount;
	long unusedItemCount;
	boolean canHoldNewItem;

	public NetworkedIMEI()
	{
		list = new ArrayList();
	}

	@Override
	public boolean canHoldNewItem()
	{
		return canHoldNewItem;
	}

	@Override
	public ItemStack signalInput(IMEInventory ime, ItemStack toAdd) {
		if ( realInv != null )
			return realInv.signalInput(ime, toAdd);

		return toAdd;
	}

	private String Search;

	/**
	 * s must be non-null, since equals is called on it. Repeating the current string keeps the
	 * cached view; a new string drops lastSearch so the next getAvailableItems filters again.
	 */
	public void setSearch(String s) {
		if ( s.equals(Search) )
			return;
		Search = s;
		lastSearch = null;
	}

	@Override
	public IMEInventoryHandler provideCell() {
		if ( realInv instanceof ICellProvider )
			return realInv.provideCell();
		return this;
	}
	/**
	 * When set, item moves and power use are forwarded here and update() reads statistics from its
	 * cell.
	 */
	public ICellProvider realInv;
	public Player targetPlayer;

	/**
	 * Does nothing without realInv. lastSearch is not cleared here, so a view already cached by
	 * getAvailableItems stays until resetSearch, a new search string or readPacket.
	 */
	public void update() {
		if ( realInv != null )
		{
			IMEInventoryHandler realCell = null;

			// An extended provider gets the requestItems name so it can choose which cell to
			// expose.
			if ( realInv instanceof IExtendedCellProvider )
				realCell = ((IExtendedCellProvider)realInv).provideCell(requestItems.toString());
			else
				realCell = realInv.provideCell();

			if ( realCell != null )
			{
				totalBytes =  realCell.totalBytes();
				usedBytes = realCell.usedBytes();
				storedItemTypes = realCell.storedItemTypes();
				totalItemTypes = realCell.getTotalItemTypes();
				storedItemCount = realCell.storedItemCount();
				remainingItemCount = realCell.remainingItemCount();
				unusedItemCount = realCell.unusedItemCount();
				canHoldNewItem = realCell.canHoldNewItem();
				list = realCell.getAvailableItems( new ArrayList() );

				// Blacklisted stacks are dropped before the list is stored, so neither the getters
				// nor getDataPacket ever see them.
				Iterator i = list.iterator();
				while (i.hasNext())
				{
					if ( CellInventory.isBlackListed((ItemStack) i.next()) )
						i.remove();
				}
			}
			else
			{
				// With no cell, every statistic is zeroed so the screen shows an empty, full
				// inventory.
				list = new ArrayList();
				canHoldNewItem = false;
				unusedItemCount = 0;
				remainingItemCount = 0;
				storedItemCount = 0;
				totalItemTypes = 0;
				storedItemTypes = 0;
				usedBytes = 0;
				totalBytes = 0;
			}
		}
	}


	/**
	 * Reads the layout written by getDataPacket in the same order: an int header that is read and
	 * ignored, seven longs, a boolean, the item count, the byte length and the compressed NBT. If
	 * an IOException occurs, it is swallowed; fields read before it keep their new values and list
	 * stays the fresh empty list.
	 */
	public void readPacket(Packet250CustomPayload p) {
		ByteArrayInputStream bytes = new ByteArrayInputStream( p.data );
		DataInputStream data = new DataInputStream( bytes );

		try
		{
			@SuppressWarnings("unused")
			int magic = data.readInt();

			totalBytes = data.readLong();
			usedBytes = data.readLong();
			storedItemTypes = data.readLong();
			totalItemTypes = data.readLong();
			storedItemCount = data.readLong();
			remainingItemCount = data.readLong();
			unusedItemCount = data.readLong();
			canHoldNewItem = data.readBoolean();

			int items = data.readInt();
			list = new ArrayList();

			int len = data.readInt();
			// The length must fit within the bytes left in the payload, so a negative or oversized
			// value becomes an IOException instead of a bad array allocation.
			if ( len < 0 || len > data.available() )
				throw new IOException( "Invalid item data length: " + len );
			byte bytedata[] = new byte[len];
			data.read(bytedata, 0, len);
			NBTTagCompound c = CompressedStreamTools.decompress(bytedata);

			for (int x = 0; x < items; x++)
			{
				// Item x sits under tag "#x" and its count under "C"+x inside that tag; for
				// example, the first stack is "#0" with its count in "C0".
				NBTTagCompound i = c.getCompoundTag("#" + x);
				ItemStack ra = ItemStack.loadItemStackFromNBT(i);
				ra.stackSize = i.getInteger("C" + x);
				list.add( ra );
			}
			// New contents invalidate the cached view.
			lastSearch = null;
		}
		catch (IOException e)
		{

		}
	}

	/**
	 * Payload is an int header 2, an int with the string's length, then the requestItems name as
	 * UTF.
	 */
	public Packet250CustomPayload getRequestPacket() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream( bytes );

		try
		{
			data.writeInt(2);
			data.writeInt( requestItems.toString().length() );
			data.writeUTF( requestItems.toString() );

		}
		catch (IOException e)
		{

		}

		Packet250CustomPayload packet = new Packet250CustomPayload( "AX2AppEng.net", bytes.toByteArray() );
		packet.isChunkDataPacket = false;
		return packet;
	}

	/**
	 * Serializes the current snapshot for readPacket. An empty or null list writes count 0 and
	 * length 0, and no NBT follows.
	 */
	public Packet250CustomPayload getDataPacket() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream( bytes );

		try
		{
			data.writeInt(2);

			data.writeLong(totalBytes);
			data.writeLong(usedBytes);
			data.writeLong(storedItemTypes);
			data.writeLong(totalItemTypes);
			data.writeLong(storedItemCount);
			data.writeLong(remainingItemCount);
			data.writeLong(unusedItemCount);
			data.writeBoolean(canHoldNewItem);

			int size = 0;
			if ( list != null )
				size = list.size();

			data.writeInt(size);

			if ( size > 0 )
			{
				NBTTagCompound c = new NBTTagCompound();
				for(int x = 0; x < list.size(); x++ )
				{
					NBTTagCompound i = new NBTTagCompound();
					((ItemStack) list.get(x)).writeToNBT(i);
					c.setCompoundTag("#"+x, i);
					// The count is written into the item's own tag after writeToNBT(i), where readPacket
					// looks for it.
					i.setInteger("C"+x, ((ItemStack) list.get(x)).stackSize );
				}
				byte byteData[] = CompressedStreamTools.compress(c);
				data.writeInt(byteData.length);
				data.write(byteData);
			}
			else
				data.writeInt(0);
		}
		catch (IOException e)
		{

		}

		Packet250CustomPayload packet = new Packet250CustomPayload( "AX2AppEng.net", bytes.toByteArray() );
		packet.isChunkDataPacket = false;
		return packet;
	}

	@Override
	public long totalBytes() {
		return totalBytes;
	}

	/**
	 * Derived as total minus used; for example, 1024 total and 256 used gives 768.
	 */
	@Override
	public long freeBytes() {
		return totalBytes - usedBytes;
	}

	@Override
	public long usedBytes() {
		return usedBytes;
	}

	@Override
	public long storedItemTypes() {
		return storedItemTypes;
	}

	@Override
	public long storedItemCount() {
		return storedItemCount;
	}

	/**
	 * Derived as total minus stored types; for example, 63 allowed types with 10 stored leaves 53.
	 */
	@Override
	public long remainingItemTypes() {
		return totalItemTypes - storedItemTypes;
	}

	@Override
	public long remainingItemCount() {
		return remainingItemCount;
	}

	@Override
	public boolean containsItemType(ItemStack i) {
		for(ItemStack s : (List<ItemStack>)list )
			if ( Platform.isSameItem(s, i) )
				return true;

		return false;
	}

	@Override
	public long getTotalItemTypes() {
		return totalItemTypes;
	}

	@Override
	public long countOfItemType(ItemStack i) {
		for(ItemStack s : (List<ItemStack>) list )
			if ( Platform.isSameItem(s, i) )
				return s.stackSize;

		return 0;
	}

	@Override
	public ItemStack calculateItemAddition(ItemStack stack) {
		if ( realInv != null )
		{
			IMEInventory realCell = realInv.provideCell();
			if ( realCell != null )
				return realCell.calculateItemAddition(stack);
		}

		return null;
	}

	@Override
	public void setUpdateTarget(TileEntity e) {
	}

	@Override
	public ItemStack addItems(ItemStack input) {
		// Null or zero-size input returns null. Without a backing cell the stack is returned as
		// null, not kept.
		if ( input == null )
			return null;
		if ( input.stackSize == 0 )
			return null;

		if ( realInv != null )
		{
			IMEInventory realCell = realInv.provideCell();
			if ( realCell != null )
				return realCell.addItems(input);
		}

		return null;
	}

	@Override
	public ItemStack extractItems(ItemStack i) {
		if ( realInv != null )
		{
			IMEInventory realCell = realInv.provideCell();
			if ( realCell != null )
				return realCell.extractItems(i);
		}

		// Without a backing cell, splitStack takes up to the requested count out of the cached
		// stack itself, so the mirrored list shrinks as well.
		for(ItemStack s : (List<ItemStack>) list )
			if ( Platform.isSameItem(s, i) )
				return s.splitStack(i.stackSize);

		return null;
	}

	@Override
	public List getAvailableItems(List out)
	{
		if ( lastSearch != null )
		{
			List s = new ArrayList();
			for(ItemStack l : (List<ItemStack>) lastSearch)
				s.add( l );
			return s;
		}
		if ( Search != null && Search.length() > 0 )
			return searchItems(Search);
		else
		{
			List is = new ArrayList();

			if (list != null)
				for(ItemStack x : (List<ItemStack>) list)
					is.add( x );

			// The unfiltered copy is cached before sorting, so sortSearch works on lastSearch in
			// place.
			lastSearch = is;
			sortSearch();
			return lastSearch;
		}
	}

	public void resetSearch() {
		Search = null;
		lastSearch = null;
	}

	/**
	 * Only the configured order is applied. Priority with ASC reverses the list as received; for
	 * example, [A, B, C] becomes [C, B, A].
	 */
	void sortSearch() {
		if ( AppEngConfiguration.SortBy == AppEngConfiguration.SortOrder.Size )
			Collections.sort(lastSearch, ItemSorters.ConfigBased_SortBySize);

		if ( AppEngConfiguration.SortBy == AppEngConfiguration.SortOrder.Name )
			Collections.sort(lastSearch, ItemSorters.ConfigBased_SortByName);

		if ( AppEngConfiguration.SortBy == AppEngConfiguration.SortOrder.Priority && AppEngConfiguration.SortDirection == AppEngConfiguration.SortDir.ASC )
			Collections.reverse(lastSearch);
	}

	/**
	 * Sorted view from the last search or full listing; null means it must be rebuilt.
	 */
	List lastSearch = null;

	/**
	 * Its name is sent by getRequestPacket and passed to an IExtendedCellProvider in update().
	 */
	public AppEngConfiguration.ViewItems requestItems = AppEngConfiguration.ViewItems.ALL;

	/**
	 * Case-insensitive substring match on getDisplayName() of each stack; the result becomes the cached view.
	 */
	public List searchItems(String str)
	{
		List s = new ArrayList();
		if (list != null)
			for(ItemStack l : (List<ItemStack>)list )
				if ( l.getDisplayName().toLowerCase().contains(str.toLowerCase()) )
					s.add( l );
		lastSearch = s;
		sortSearch();
		return lastSearch;
	}

	@Override
	public List getPreformattedItems() {
		return null;
	}

	@Override
	public boolean isPreformatted() {
		return false;
	}

	@Override
	public void setPreformattedItems(List in) {

	}

	@Override
	public void setName(String name) {

	}

	@Override
	public long getAvailableSpaceByItem(ItemStack i, long maxNeeded) {
		return 0;
	}

	@Override
	public int usePowerForAddition(int items) {
		if ( realInv != null )
			return realInv.usePowerForAddition(items);
		else
			return 0;
	}

	/**
	 * Raw mirrored stacks, unfiltered by search; getAvailableItems copies from it, so callers
	 * don't reorder it.
	 */
	List list;

	@Override
	public int getPriority() {
		return 0; //don't care.
	}

	@Override
	public void setPriority(int p) {
	}

	@Override
	public long unusedItemCount() {
		return unusedItemCount;
	}

	@Override
	public String getName() {
		return "unnamed";
	}

	@Override
	public void setGrid(IGridInterface grid) {

	}

	@Override
	public IGridInterface getGrid() {
		return null;
	}

	@Override
	public void removeGrid(IGridInterface grid, IMEInventoryHandler ignore, List duplicates) {

	}

	@Override
	public void validate(List duplicates) {

	}
}
