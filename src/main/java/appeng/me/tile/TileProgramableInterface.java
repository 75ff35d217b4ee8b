package appeng.me.tile;

import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.me.basetiles.TileMEWInventory;
import appeng.util.InventoryAdaptor;
import appeng.util.PIThreadCommand;
import appeng.util.Platform;
import appeng.util.inv.AdaptorIInventory;

import dan200.computer.api.IComputerAccess;
import dan200.computer.api.IPeripheral;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import unnamed.Item;
import unnamed.ItemStack;

/**
 * Peripheral whose computer-side calls post a request to toTile and wait for a reply in
 * toComputer. updateEntity() on the tile side answers them.
 */
public class TileProgramableInterface extends TileMEWInventory implements IPeripheral, IGridMachine {

	Queue toTile = new LinkedList();
	Queue toComputer = new LinkedList();
	
	@Override
	public void updateEntity()
	{
		super.updateEntity();
		// Drains every queued request each tick and posts one reply per handled request.
		while ( true )
		{
			PIThreadCommand tc = readFromComputer();
			if ( tc == null )
				return;
			
			switch (tc.Packet)
			{
				case remoteItems: 	postToComputer( remoteItems(tc) ); break;
				case localItems: 	postToComputer( localItems(tc) ); break;
				case pullItem: 		postToComputer( pullItem(tc) ); break;
				case putItem: 		postToComputer( putItem(tc) ); break;
			}
		}
	}
	
	/**
	 * The handlers fill in the request itself as its reply. Items moved either way cost one unit
	 * of power each, as they do through the buses.
	 */
	private PIThreadCommand putItem(PIThreadCommand tc) {
		IGridInterface gi = getGrid();
		IMEInventoryHandler cells = networkCells();
		InventoryAdaptor ia = new AdaptorIInventory( this );
		// removeItems takes from one slot at a time.
		while ( cells != null && tc.count < tc.item.stackSize )
		{
			ItemStack is = ia.simulateRemove( tc.item.stackSize - tc.count, tc.item );
			ItemStack rejected = is == null ? null : cells.calculateItemAddition( is );
			int n = is == null ? 0 : is.stackSize - (rejected == null ? 0 : rejected.stackSize);
			n = n > 0 ? gi.usePowerForAddition( n ) : 0;
			if ( n <= 0 )
				break;
			gi.signalInput( cells, ia.removeItems( n, tc.item ) );
			tc.count += n;
		}
		return tc;
	}


	private PIThreadCommand pullItem(PIThreadCommand tc) {
		IGridInterface gi = getGrid();
		IMEInventoryHandler cells = networkCells();
		InventoryAdaptor ia = new AdaptorIInventory( this );
		ItemStack req = tc.item.copy();
		ItemStack noRoom = ia.simulateAdd( req );
		req.stackSize -= noRoom == null ? 0 : noRoom.stackSize;
		ItemStack got = cells == null || req.stackSize <= 0 ? null : cells.extractItems( req );
		if ( got == null )
			return tc;

		// What power does not cover goes back.
		int allowed = gi.usePowerForAddition( got.stackSize );
		if ( allowed < got.stackSize )
			cells.addItems( got.splitStack( got.stackSize - allowed ) );
		if ( got.stackSize > 0 )
			ia.addItems( got );
		tc.count = got.stackSize;
		return tc;
	}


	private PIThreadCommand localItems(PIThreadCommand tc) {
		tc.items = new ArrayList();
		for (int x = 0; x < getSizeInventory(); x++)
			Platform.addStackToList( tc.items, inv[x] );
		return tc;
	}


	private PIThreadCommand remoteItems(PIThreadCommand tc) {
		IMEInventoryHandler cells = networkCells();
		tc.items = cells == null ? null : cells.getAvailableItems( new ArrayList() );
		return tc;
	}

	/**
	 * The network's storage, or null without a powered network.
	 */
	IMEInventoryHandler networkCells()
	{
		IGridInterface gi = getGrid();
		return gi == null || !isPowered() ? null : gi.getCellArray();
	}

	synchronized void postToTile(PIThreadCommand c)
	{
		toTile.add(c);
	}
	
	synchronized void postToComputer(PIThreadCommand c)
	{
		toComputer.add(c);
		notifyAll();
	}
	
	/**
	 * Names are from the reader's side: readFromTile waits for the reply to request in toComputer,
	 * and readFromComputer takes requests from toTile. Both queues are guarded by this tile.
	 */
	synchronized PIThreadCommand readFromTile(PIThreadCommand request) throws InterruptedException
	{
		while ( !toComputer.remove( request ) )
			wait();
		return request;
	}
	
	synchronized PIThreadCommand readFromComputer()
	{
		return (PIThreadCommand) toTile.poll();
	}

	public TileProgramableInterface() {
		super(27);
	}

	@Override
	public int getBlockTextureFromSide(int side) {
		return 21;
	}

	public String getInvName() {
        return "ME-Programable-Interface";
	}

	@Override
	public String getType() {
		return "ME Programable Interface";
	}

	/**
	 * The order must match the indexes in callMethod: 0 pullItem, 1 storeItem, 2 remoteItems, 3
	 * localItems.
	 */
	@Override
	public String[] getMethodNames() {
		return new String[] { "pullItem", "storeItem", "remoteItems", "localItems" };
	}

	@Override
	public Object[] callMethod(IComputerAccess computer, int method,
			Object[] arguments) throws Exception {
		// An unknown index returns null to the computer.
		if ( method == 0 )
			return pullItem(computer,arguments);

		if ( method == 1 )
			return storeItem(computer,arguments);

		if ( method == 2 )
			return remoteItems(computer,arguments);

		if ( method == 3 )
			return localItems(computer,arguments);
        		
		return null;
	}
	
	/**
	 * A table from 1 of item tables (id, damage, count, name), or nil without a powered network.
	 */
	Object readItemList(PIThreadCommand r)
	{
		if ( r.items == null )
			return null;

		Map out = new HashMap();
		for (Object o : r.items)
		{
			ItemStack is = (ItemStack) o;
			Map item = new HashMap();
			item.put( "id", is.itemID );
			item.put( "damage", is.getItemDamage() );
			item.put( "count", is.stackSize );
			item.put( "name", is.getDisplayName() );
			out.put( out.size() + 1, item );
		}
		return out;
	}
	
	Object readItemCount(PIThreadCommand r)
	{
		return r.count;
	}

	/**
	 * The item a computer names by its numbers: id, damage, count.
	 */
	static ItemStack readItem(Object[] arguments) throws Exception
	{
		if ( arguments.length < 3 || !(arguments[0] instanceof Number && arguments[1] instanceof Number && arguments[2] instanceof Number) )
			throw new Exception( "expected id, damage, count" );

		int id = ((Number) arguments[0]).intValue();
		int count = ((Number) arguments[2]).intValue();
		if ( id <= 0 || id >= Item.itemsList.length || Item.itemsList[id] == null || count <= 0 )
			throw new Exception( "no such item or count" );
		return new ItemStack( id, count, ((Number) arguments[1]).intValue() );
	}

	/**
	 * @return a list of items stored on this tile's grid.
	 */
	private Object[] remoteItems(IComputerAccess computer, Object[] arguments) {
	
		// Each call posts one request and waits until its reply is in toComputer. An interruption
		// returns null.
		PIThreadCommand cmd = new PIThreadCommand();
		cmd.Packet = PIThreadCommand.PACKETS.remoteItems;

		postToTile( cmd );

		PIThreadCommand response;
		try {
			response = readFromTile( cmd );
		} catch (InterruptedException e) {
			e.printStackTrace();
			return null;
		}
		
		return new Object[]{ readItemList( response ) };
	}

	/**
	 * @return a list of items stored in this tile
	 */
	private Object[] localItems(IComputerAccess computer, Object[] arguments) {
		PIThreadCommand cmd = new PIThreadCommand();
		cmd.Packet = PIThreadCommand.PACKETS.localItems;

		postToTile( cmd );

		PIThreadCommand response;
		try {
			response = readFromTile( cmd );
		} catch (InterruptedException e) {
			e.printStackTrace();
			return null;
		}
		
		return new Object[]{ readItemList( response ) };
	}

	/**
	 * store this item for me, return how many items were stored.
	 */
	private Object[] storeItem(IComputerAccess computer, Object[] arguments) throws Exception {
		PIThreadCommand cmd = new PIThreadCommand();
		// storeItem is sent as the putItem packet.
		cmd.Packet = PIThreadCommand.PACKETS.putItem;
		cmd.item = readItem( arguments );

		postToTile( cmd );

		PIThreadCommand response;
		try {
			response = readFromTile( cmd );
		} catch (InterruptedException e) {
			e.printStackTrace();
			return null;
		}
		
		return new Object[]{ readItemCount( response ) };
	}

	/**
	 * pull this item for me, return how many items were pulled
	 */
	private Object[] pullItem(IComputerAccess computer, Object[] arguments) throws Exception {
		PIThreadCommand cmd = new PIThreadCommand();
		cmd.Packet = PIThreadCommand.PACKETS.pullItem;
		cmd.item = readItem( arguments );

		postToTile( cmd );

		PIThreadCommand response;
		try {
			response = readFromTile( cmd );
		} catch (InterruptedException e) {
			e.printStackTrace();
			return null;
		}
		
		return new Object[]{ readItemCount( response ) };
	}

	@Override
	public boolean canAttachToSide(int side) {
		return true;
	}

	@Override
	public void attach(IComputerAccess computer) {
		
	}

	@Override
	public void detach(IComputerAccess computer) {
		
	}

	@Override
	public int getPowerDrainPerTick() {
		return 1;
	}	
}
