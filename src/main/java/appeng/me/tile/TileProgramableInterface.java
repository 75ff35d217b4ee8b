package appeng.me.tile;

import appeng.api.me.tiles.IGridMachine;
import appeng.me.basetiles.TileMEWInventory;
import appeng.util.PIThreadCommand;

import dan200.computer.api.IComputerAccess;
import dan200.computer.api.IPeripheral;

import java.util.LinkedList;
import java.util.Queue;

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
	
	private PIThreadCommand putItem(PIThreadCommand tc) {
		return null;
	}


	private PIThreadCommand pullItem(PIThreadCommand tc) {
		return null;
	}


	private PIThreadCommand localItems(PIThreadCommand tc) {
		return null;
	}


	private PIThreadCommand remoteItems(PIThreadCommand tc) {
		return null;
	}


	synchronized void postToTile(PIThreadCommand c)
	{
		toTile.add(c);
		toTile.notify();
	}
	
	synchronized void postToComputer(PIThreadCommand c)
	{
		toComputer.add(c);
		toComputer.notify();
	}
	
	/**
	 * Names are from the reader's side: readFromTile takes replies from toComputer, and
	 * readFromComputer takes requests from toTile.
	 */
	synchronized PIThreadCommand readFromTile()
	{
		return (PIThreadCommand) toComputer.poll();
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
	
	Object readItemList(PIThreadCommand r)
	{
		return null;
	}
	
	Object readItemCount(PIThreadCommand r)
	{
		return null;
	}

	/**
	 * @return a list of items stored on this tile's grid.
	 */
	private Object[] remoteItems(IComputerAccess computer, Object[] arguments) {
	
		// Each call posts one request and waits for toComputer to be signalled before reading one
		// reply. An interruption returns null.
		PIThreadCommand cmd = new PIThreadCommand();
		cmd.Packet = PIThreadCommand.PACKETS.remoteItems;

		postToTile( cmd );

		try {
			toComputer.wait();
		} catch (InterruptedException e) {
			e.printStackTrace();
			return null;
		}
		
		PIThreadCommand response = readFromTile(); 
		
		return new Object[]{ readItemList( response ) };
	}

	/**
	 * @return a list of items stored in this tile
	 */
	private Object[] localItems(IComputerAccess computer, Object[] arguments) {
		PIThreadCommand cmd = new PIThreadCommand();
		cmd.Packet = PIThreadCommand.PACKETS.localItems;

		postToTile( cmd );

		try {
			toComputer.wait();
		} catch (InterruptedException e) {
			e.printStackTrace();
			return null;
		}
		
		PIThreadCommand response = readFromTile(); 
		
		return new Object[]{ readItemList( response ) };
	}

	/**
	 * store this item for me, return how many items were stored.
	 */
	private Object[] storeItem(IComputerAccess computer, Object[] arguments) {
		PIThreadCommand cmd = new PIThreadCommand();
		// storeItem is sent as the putItem packet.
		cmd.Packet = PIThreadCommand.PACKETS.putItem;

		postToTile( cmd );

		try {
			toComputer.wait();
		} catch (InterruptedException e) {
			e.printStackTrace();
			return null;
		}
		
		PIThreadCommand response = readFromTile(); 
		
		return new Object[]{ readItemCount( response ) };
	}

	/**
	 * pull this item for me, return how many items were pulled
	 */
	private Object[] pullItem(IComputerAccess computer, Object[] arguments) {
		PIThreadCommand cmd = new PIThreadCommand();
		cmd.Packet = PIThreadCommand.PACKETS.pullItem;

		postToTile( cmd );

		try {
			toComputer.wait();
		} catch (InterruptedException e) {
			e.printStackTrace();
			return null;
		}
		
		PIThreadCommand response = readFromTile(); 
		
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
