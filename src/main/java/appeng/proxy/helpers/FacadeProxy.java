package appeng.proxy.helpers;

import appeng.common.AppEngTile;

import buildcraft.transport.ItemFacade;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;

import unnamed.Block;
import unnamed.ItemStack;
import unnamed.NBTBase;
import unnamed.NBTTagCompound;
import unnamed.RenderBlocks;
import unnamed.TileEntity;

/**
 * BuildCraft facades of one tile, indexed by ForgeDirection ordinal (0-5). Each entry is a single
 * facade item whose damage names the block it shows.
 */
public class FacadeProxy implements IFacadeProxy
{

	/**
	 * Thickness of a facade plate, one sixteenth of a block.
	 */
	static final double FACADE_THICKNESS = 1.0 / 16.0;

	/**
	 * Indexed by ForgeDirection ordinal; null means no facade. Every stored stack holds a single
	 * item.
	 */
	private final ItemStack[] facades = new ItemStack[6];

	private static boolean validSide(ForgeDirection side)
	{
		// Rules out null and UNKNOWN, the one direction past the six real sides.
		return side != null && side.ordinal() < 6;
	}

	@Override
	public void writeToNBT(NBTTagCompound tag)
	{
		NBTTagCompound all = new NBTTagCompound();
		for (int side = 0; side < facades.length; side++)
		{
			if ( facades[side] != null )
			{
				NBTTagCompound f = new NBTTagCompound();
				facades[side].writeToNBT( f );
				// Keys run side0 to side5; empty sides are left out, and readFromNBT reads a
				// missing key as no facade.
				all.setCompoundTag( "side" + side, f );
			}
		}
		tag.setCompoundTag( "facades", all );
	}

	@Override
	public void readFromNBT(NBTTagCompound tag)
	{
		NBTBase all = tag.getTag( "facades" );
		for (int side = 0; side < facades.length; side++)
		{
			// Cleared first, so a side missing from the tag loses any facade it held before.
			facades[side] = null;
			if ( all instanceof NBTTagCompound )
			{
				// A side without an entry has no facade.
				NBTBase f = ((NBTTagCompound) all).getTag( "side" + side );
				if ( f instanceof NBTTagCompound )
					facades[side] = ItemStack.loadItemStackFromNBT( (NBTTagCompound) f );
			}
		}
	}

	/**
	 * Bounds of a box on the side d, from near to far measured inward from that face, with
	 * min..max across.
	 */
	private static void setBounds(RenderBlocks renderer, ForgeDirection d, double near, double far, double min, double max)
	{
		// Worked: for UP with near 0 and far 1/16, y spans 15/16 to 1; for DOWN it spans 0 to
		// 1/16.
		boolean positive = d.offsetX + d.offsetY + d.offsetZ > 0;
		double lo = positive ? 1.0 - far : near;
		double hi = positive ? 1.0 - near : far;

		renderer.setRenderBounds(
				d.offsetX != 0 ? lo : min,
				d.offsetY != 0 ? lo : min,
				d.offsetZ != 0 ? lo : min,
				d.offsetX != 0 ? hi : max,
				d.offsetY != 0 ? hi : max,
				d.offsetZ != 0 ? hi : max );
	}

	@Override
	public void facadeRender(RenderBlocks renderer, Block block, IFacadeTile tile, int x, int y, int z, float armMin, float coreMin)
	{
		for (ForgeDirection d : ForgeDirection.VALID_DIRECTIONS)
		{
			ItemStack facade = facades[d.ordinal()];
			if ( facade == null )
				continue;

			// The plate takes the texture of the block that the facade shows, on the sheet that is
			// bound for this block.
			int damage = facade.getItemDamage();
			// The mask keeps the block index within 0 to 4095.
			Block shown = Block.blocksList[ItemFacade.getBlockId( damage ) & 4095];
			if ( shown != null )
				renderer.overrideBlockTexture = shown.getBlockTextureFromSideAndMetadata( d.ordinal(), ItemFacade.getMetaData( damage ) );

			setBounds( renderer, d, 0.0, FACADE_THICKNESS, 0.0, 1.0 );
			renderer.renderStandardBlock( block, x, y, z );
			// Reset to -1 so the arm and later blocks draw with their own textures.
			renderer.overrideBlockTexture = -1;

			// Without a link on this side the core would float behind the plate, so an arm joins
			// them.
			if ( !tile.isConnected( d ) )
			{
				// The arm runs from the back of the plate to coreMin, with the cross-section
				// armMin to 1-armMin.
				setBounds( renderer, d, FACADE_THICKNESS, coreMin, armMin, 1.0 - armMin );
				renderer.renderStandardBlock( block, x, y, z );
			}
		}

		// Full block bounds are restored so the next render does not inherit the last box.
		renderer.setRenderBounds( 0.0, 0.0, 0.0, 1.0, 1.0, 1.0 );
	}

	@Override
	public boolean hasFacade(IFacadeTile tile, ForgeDirection side)
	{
		return validSide( side ) && facades[side.ordinal()] != null;
	}

	@Override
	public List getDrops(IFacadeTile tile)
	{
		List drops = new ArrayList();
		for (ItemStack f : facades)
			if ( f != null )
				drops.add( f.copy() );
		return drops;
	}

	@Override
	public void readFromStream(DataInputStream stream) throws IOException
	{
		// Field order must match writeToStream: per side an item id (0 for none), then its damage.
		for (int side = 0; side < facades.length; side++)
		{
			int id = stream.readInt();
			int damage = stream.readInt();
			// Each side read holds one item; an id of 0 or below means no facade.
			facades[side] = id > 0 ? new ItemStack( id, 1, damage ) : null;
		}
	}

	@Override
	public void writeToStream(DataOutputStream stream) throws IOException
	{
		for (ItemStack f : facades)
		{
			// Always six pairs of ints, 48 bytes, so the reader needs no count.
			stream.writeInt( f == null ? 0 : f.itemID );
			stream.writeInt( f == null ? 0 : f.getItemDamage() );
		}
	}

	private static void changed(Object tile)
	{
		// The description packet carries the facades to the clients.
		if ( tile instanceof AppEngTile )
			((AppEngTile) tile).markForUpdate();
	}

	@Override
	public void dropFacade(IFacadeTile tile, ForgeDirection side)
	{
		if ( !hasFacade( tile, side ) )
			return;

		ItemStack f = facades[side.ordinal()];
		// The side is emptied before dropFacadeItem runs.
		facades[side.ordinal()] = null;
		tile.dropFacadeItem( f );
		changed( tile );
	}

	@Override
	public boolean addFacade(TileEntity te, int side, ItemStack facade)
	{
		ForgeDirection d = ForgeDirection.getOrientation( side );
		// Side numbers outside 0 to 5 become UNKNOWN and are refused, as is a side that already
		// has a facade.
		if ( !validSide( d ) || facades[d.ordinal()] != null )
			return false;

		if ( facade == null || !(facade.getItem() instanceof ItemFacade) )
			return false;

		// A fresh single-item stack; the caller's stack is not changed here.
		facades[d.ordinal()] = new ItemStack( facade.itemID, 1, facade.getItemDamage() );
		changed( te );
		return true;
	}

}
