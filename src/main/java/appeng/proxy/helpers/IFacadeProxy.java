package appeng.proxy.helpers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;

import unnamed.Block;
import unnamed.ItemStack;
import unnamed.NBTTagCompound;
import unnamed.RenderBlocks;
import unnamed.TileEntity;

/**
 * The facades of one tile, one per side; FacadeProxy keeps BuildCraft facades and NullFacadeProxy
 * stands in when BuildCraft is not loaded.
 */
public interface IFacadeProxy
{

	void writeToNBT(NBTTagCompound tag);

	/**
	 * Sides absent from the tag end up with no facade.
	 */
	void readFromNBT(NBTTagCompound tag);

	/**
	 * Draws the facades, and for each one a connector arm of the cross-section armMin..1-armMin
	 * from the facade to the tile's core at coreMin from the face, where the tile has no link on
	 * that side.
	 */
	void facadeRender(RenderBlocks renderer, Block block, IFacadeTile tile, int x, int y, int z, float armMin, float coreMin);

	/**
	 * False for a null or unknown side rather than an error.
	 */
	boolean hasFacade(IFacadeTile tile, ForgeDirection side);

	/**
	 * A copy of every facade, for the drops of a broken tile.
	 */
	List getDrops(IFacadeTile tile);

	/**
	 * Must read exactly the layout writeToStream writes, side by side in ordinal order.
	 */
	void readFromStream(DataInputStream stream) throws IOException;

	void writeToStream(DataOutputStream stream) throws IOException;

	/**
	 * Takes the facade off that side and hands it to the tile's dropFacadeItem.
	 */
	void dropFacade(IFacadeTile tile, ForgeDirection side);

	/**
	 * Puts one facade of the stack on that side; false when the side already has one or the stack
	 * is no facade. The caller uses up the item.
	 */
	boolean addFacade(TileEntity te, int side, ItemStack facade);

}
