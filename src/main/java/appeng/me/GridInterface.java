/*
 * Forwards each IGridInterface call to the referenced tile, treating it as a TileController. If
 * the tile is missing (AppEngTileMissingException) or is not a controller (ClassCastException),
 * the call is swallowed and a neutral value comes back: false, 0, null, or, for signalInput, the
 * offered stack. isValid reports whether the reference currently resolves to a controller.
 */
package appeng.me;

import appeng.api.TileRef;
import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.tiles.IPushable;
import appeng.api.me.util.ICraftRequest;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.me.tile.TileController;

import java.util.List;

import unnamed.EntityPlayer;
import unnamed.ItemStack;
import unnamed.TileEntity;
import unnamed.World;
import unnamed.EntityPlayerMP;

public class GridInterface extends TileRef implements IGridInterface
{

	/**
	 * True only when the referenced tile still resolves and is a TileController. Both failure
	 * exceptions map to false.
	 */
	@Override
	public boolean isValid()
	{
		try
		{
			return this.getTile() instanceof TileController;
		}
		catch (AppEngTileMissingException err)
		{
		}
		catch (ClassCastException err)
		{
		}
		return false;
	}

	World world;

	/**
	 * gte must be a TileEntity. These casts sit outside any catch, so a non-tile argument fails at
	 * construction. The world is taken from that tile.
	 */
	public GridInterface(IGridTileEntity gte)
	{
		super( (TileEntity) gte );
		world = ((TileEntity) gte).worldObj;
	}

	/**
	 * Like the other void forwarders below, this becomes a no-op when the tile is missing or is
	 * not a controller.
	 */
	@Override
	public void resetWaitingQueue()
	{
		try
		{
			((TileController) this.getTile()).resetWaitingQueue();
		}
		catch (AppEngTileMissingException err)
		{
		}
		catch (ClassCastException err)
		{
		}
	}

	@Override
	public void OnCraftingChange()
	{
		try
		{
			((TileController) this.getTile()).OnCraftingChange();
			return;
		}
		catch (ClassCastException err)
		{
		}
		catch (AppEngTileMissingException err)
		{
		}
	}

	/**
	 * Although it declares AppEngTileMissingException, it catches that exception and returns null,
	 * as it does for a non-controller tile.
	 */
	@Override
	public ICraftRequest craftingRequest(ItemStack what)
		throws AppEngTileMissingException
	{
		try
		{
			return ((TileController) this.getTile()).craftingRequest( what );
		}
		catch (ClassCastException err)
		{
		}
		catch (AppEngTileMissingException err)
		{
		}
		return null;
	}

	@Override
	public ICraftRequest craftingRequest(ItemStack what, boolean showInMonitor)
		throws AppEngTileMissingException
	{
		try
		{
			return ((TileController) this.getTile()).craftingRequest( what, showInMonitor );
		}
		catch (ClassCastException err)
		{
		}
		catch (AppEngTileMissingException err)
		{
		}
		return null;
	}

	/**
	 * Does nothing when there is no controller, despite its throws clause.
	 */
	@Override
	public void craftGui(EntityPlayerMP pmp, IGridTileEntity le, ItemStack s)
		throws AppEngTileMissingException
	{
		try
		{
			((TileController) this.getTile()).craftGui( pmp, le, s );
		}
		catch (ClassCastException err)
		{
		}
		catch (AppEngTileMissingException err)
		{
		}
	}

	@Override
	public void requestUpdate(IGridTileEntity te)
	{
		try {
			((TileController) this.getTile()).requestUpdate( te );
		} catch (ClassCastException e) {
		} catch (AppEngTileMissingException e) {
		}
	}

	/**
	 * Returns false without a controller, which callers cannot tell apart from a false result from
	 * the controller itself.
	 */
	@Override
	public boolean useMEEnergy(float ae, String message) {
		try {
			return ((TileController) this.getTile()).useMEEnergy( ae, message );
		} catch (ClassCastException e) {
		} catch (AppEngTileMissingException e) {
		}
		return false;
	}

	@Override
	public boolean useMEEnergy(float ae) {
		try {
			return ((TileController) this.getTile()).useMEEnergy( ae );
		} catch (ClassCastException e) {
		} catch (AppEngTileMissingException e) {
		}
		return false;
	}


	/**
	 * Returns 0 when no controller is reachable.
	 */
	@Override
	public int usePowerForAddition(int size) {
		try {
			return ((TileController) this.getTile()).usePowerForAddition( size );
		} catch (ClassCastException e) {
		} catch (AppEngTileMissingException e) {
		}
		return 0;
	}

	/**
	 * The three inventory getters return null without a controller, so callers must null-check the
	 * handler before using it.
	 */
	@Override
	public IMEInventoryHandler getFullCellArray() {
		try {
			return ((TileController) this.getTile()).getFullCellArray();
		} catch (ClassCastException e) {
		} catch (AppEngTileMissingException e) {
		}
		return null;
	}

	@Override
	public IMEInventoryHandler getCellArray() {
		try {
			return ((TileController) this.getTile()).getCellArray();
		} catch (ClassCastException e) {
		} catch (AppEngTileMissingException e) {
		}
		return null;
	}

	@Override
	public IMEInventoryHandler getCraftableArray() {
		try {
			return ((TileController) this.getTile()).getCraftableArray();
		} catch (ClassCastException e) {
		} catch (AppEngTileMissingException e) {
		}
		return null;
	}

	@Override
	public void onInventoryChange() {
		try {
			((TileController) this.getTile()).onInventoryChange();
		} catch (ClassCastException e) {
		} catch (AppEngTileMissingException e) {
		}
	}

	@Override
	public void addViewingPlayer(EntityPlayer p) {
		try {
			((TileController) this.getTile()).addViewingPlayer(p);
		} catch (ClassCastException e) {
		} catch (AppEngTileMissingException e) {
		}
	}

	@Override
	public void rmvViewingPlayer(EntityPlayer p) {
		try {
			((TileController) this.getTile()).rmvViewingPlayer(p);
		} catch (ClassCastException e) {
		} catch (AppEngTileMissingException e) {
		}
	}

	/**
	 * Without a controller, the offered stack glo is returned as-is rather than null.
	 */
	@Override
	public ItemStack signalInput(IMEInventory source, ItemStack glo) {
		try {
			return ((TileController) this.getTile()).signalInput( source, glo);
		} catch (ClassCastException e) {
		} catch (AppEngTileMissingException e) {
		}
		return glo;
	}

	/**
	 * Returns null instead of throwing. Unlike isValid, a non-null result is the controller
	 * itself.
	 */
	@Override
	public TileController getController() {
		try {
			return ((TileController) this.getTile());
		} catch (ClassCastException e) {
		} catch (AppEngTileMissingException e) {
		}
		return null;
	}

	@Override
	public ICraftRequest waitingRequest(ItemStack what) {
		try {
			return ((TileController) this.getTile()).waitingRequest( what );
		} catch (ClassCastException e) {
		} catch (AppEngTileMissingException e) {
		}
		return null;
	}

	/**
	 * Returns null when no controller is reachable.
	 */
	@Override
	public ICraftRequest pushRequest(ItemStack what, IPushable cq, boolean allowcraft) {
		try {
			return ((TileController) this.getTile()).pushRequest( what, cq, allowcraft );
		} catch (ClassCastException e) {
		} catch (AppEngTileMissingException e) {
		}
		return null;
	}

	/**
	 * Returns null, not an empty list, when there is no controller.
	 */
	@Override
	public List getMachines() {
		try {
			return ((TileController) this.getTile()).getMachines();
		} catch (ClassCastException e) {
		} catch (AppEngTileMissingException e) {
		}
		return null;
	}

	@Override
	public void addCraftingPlayer(EntityPlayer p) {
		try {
			((TileController) this.getTile()).addCraftingPlayer(p);
		} catch (ClassCastException e) {
		} catch (AppEngTileMissingException e) {
		}
	}

	@Override
	public void rmvCraftingPlayer(EntityPlayer p) {
		try {
			((TileController) this.getTile()).rmvCraftingPlayer(p);
		} catch (ClassCastException e) {
		} catch (AppEngTileMissingException e) {
		}
	}

}
