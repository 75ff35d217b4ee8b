/*
 * Keeps a nine-slot crafting grid inside the terminal tile, saves it under its own NBT compound,
 * and hands the grid's contents to the block's drops when it is broken.
 */
package appeng.me.tile;

import appeng.common.AppEngInternalInventory;

import java.util.List;

import unnamed.ItemStack;
import unnamed.NBTTagCompound;
import unnamed.World;

/**
 * Terminal with a 3x3 crafting grid that stays in the tile.
 */
public class TileCraftingTerminal extends TileTerminal
{

	public AppEngInternalInventory craftMatrix;

	public TileCraftingTerminal()
	{
		craftMatrix = new AppEngInternalInventory( this, 9 );
	}

	@Override
	public boolean getDrops(World world, int x, int y, int z, List drops)
	{
		for (int l = 0; l < craftMatrix.getSizeInventory(); l++)
		{
			ItemStack stack = craftMatrix.getStackInSlot( l );
			if ( stack != null )
			{
				drops.add( stack );
				// Clearing each slot as it is copied into drops leaves the grid empty, so a second
				// call adds nothing more.
				craftMatrix.setInventorySlotContents( l, null );
			}
		}
		return true;
	}

	@Override
	public void readFromNBT(NBTTagCompound tag)
	{
		super.readFromNBT( tag );
		craftMatrix.readFromNBT( tag.getCompoundTag( "craftMatrix" ) );
	}

	@Override
	public void writeToNBT(NBTTagCompound tag)
	{
		super.writeToNBT( tag );
		NBTTagCompound c = new NBTTagCompound();
		craftMatrix.writeToNBT( c );
		tag.setCompoundTag( "craftMatrix", c );
	}
}
