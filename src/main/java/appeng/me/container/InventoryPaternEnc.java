/*
 * Holds a 3x3 crafting grid with its own one-slot result and one-slot pattern input, both of which
 * report back through InvChanged. Placing an encoded assembler pattern in patternInput copies its
 * matrix into the grid and its output into craftResult. Other grid changes look up the matching
 * recipe and write any real result. lockChanges turns off recipe lookup while a pattern loads, so
 * the pattern's stored output is kept.
 */
package appeng.me.container;

import appeng.api.Util;
import appeng.api.me.util.IAssemblerPattern;
import appeng.common.AppEngInternalInventory;
import appeng.common.IInventoryNotifyable;
import appeng.util.Platform;

import unnamed.Container;
import unnamed.CraftingManager;
import unnamed.InventoryCrafting;
import unnamed.ItemStack;
import unnamed.World;

public class InventoryPaternEnc extends InventoryCrafting implements
		IInventoryNotifyable {

	public AppEngInternalInventory	craftResult;
	public AppEngInternalInventory	patternInput;
	World							worldObj;

	public InventoryPaternEnc(Container par1Container, World world) {
		super( par1Container, 3, 3 );
		worldObj = world;
		craftResult = new AppEngInternalInventory( this, 1 );
		patternInput = new AppEngInternalInventory( this, 1 );
	}

	@Override
	public void markForUpdate() {
		// nothing
	}

	boolean	lockChanges	= false;

	@Override
	public void InvChanged(AppEngInternalInventory appEngInternalInventory,
			String name) {
		// Each of the nine slot writes below calls change, which returns early while the flag is
		// set.
		lockChanges = true;

		if ( patternInput != null && appEngInternalInventory == patternInput ) {
			ItemStack pattern = patternInput.getStackInSlot( 0 );

			if ( pattern != null && Util.isAssemblerPattern( pattern ) ) {
				IAssemblerPattern ap = Util
						.getAssemblerPattern( patternInput.getStackInSlot( 0 ) );

				// Unencoded patterns leave the grid and result untouched.
				if ( ap.isEncoded() ) {
					ItemStack[] s = ap.getCraftingMatrix();

					for (int x = 0; x < 9; x++)
						this.setInventorySlotContents( x, s[x] );

					craftResult.setInventorySlotContents( 0, ap.getOutput() );
				}
			}
		}

		lockChanges = false;
	}

	@Override
	public ItemStack decrStackSize(int par1, int par2) {
		ItemStack o = super.decrStackSize( par1, par2 );
		change();
		return o;
	}

	@Override
	public void setInventorySlotContents(int par1, ItemStack par2ItemStack) {
		// When Platform.isSameItem reports the slot already holds this item, both the write and
		// the recipe lookup are skipped.
		if ( Platform.isSameItem( getStackInSlot( par1 ), par2ItemStack ) )
			return;

		super.setInventorySlotContents( par1, par2ItemStack );
		change();
	}

	public void change() {
		if ( lockChanges )
			return;

		ItemStack out = CraftingManager.getInstance().findMatchingRecipe( this,
				worldObj );

		// A missing match or a non-positive item id leaves the previous result in place, because
		// craftResult is never cleared here.
		if ( out != null && out.itemID > 0 ) {
			craftResult.setInventorySlotContents( 0, out );
		}
	}

}
