/*
 * The contract a network part calls through its grid for storage, power, crafting and the lists of
 * viewers. The crafting entry points throw AppEngTileMissingException, which means a tile they
 * refer to is gone.
 */
package appeng.api.me.util;

import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.tiles.IPushable;

import java.util.List;

import unnamed.EntityPlayer;
import unnamed.EntityPlayerMP;
import unnamed.ItemStack;

/**
 * What a network part reaches through its grid: storage, power, crafting and viewers.
 */
public interface IGridInterface
{
	boolean isValid();

	void resetWaitingQueue();

	void OnCraftingChange();

	ICraftRequest craftingRequest(ItemStack what) throws AppEngTileMissingException;

	/**
	 * Unlike the other overload, this one lets the caller choose whether the job appears in the
	 * monitor.
	 */
	ICraftRequest craftingRequest(ItemStack what, boolean showInMonitor) throws AppEngTileMissingException;

	void craftGui(EntityPlayerMP pmp, IGridTileEntity le, ItemStack s) throws AppEngTileMissingException;

	void requestUpdate(IGridTileEntity te);

	boolean useMEEnergy(float ae, String message);

	boolean useMEEnergy(float ae);

	int usePowerForAddition(int size);

	/**
	 * Three separate storage handlers. Which items each one covers is up to the implementation.
	 */
	IMEInventoryHandler getFullCellArray();

	IMEInventoryHandler getCellArray();

	IMEInventoryHandler getCraftableArray();

	void onInventoryChange();

	/**
	 * Each add has a matching rmv, here and for the crafting players below.
	 */
	void addViewingPlayer(EntityPlayer p);

	void rmvViewingPlayer(EntityPlayer p);

	ItemStack signalInput(IMEInventory source, ItemStack glo);

	IGridTileEntity getController();

	ICraftRequest waitingRequest(ItemStack what);

	ICraftRequest pushRequest(ItemStack what, IPushable cq, boolean allowcraft);

	List getMachines();

	void addCraftingPlayer(EntityPlayer p);

	void rmvCraftingPlayer(EntityPlayer p);
}
