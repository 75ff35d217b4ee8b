package appeng.me.tile;

import appeng.api.WorldCoord;
import appeng.api.me.tiles.ICellContainer;
import appeng.api.me.tiles.IExtendedCellProvider;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.tiles.IPushable;
import appeng.api.me.util.Grid;
import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.ICraftRequest;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.IAppEngNetworkTile;
import appeng.gui.AppEngContainer;
import appeng.gui.AppEngGuiHandler;
import appeng.me.AssemblerPatternInventory;
import appeng.me.GridEnumeration;
import appeng.me.GridInterface;
import appeng.me.MEInventoryArray;
import appeng.me.MEInventoryHandler;
import appeng.me.basetiles.TilePoweredBase;
import appeng.me.container.ContainerCrafting;
import appeng.me.crafting.AssemblerCluster;
import appeng.me.crafting.CraftRequest;
import appeng.me.crafting.Crafting;
import appeng.me.crafting.CraftingInventory;
import appeng.me.crafting.CraftingJobPacket;
import appeng.me.crafting.CraftingManager;
import appeng.me.crafting.ExternalCraftRequest;
import appeng.me.crafting.ICraftingManagerOwner;
import appeng.me.crafting.PushCraftRequest;
import appeng.util.Platform;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import unnamed.Block;
import unnamed.EntityPlayer;
import unnamed.EntityPlayerMP;
import unnamed.ItemStack;
import unnamed.NBTTagCompound;
import unnamed.TileEntity;

/**
 * ME Controller, the hub of its network. The network formation hands it the network's parts when
 * it is the only controller among them; it then gives each part its grid, powers them from its
 * store, builds the network's storage from every cell container, runs the crafting queues, and
 * keeps the players who view the network up to date.
 */
public class TileController extends TilePoweredBase implements IGridTileEntity, IGridInterface, IExtendedCellProvider, ICraftingManagerOwner, IAppEngNetworkTile
{

	/**
	 * Key that links wireless terminals to this controller; made on the first link.
	 */
	public String EncryptionKey = "";

	/**
	 * The parts of the network, this controller included; empty while it does not run one.
	 */
	List nodes = new ArrayList();
	/**
	 * enabled means this controller runs a network. conflict means the network has more than one
	 * controller. lastPowered holds the last power result, which is pushed to the parts only when
	 * it changes.
	 */
	boolean enabled = false;
	boolean conflict = false;
	boolean lastPowered = false;
	GridInterface gridInterface;

	/**
	 * craftingQueue holds requests that try every tick. waitingQueue holds requests that end when
	 * items arrive. A job in monitorJobs is also in one of the two queues when added here.
	 */
	Deque craftingQueue = new LinkedList();
	Deque waitingQueue = new LinkedList();
	List monitorJobs = new ArrayList();

	List viewers = new ArrayList();
	List craftingViewers = new ArrayList();

	/**
	 * These flags are read and cleared in updateEntity once the matching update is sent.
	 */
	boolean inventoryChanged = false;
	boolean craftingChanged = false;
	boolean checkWaiting = false;
	/**
	 * craftingTick clears this before each Craft call and reads it afterwards, so an
	 * OnCraftingChange in between charges that request's cluster.
	 */
	boolean craftSucceeded = false;
	int ticks = 0;

	/**
	 * Status text and part counts for the controller's screen; kept on the client through the
	 * description packet.
	 */
	String msg = " - Offline";
	List parts = null;

	/*
	 * Network formation
	 */

	/**
	 * Called by the network formation with the nodes (GridEnumeration.NetworkNode) of the network
	 * when this is its only controller, or with null when the network has more than one.
	 */
	public void configureController(List networkNodes)
	{
		// A fresh list every time, so parts from an earlier formation never linger. On a conflict
		// it stays empty, and machines, storage and patterns come up empty.
		nodes = new ArrayList();

		if ( networkNodes == null )
		{
			enabled = false;
			conflict = true;
			lastPowered = false;
			updateStatus();
			return;
		}

		for (Object o : networkNodes)
			nodes.add( ((GridEnumeration.NetworkNode) o).getTile() );

		enabled = true;
		conflict = false;

		// Kept across formations, so every part is given the same grid object each time.
		if ( gridInterface == null )
			gridInterface = new GridInterface( this );

		for (Object o : nodes)
			((IGridTileEntity) o).setGrid( gridInterface );

		// The machines' drain is taken now, so parts learn their power state at once and not on
		// the next tick.
		lastPowered = hasNetworkPower();
		for (Object o : nodes)
			((IGridTileEntity) o).setPowerStatus( lastPowered );

		// Viewers, the monitor and the waits all refresh on the next tick.
		inventoryChanged = true;
		craftingChanged = true;
		checkWaiting = true;
		updateStatus();
	}

	/**
	 * The parts that are still the tiles at their positions; a part whose chunk went away is
	 * skipped until the network is formed again.
	 */
	List liveNodes()
	{
		List out = new ArrayList();
		for (Object o : nodes)
		{
			TileEntity te = (TileEntity) o;
			// A part counts only while its world still maps its position to this very object; a
			// replaced or unloaded tile fails this identity test.
			if ( te.worldObj != null && te.worldObj.getBlockTileEntity( te.xCoord, te.yCoord, te.zCoord ) == te )
				out.add( te );
		}
		return out;
	}

	@Override
	public boolean isValid()
	{
		return isLoaded && enabled;
	}

	@Override
	public TileController getController()
	{
		return this;
	}

	@Override
	public List getMachines()
	{
		List out = new ArrayList();
		for (Object o : liveNodes())
			if ( o instanceof IGridMachine )
				out.add( o );
		return out;
	}

	@Override
	public void requestUpdate(IGridTileEntity te)
	{
		WorldCoord loc = te.getLocation();
		Grid.TriggerGridUpdate( ((TileEntity) te).worldObj, loc.x, loc.y, loc.z );
	}

	/*
	 * Power
	 */

	@Override
	protected int getMaxStoredPower()
	{
		return 10000;
	}

	/**
	 * Takes this tick's drain of every machine; false when the store cannot cover it.
	 */
	boolean hasNetworkPower()
	{
		int drain = 0;
		for (Object o : getMachines())
			drain += ((IGridMachine) o).getPowerDrainPerTick();
		return useMEEnergy( drain );
	}

	void powerTick()
	{
		if ( !enabled )
			return;

		// Power is charged every server tick, but the parts are told only when the state flips.
		boolean powered = hasNetworkPower();
		if ( powered != lastPowered )
		{
			lastPowered = powered;
			for (Object o : nodes)
				((IGridTileEntity) o).setPowerStatus( powered );
			updateStatus();
		}
	}

	/**
	 * One unit per item; returns how many of the items the store pays for, and takes that.
	 */
	@Override
	public int usePowerForAddition(int items)
	{
		// A zero or negative count asks for nothing and takes nothing.
		if ( items <= 0 )
			return 0;

		if ( useMEEnergy( items, "adding items" ) )
			return items;

		// Only what the store holds for whole items, e.g. 7.6 units with multiplier 1 give 7.
		int affordable = (int) Math.floor( storedPower / AppEngConfiguration.powerUsageMultiplier );
		// Capped, so a full store never pays for more items than were asked.
		if ( affordable > items )
			affordable = items;
		// With nothing affordable, useMEEnergy is not called.
		if ( affordable > 0 && useMEEnergy( affordable, "adding items" ) )
			return affordable;
		return 0;
	}

	/*
	 * Storage
	 */

	/**
	 * The cells of every cell container on the network, each drive's cells one by one so their
	 * priority counts; built on each call, so a changed cell is never served stale.
	 */
	@Override
	public IMEInventoryHandler getCellArray()
	{
		List cells = new ArrayList();
		for (Object o : liveNodes())
		{
			// This branch comes first, so a drive always adds its cells one by one and never goes
			// through the ICellContainer branch.
			if ( o instanceof TileDrive )
				cells.addAll( ((TileDrive) o).getCells() );
			else if ( o instanceof ICellContainer )
			{
				IMEInventoryHandler h = ((ICellContainer) o).getCellArray();
				// A container that returns null has no cells and is skipped.
				if ( h != null )
					cells.add( h );
			}
		}

		IMEInventoryHandler array = MEInventoryArray.getMEInventoryArray( cells );
		// Only a real array is tied to this grid; getFullCellArray handles the null case.
		if ( array != null )
			array.setGrid( this );
		return array;
	}

	/**
	 * The outputs of the network's patterns, each with a count of 0.
	 */
	@Override
	public IMEInventoryHandler getCraftableArray()
	{
		return new MEInventoryHandler( new CraftingInventory( this, getPatterns() ) );
	}

	/**
	 * Storage and craftable items together.
	 */
	@Override
	public IMEInventoryHandler getFullCellArray()
	{
		List both = new ArrayList();
		IMEInventoryHandler cells = getCellArray();
		// With no storage, only the craftable items are listed.
		if ( cells != null )
			both.add( cells );
		both.add( getCraftableArray() );
		return MEInventoryArray.getMEInventoryArray( both );
	}

	@Override
	public IMEInventoryHandler provideCell()
	{
		return getFullCellArray();
	}

	/**
	 * view is ALL, STORED or CRAFTABLE; any other name gives ALL.
	 */
	@Override
	public IMEInventoryHandler provideCell(String view)
	{
		// The constant is compared with equals, so a null view falls through to ALL.
		if ( "STORED".equals( view ) )
			return getCellArray();
		if ( "CRAFTABLE".equals( view ) )
			return getCraftableArray();
		return getFullCellArray();
	}

	/**
	 * Items entering the network: stores them in source and counts what was stored towards the
	 * requests waiting for that item. Returns what was not stored. Power is the caller's to take.
	 */
	@Override
	public ItemStack signalInput(IMEInventory source, ItemStack glo)
	{
		// With a null stack or target, nothing is stored or credited and the stack comes back as
		// given.
		if ( glo == null || source == null )
			return glo;

		// The type and count are taken before addItems, so crediting does not depend on what
		// addItems does with glo.
		ItemStack type = glo.copy();
		int offered = glo.stackSize;
		ItemStack rest = source.addItems( glo );
		// Null rest means everything was stored; 64 offered with 10 returned means 54 are stored
		// and credited.
		int stored = offered - (rest == null ? 0 : rest.stackSize);

		if ( stored > 0 )
		{
			inventoryChanged = true;
			creditWaiting( type, stored );
		}
		return rest;
	}

	@Override
	public void onInventoryChange()
	{
		inventoryChanged = true;
	}

	/*
	 * Patterns and crafting
	 */

	/**
	 * The encoded patterns of every assembler and interface on the network.
	 */
	public List getPatterns()
	{
		List out = new ArrayList();
		for (Object o : liveNodes())
		{
			if ( o instanceof TileAssembler )
				out.addAll( ((TileAssembler) o).getPatterns() );
			else if ( o instanceof TileInterface )
				out.addAll( ((TileInterface) o).getPatterns() );
		}
		return out;
	}

	@Override
	public ICraftRequest craftingRequest(ItemStack what)
	{
		return craftingRequest( what, false );
	}

	/**
	 * Queues the crafting of what. An item no pattern makes becomes a request that waits for the
	 * item to arrive and shows as missing. With showInMonitor the request is a job of the crafting
	 * monitor.
	 */
	@Override
	public ICraftRequest craftingRequest(ItemStack what, boolean showInMonitor)
	{
		if ( what == null )
			return null;

		// Kept as a copy, so the caller can change its stack without touching the queued request.
		ItemStack req = what.copy();
		CraftRequest cr;
		if ( Crafting.findRecipe( getPatterns(), req ) != null )
		{
			cr = new CraftRequest( req );
			craftingQueue.add( cr );
		}
		else
		{
			AppEng.craftingLog( req, " has no pattern, waiting for it." );
			cr = new ExternalCraftRequest( req, false );
			waitingQueue.add( cr );
			// The next crafting tick checks stock, in case the items are already in the network.
			checkWaiting = true;
		}

		if ( showInMonitor )
			monitorJobs.add( cr );

		craftingChanged = true;
		return cr;
	}

	/**
	 * A request that is done when the item is in the network.
	 */
	@Override
	public ICraftRequest waitingRequest(ItemStack what)
	{
		CraftRequest cr = new ExternalCraftRequest( what.copy(), false );
		waitingQueue.add( cr );
		checkWaiting = true;
		craftingChanged = true;
		return cr;
	}

	@Override
	public ICraftRequest pushRequest(ItemStack what, IPushable cq, boolean allowcraft)
	{
		return pushRequest( what, cq, allowcraft, false );
	}

	/**
	 * Queues pushing what from the network into cq, crafting what is lacking when allowcraft and
	 * waiting for it otherwise; with showInMonitor the push is a job of the crafting monitor.
	 */
	public ICraftRequest pushRequest(ItemStack what, IPushable cq, boolean allowcraft, boolean showInMonitor)
	{
		CraftRequest cr = new PushCraftRequest( what.copy(), cq, allowcraft );
		craftingQueue.add( cr );
		if ( showInMonitor )
			monitorJobs.add( cr );
		craftingChanged = true;
		return cr;
	}

	/**
	 * How much of what to have crafted: the stack itself when a pattern of the network makes it,
	 * null when none does.
	 */
	public ItemStack getCraftAmount(ItemStack what)
	{
		if ( what == null )
			return null;
		if ( Crafting.findRecipe( getPatterns(), what ) == null )
			return null;
		return what.copy();
	}

	/**
	 * Opens the crafting request screen at the tile the player used, showing the item s.
	 */
	@Override
	public void craftGui(EntityPlayerMP pmp, IGridTileEntity le, ItemStack s)
	{
		if ( pmp == null || le == null || s == null )
			return;

		WorldCoord loc = le.getLocation();
		pmp.openGui( AppEng.myInstance, AppEngGuiHandler.GUI_CRAFTING, ((TileEntity) le).worldObj, loc.x, loc.y, loc.z );

		// The item is placed only if the opened screen is the crafting container; otherwise
		// nothing more happens.
		if ( pmp.openContainer instanceof ContainerCrafting )
		{
			// The screen always shows one item, whatever the size of s, and s itself is left
			// unchanged.
			ItemStack one = s.copy();
			one.stackSize = 1;
			ContainerCrafting cc = (ContainerCrafting) pmp.openContainer;
			cc.ii.setInventorySlotContents( 0, one );
			cc.updateClient();
		}
	}

	@Override
	public void OnCraftingChange()
	{
		craftSucceeded = true;
		craftingChanged = true;
		inventoryChanged = true;
	}

	@Override
	public void jobDone(CraftingManager cm)
	{
		craftingChanged = true;
	}

	@Override
	public void resetWaitingQueue()
	{
		checkWaiting = true;
	}

	public void removeFromCraftingQueues(CraftRequest cr)
	{
		craftingQueue.remove( cr );
		waitingQueue.remove( cr );
		monitorJobs.remove( cr );
		craftingChanged = true;
	}

	/**
	 * Marks the waiting requests for the type crafted, one per item, until count items are used.
	 */
	void creditWaiting(ItemStack type, int count)
	{
		// The loop runs over a snapshot, because removeFromCraftingQueues edits the queue.
		for (Object o : waitingQueue.toArray())
		{
			if ( count <= 0 )
				return;

			CraftRequest cr = (CraftRequest) o;
			if ( cr.getAmount() <= 0 || !Platform.isSameItem( cr.getRequest(), type ) )
				continue;

			// Example: 10 items arrive and requests want 4, then 8. The first finishes with 4, and
			// the second takes 6 and waits for 2 more.
			int n = Math.min( count, cr.getAmount() );
			for (int x = 0; x < n; x++)
				cr.markCrafted();
			count -= n;
			craftingChanged = true;

			if ( cr.getAmount() <= 0 )
				removeFromCraftingQueues( cr );
		}
	}

	/**
	 * Plain waits whose items the network now holds are done; items that came in without passing
	 * the network (a new cell, a chest behind a storage bus) are found this way.
	 */
	void checkWaitingAgainstStock(IMEInventory pool)
	{
		for (Object o : waitingQueue.toArray())
		{
			CraftRequest cr = (CraftRequest) o;
			// Only ExternalCraftRequests still marked missing are checked here; other waits finish
			// through creditWaiting.
			if ( !(cr instanceof ExternalCraftRequest) || !((ExternalCraftRequest) cr).isMissing() )
				continue;

			long have = pool.countOfItemType( cr.getRequest() );
			// The minimum is taken before narrowing to int, so a stock count beyond the int range
			// cannot overflow.
			int n = (int) Math.min( have, cr.getAmount() );
			for (int x = 0; x < n; x++)
				cr.markCrafted();
			if ( n > 0 )
				craftingChanged = true;

			if ( cr.getAmount() <= 0 )
				removeFromCraftingQueues( cr );
		}
	}

	/**
	 * One pass over the crafting queue: every request that may try gets its turn. A pattern of an
	 * assembler crafts only while the assembler's cluster has an accelerator free.
	 */
	void craftingTick()
	{
		// With both queues empty, no cell array is built at all.
		if ( craftingQueue.isEmpty() && waitingQueue.isEmpty() )
			return;

		IMEInventoryHandler pool = getCellArray();
		// Without storage, nothing crafts and no wait is checked.
		if ( pool == null )
			return;

		// Waits are checked when asked, and on every 20th tick anyway, to catch items that arrived
		// unseen.
		if ( checkWaiting || ticks % 20 == 0 )
		{
			checkWaiting = false;
			checkWaitingAgainstStock( pool );
		}

		// Each cluster cycles once per tick even when several assemblers share it; lone assemblers
		// each bring their own.
		List clusters = new ArrayList();
		for (Object o : liveNodes())
		{
			if ( o instanceof TileAssembler )
			{
				AssemblerCluster c = ((TileAssembler) o).getCraftingCluster();
				if ( !clusters.contains( c ) )
				{
					clusters.add( c );
					c.cycleCpus();
				}
			}
		}

		// Read once, so every request in this pass sees the same patterns.
		List patterns = getPatterns();

		// The loop runs over a snapshot, so requests that Craft adds to the queue wait for the
		// next tick.
		for (Object o : craftingQueue.toArray())
		{
			CraftRequest cr = (CraftRequest) o;
			if ( cr.getAmount() <= 0 )
			{
				removeFromCraftingQueues( cr );
				continue;
			}

			if ( !cr.canTry() )
				continue;

			IAssemblerPattern pattern = null;
			AssemblerCluster cluster = null;
			// Only requests that need a pattern are tied to a cluster; the others craft with a
			// null pattern.
			if ( cr.requirePattern() )
			{
				pattern = Crafting.findRecipe( patterns, cr.getRequest() );
				if ( pattern == null )
				{
					// The pattern went away; the job shows what it lacks until one is back.
					if ( cr.getMissing().isEmpty() )
						cr.addMissing( cr.getRequest() );
					continue;
				}
				cr.clearMissing();

				TileEntity holder = pattern instanceof AssemblerPatternInventory ? ((AssemblerPatternInventory) pattern).getHolder() : null;
				// Patterns held by an interface have no accelerator limit.
				if ( holder instanceof TileAssembler )
				{
					cluster = ((TileAssembler) holder).getCraftingCluster();
					// With every accelerator busy, the request is skipped this tick but stays
					// queued.
					if ( !cluster.canCraft() )
						continue;
				}
			}

			craftSucceeded = false;
			cr.Craft( this, pattern, pool, craftingQueue, waitingQueue );
			// Only a craft that happened is counted, so a failed try uses no accelerator.
			if ( craftSucceeded && cluster != null )
				cluster.addCraft();

			if ( cr.getAmount() <= 0 )
				removeFromCraftingQueues( cr );
		}
	}

	/*
	 * Crafting monitor
	 */

	/**
	 * The job at place page of getJobList, when it is a job for item job.
	 */
	CraftRequest findJob(ItemStack job, int page)
	{
		if ( job == null )
			return null;
		for (Object o : monitorJobs)
		{
			CraftRequest cr = (CraftRequest) o;
			// page counts only jobs that are not done, as getJobList lists them. A job at that
			// place for another item gives null, so a stale screen never acts on the wrong job.
			if ( cr.getAmount() > 0 && page-- == 0 )
				return Platform.isSameItem( cr.getRequest(), job ) ? cr : null;
		}
		return null;
	}

	/**
	 * The monitor's jobs that are not done, each as its item with the amount still to make.
	 */
	public List getJobList()
	{
		List out = new ArrayList();
		for (Object o : monitorJobs)
		{
			CraftRequest cr = (CraftRequest) o;
			if ( cr.getAmount() > 0 )
			{
				// Shown with the amount still to make, not the amount first asked for.
				ItemStack is = cr.getRequest();
				is.stackSize = cr.getAmount();
				out.add( is );
			}
		}
		return out;
	}

	/**
	 * The state of the job for item job at place page of getJobList; its Target is null when
	 * there is no such job.
	 */
	public CraftingJobPacket getJobStatus(ItemStack job, int page)
	{
		// When there is no job, an empty packet is returned.
		CraftingJobPacket cjp = new CraftingJobPacket();
		CraftRequest cr = findJob( job, page );
		if ( cr == null )
			return cjp;

		cjp.Target = cr.getRequest();
		cjp.Target.stackSize = cr.getAmount();
		cr.populateJobPacket( cjp );
		collectMissing( cr, cjp.Missing );
		return cjp;
	}

	void collectMissing(CraftRequest cr, List out)
	{
		for (Object o : cr.getMissing())
			Platform.addStackToList( out, (ItemStack) o );

		// A wait with no pattern lacks its own item for the amount still left.
		if ( cr instanceof ExternalCraftRequest && ((ExternalCraftRequest) cr).isMissing() && cr.getAmount() > 0 )
		{
			ItemStack is = cr.getRequest();
			is.stackSize = cr.getAmount();
			Platform.addStackToList( out, is );
		}

		// Prerequisites add their missing items to the same list.
		for (Object o : new ArrayList( cr.getPrereqs() ))
			collectMissing( (CraftRequest) o, out );
	}

	/**
	 * Cancels the job for item job at place page of getJobList, or only the part of it that makes
	 * subjob (the whole job when subjob is the job's item or null), with everything that part
	 * waits for.
	 */
	public void cancelJob(ItemStack job, int page, ItemStack subjob)
	{
		CraftRequest cr = findJob( job, page );
		if ( cr == null )
			return;

		// findPart returns the job itself when subjob is the job's item; when nothing matches,
		// nothing is cancelled.
		CraftRequest part = subjob == null ? cr : findPart( cr, subjob );
		if ( part != null )
			completeTree( part );
		craftingChanged = true;
	}

	CraftRequest findPart(CraftRequest cr, ItemStack what)
	{
		if ( Platform.isSameItem( cr.getRequest(), what ) )
			return cr;
		for (Object o : new ArrayList( cr.getPrereqs() ))
		{
			CraftRequest found = findPart( (CraftRequest) o, what );
			if ( found != null )
				return found;
		}
		return null;
	}

	/**
	 * Finishes the request and everything below it without crafting, leaves first, and drops
	 * them from the queues.
	 */
	void completeTree(CraftRequest cr)
	{
		// Walks a copy, so changes to cr's prerequisites during the walk do not disturb it.
		for (Object o : new ArrayList( cr.getPrereqs() ))
			completeTree( (CraftRequest) o );

		// Each markCrafted lowers the amount by one; no Craft call is made.
		while (cr.getAmount() > 0)
			cr.markCrafted();

		removeFromCraftingQueues( cr );
	}

	/*
	 * Viewers
	 */

	@Override
	public void addViewingPlayer(EntityPlayer p)
	{
		if ( p != null && !viewers.contains( p ) )
			viewers.add( p );
	}

	@Override
	public void rmvViewingPlayer(EntityPlayer p)
	{
		viewers.remove( p );
	}

	@Override
	public void addCraftingPlayer(EntityPlayer p)
	{
		// A player is never added twice.
		if ( p != null && !craftingViewers.contains( p ) )
			craftingViewers.add( p );
		// the new viewer is shown the jobs on the next tick.
		craftingChanged = true;
	}

	@Override
	public void rmvCraftingPlayer(EntityPlayer p)
	{
		craftingViewers.remove( p );
	}

	/**
	 * Sends each player in the list the state of the screen they have open; players who closed
	 * it are dropped.
	 */
	void updateViewers(List players)
	{
		// The loop runs over a snapshot, because players who left are removed from the list inside
		// it.
		for (Object o : players.toArray())
		{
			EntityPlayer p = (EntityPlayer) o;
			// A player whose open screen is not an AppEngContainer is dropped and gets no more
			// updates until added again.
			if ( p.openContainer instanceof AppEngContainer )
				((AppEngContainer) p.openContainer).updateClient();
			else
				players.remove( p );
		}
	}

	/*
	 * Controller screen and wireless access
	 */

	public String getMsg()
	{
		return msg;
	}

	/**
	 * The network's parts as items with their counts, while it runs; null otherwise.
	 */
	public List getParts()
	{
		return parts;
	}

	/**
	 * Server side: the status text and part counts again, sent to the clients.
	 */
	void updateStatus()
	{
		if ( !enabled )
		{
			msg = conflict ? " - Offline\nThere is more than one controller\non this network." : " - Offline";
			parts = null;
		}
		else if ( !lastPowered )
		{
			msg = " - No Power\nThe network's machines need more\npower than it stores.";
			parts = null;
		}
		else
		{
			msg = " - Online";
			parts = new ArrayList();
			for (Object o : liveNodes())
			{
				TileEntity te = (TileEntity) o;
				// Positions whose block id maps to no block are left out of the counts.
				if ( Block.blocksList[te.worldObj.getBlockId( te.xCoord, te.yCoord, te.zCoord )] != null )
					Platform.addStackToList( parts, Platform.getItemStackVersion( te.worldObj, te.xCoord, te.yCoord, te.zCoord ) );
			}
		}

		// Without a world yet, no update is queued.
		if ( worldObj != null )
			markForUpdate();
	}

	/**
	 * Links a wireless terminal to this controller (NBT encKey, d, x, y, z).
	 */
	public void encodeWireless(ItemStack is)
	{
		if ( is == null )
			return;

		// The key is made once and then kept, so every terminal linked later shares it.
		if ( EncryptionKey == null || EncryptionKey.length() == 0 )
			EncryptionKey = Long.toHexString( new Random().nextLong() );

		NBTTagCompound c = Platform.openNbtData( is );
		c.setString( "encKey", EncryptionKey );
		// Records the dimension as well as the position of this controller.
		c.setInteger( "d", worldObj.provider.dimensionId );
		c.setInteger( "x", xCoord );
		c.setInteger( "y", yCoord );
		c.setInteger( "z", zCoord );
	}

	/**
	 * True while the network runs and a powered wireless access point on it has the player in
	 * range.
	 */
	public boolean inWirelessRange(EntityPlayer player)
	{
		if ( !enabled || !lastPowered )
			return false;

		for (Object o : liveNodes())
			if ( o instanceof TileWireless && ((TileWireless) o).inRange( player ) )
				return true;

		return false;
	}

	/*
	 * Tile
	 */

	@Override
	public void updateEntity()
	{
		super.updateEntity();
		// Everything below runs on the server only; clients get the status through the tile
		// packet.
		if ( Platform.isClient() )
			return;

		ticks++;
		powerTick();

		// Unpowered or networkless, nothing crafts, but the queues keep their requests.
		if ( enabled && lastPowered )
			craftingTick();

		if ( inventoryChanged )
		{
			inventoryChanged = false;
			updateViewers( viewers );
		}

		// While the monitor is watched, it refreshes every 20 ticks, so progress shows even when
		// no change was flagged.
		if ( craftingChanged || (ticks % 20 == 0 && !craftingViewers.isEmpty()) )
		{
			craftingChanged = false;
			updateViewers( craftingViewers );
		}
	}

	@Override
	protected void terminate()
	{
		super.terminate();
		enabled = false;
		lastPowered = false;
		// The parts are let go, but the crafting queues are kept.
		nodes = new ArrayList();
		viewers.clear();
		craftingViewers.clear();
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		return TileTerminal.subBlockTexture( this, side );
	}

	@Override
	public void readFromNBT(NBTTagCompound tag)
	{
		super.readFromNBT( tag );
		EncryptionKey = tag.getString( "encKey" );
		// Power is kept as an int, as the chest's.
		storedPower = tag.getInteger( "storedPower" );

		if ( AppEng.BCProxy != null )
			AppEng.BCProxy.getPowerFramework().loadPowerProvider( this, tag );
	}

	@Override
	public void writeToNBT(NBTTagCompound tag)
	{
		super.writeToNBT( tag );
		// A null key is saved as empty, which encodeWireless treats as having no key.
		tag.setString( "encKey", EncryptionKey == null ? "" : EncryptionKey );
		// The fraction is dropped, so 7.6 stored comes back as 7.
		tag.setInteger( "storedPower", (int) storedPower );

		if ( AppEng.BCProxy != null )
			AppEng.BCProxy.getPowerFramework().savePowerProvider( this, tag );
	}

	@Override
	public void configureTilePacket(DataOutputStream data) throws IOException
	{
		data.writeUTF( msg );
		if ( parts == null )
		{
			// -1 stands for null parts and is kept apart from an empty list, which writes 0.
			data.writeInt( -1 );
			return;
		}

		data.writeInt( parts.size() );
		for (Object o : parts)
		{
			ItemStack is = (ItemStack) o;
			// Each part is three ints: id, damage, size. handleTilePacket reads them in this
			// order.
			data.writeInt( is.itemID );
			data.writeInt( is.getItemDamage() );
			data.writeInt( is.stackSize );
		}
	}

	@Override
	public void handleTilePacket(DataInputStream stream) throws IOException
	{
		msg = stream.readUTF();
		int count = stream.readInt();
		if ( count < 0 )
		{
			parts = null;
			return;
		}

		List in = new ArrayList();
		for (int x = 0; x < count; x++)
		{
			int id = stream.readInt();
			int damage = stream.readInt();
			// Damage comes before size in the stream, but the constructor takes size second, so
			// damage is read into a local first.
			in.add( new ItemStack( id, stream.readInt(), damage ) );
		}
		parts = in;
	}
}
