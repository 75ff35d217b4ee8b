package appeng.api.me.util;

import java.util.List;

import unnamed.EntityPlayer;
import unnamed.InventoryCrafting;
import unnamed.ItemStack;
import unnamed.TileEntity;
import unnamed.World;

/**
 * An encoded crafting pattern: its 3x3 recipe, its output, and the interface that holds it.
 */
public interface IAssemblerPattern
{
	boolean isEncoded();

	boolean isCraftable(EntityPlayer p);

	/**
	 * The nine slots of the 3x3 recipe.
	 */
	ItemStack[] getCraftingMatrix();

	ItemStack getOutput();

	TileEntity getInterface();

	List condensedRequirements();

	/**
	 * source is where the ingredients come from; missing and used are lists the caller supplies.
	 */
	InventoryCrafting getCraftingInv(World w, IMEInventory source, List missing, List used);
}
