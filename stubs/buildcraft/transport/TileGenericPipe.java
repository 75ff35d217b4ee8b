/*
 * Stand-in for BuildCraft's pipe tile: items entering it travel on, one block a tick, in the
 * direction they entered with, into the next pipe or special inventory; where there is none they
 * drop out. The pipe logic is a plain pipe unless another mod sets one.
 */
package buildcraft.transport;

import buildcraft.api.inventory.ISpecialInventory;
import buildcraft.api.transport.IPipe;
import buildcraft.api.transport.IPipeEntry;
import buildcraft.api.transport.IPipeTile;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;

import unnamed.EntityItem;
import unnamed.ItemStack;
import unnamed.TileEntity;

public class TileGenericPipe extends TileEntity implements IPipeTile, IPipeEntry
{
	public IPipe pipe = new IPipe()
	{
	};

	private final List<ItemStack> items = new ArrayList<ItemStack>();
	private final List<ForgeDirection> directions = new ArrayList<ForgeDirection>();

	@Override
	public IPipe getPipe()
	{
		return pipe;
	}

	/**
	 * Always true in this stub; BuildCraft asks the pipe's transport, so only item pipes accept.
	 */
	@Override
	public boolean acceptItems()
	{
		return true;
	}

	@Override
	public void entityEntering(ItemStack payload, ForgeDirection orientation)
	{
		items.add( payload.copy() );
		directions.add( orientation );
	}

	@Override
	public void updateEntity()
	{
		List<ItemStack> moving = new ArrayList<ItemStack>( items );
		List<ForgeDirection> ways = new ArrayList<ForgeDirection>( directions );
		items.clear();
		directions.clear();

		for (int i = 0; i < moving.size(); i++)
		{
			ItemStack is = moving.get( i );
			ForgeDirection d = ways.get( i );
			TileEntity next = worldObj.getBlockTileEntity( xCoord + d.offsetX, yCoord + d.offsetY, zCoord + d.offsetZ );

			if ( next instanceof IPipeEntry && ((IPipeEntry) next).acceptItems() )
			{
				((IPipeEntry) next).entityEntering( is, d );
				continue;
			}

			if ( next instanceof ISpecialInventory )
				is.stackSize -= ((ISpecialInventory) next).addItem( is, true, d.getOpposite() );

			if ( is.stackSize > 0 )
				worldObj.spawnEntityInWorld( new EntityItem( worldObj, xCoord + 0.5, yCoord + 0.5, zCoord + 0.5, is ) );
		}
	}
}
