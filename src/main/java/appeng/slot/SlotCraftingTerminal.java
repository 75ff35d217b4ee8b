/*
 * Crafting output slot backed by an ME grid. doClick picks the destination and the number of
 * crafts, then calls craftItem once per craft. On the server, craftItem pulls ingredients for each
 * matrix slot from the grid's cell array before the inherited pickup consumes the matrix, then
 * puts those items back into the matrix or the grid.
 */
package appeng.slot;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.gui.NullContainer;
import appeng.me.MEInventoryUtil;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;
import appeng.util.inv.AdaptorPlayerHand;

import java.util.ArrayList;
import java.util.List;

import unnamed.EntityPlayer;
import unnamed.IInventory;
import unnamed.InventoryCrafting;
import unnamed.IRecipe;
import unnamed.ItemStack;
import unnamed.SlotCrafting;
import unnamed.TileEntity;

public class SlotCraftingTerminal extends SlotCrafting implements
		ISlotPlayerSide {

	IGridTileEntity gridEntity;
	private final IInventory craftMatrix;

	public SlotCraftingTerminal(TileEntity te, EntityPlayer par1EntityPlayer,
			IInventory craftMatrix, IInventory par3iInventory, int slotIndex,
			int x, int y) {
		super(par1EntityPlayer, craftMatrix, par3iInventory, slotIndex, x, y);
		this.craftMatrix = craftMatrix;

		// The cast throws ClassCastException when the tile entity is not an IGridTileEntity.
		gridEntity = (IGridTileEntity) te;
	}

	/**
	 * Does nothing, so within this class ingredients are consumed only where craftItem calls the
	 * inherited onPickup.
	 */
	@Override
	public void onPickup(EntityPlayer player, ItemStack stack) {

		if (Platform.isClient())
			return;

	}

	/**
	 * Returns null without crafting when the slot is empty or holds a different item than request;
	 * otherwise returns the output stack itself.
	 */
	ItemStack craftItem(EntityPlayer player, ItemStack request) {
		ItemStack stack = getStack();
		if (stack == null || !Platform.isSameItem(request, stack))
			return null;

		ItemStack[] set = new ItemStack[craftMatrix.getSizeInventory()];
		
		List drops = new ArrayList();
		
		if ( Platform.isServer() && gridEntity != null )
		{
			// A throwaway 3 by 3 copy of the matrix; it is used to find the recipe and is updated
			// slot by slot as set fills.
			InventoryCrafting craftingInv = new InventoryCrafting(new NullContainer(), 3, 3);
			
			for(int x = 0; x < 9; ++x)
				craftingInv.setInventorySlotContents(x, craftMatrix.getStackInSlot(x));
			
			IRecipe recipe = Platform.findMatchingRecipe(craftingInv,	player.worldObj);
			IGridInterface grid = gridEntity.getGrid();
			if (grid != null) {
				IMEInventory inv = grid.getCellArray();
				MEInventoryUtil util = new MEInventoryUtil(inv);
				if (inv != null && util != null)
				{
					for(int x = 0; x < craftMatrix.getSizeInventory(); ++x)
					{
						set[x] = util.extractItemsByRecipe(player.worldObj, recipe, craftingInv, craftMatrix.getStackInSlot(x), x);
						craftingInv.setInventorySlotContents(x, set[x]);
					}
				}
			}
		}
		
		super.onPickup(player, stack);
		
		if ( Platform.isServer() && gridEntity != null )
		{
			IGridInterface grid = gridEntity.getGrid();
			if ( grid != null )
			{
				IMEInventory inv = grid.getCellArray();
				for(int x = 0; x < craftMatrix.getSizeInventory(); ++x)
				{
						// Slots the craft left empty take back what was pulled from the grid for
						// them; other slots send it back to the grid, and whatever the grid
						// refuses is dropped at the player.
						if ( craftMatrix.getStackInSlot(x) == null )
							craftMatrix.setInventorySlotContents(x, set[x]);
						else
						{
							ItemStack fail = inv.addItems(set[x]);
							if ( fail != null )
								drops.add( fail );	
						}
				}
			}
		}
				
		player.inventory.returnItemsFrom(craftMatrix);
		
		
		if ( drops.size() > 0 )
			Platform.spawnDrops(player.worldObj, (int)player.posX, (int)player.posY, (int)player.posZ, drops);
	
		return stack;
	}

	public void doClick(int mouseClick, int shift, EntityPlayer who) {

		if (getStack() == null)
			return;
		
		int howManyPerCraft = getStack().stackSize;
		int maxTimesToCraft = 0;
		
		InventoryAdaptor ia = null;
		if (shift > 0) {
			ia = InventoryAdaptor.getAdaptor(who, null);
			// Shift sends results to the player's inventory and right click to the hand, both up
			// to a full stack: a max stack of 64 at 4 per craft allows 16 crafts. A plain left
			// click crafts once.
			maxTimesToCraft = (int)Math.floor((double)getStack().getMaxStackSize()/howManyPerCraft); 
		}
		else if (mouseClick > 0) {
			ia = new AdaptorPlayerHand(who);
			maxTimesToCraft = (int)Math.floor((double)getStack().getMaxStackSize()/howManyPerCraft);
		}	
		else {
			ia = new AdaptorPlayerHand(who);
			maxTimesToCraft = 1;
		}
		
		if ( ia == null )
			return;
		
		ItemStack stack = getStack();
		if ( stack == null )
			return;		
		
		for(int x = 0; x < maxTimesToCraft; ++x)
		{
			// A craft runs only when the whole output fits; the first craft that leaves anything
			// over drops it at the player and ends the loop.
			if ( ia.simulateAdd(stack) == null )
			{
				ItemStack extra = ia.addItems( craftItem(who, stack) );
				if ( extra != null )
				{
					List drops = new ArrayList();
					drops.add( extra );
					Platform.spawnDrops(who.worldObj, (int)who.posX, (int)who.posY, (int)who.posZ, drops);
					return;
				}
			}
		}
		
	}

}
