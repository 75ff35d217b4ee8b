/*
 * Wraps an ItemStack whose item, or whose sub-item under AppEng.itemMulti, implements
 * ILocationPatternItem. It stores and reads an x, y, z coordinate in that stack's NBT data.
 * Instances are built only through getLocationPattern, which returns null for a null or
 * non-pattern stack.
 */
package appeng.me;

import appeng.api.WorldCoord;
import appeng.api.exceptions.AppEngException;
import appeng.api.me.items.ILocationPatternItem;
import appeng.api.me.util.ILocationPattern;
import appeng.common.AppEng;
import appeng.common.AppEngSubItem;
import appeng.util.Platform;

import unnamed.ItemStack;

public class LocationPatternInventory implements ILocationPattern
{

	ILocationPatternItem PatternType;
	ItemStack itemStack;

	/**
	 * Factory that turns the constructor's exceptions into null, so callers test the result
	 * instead of catching.
	 */
	public static LocationPatternInventory getLocationPattern(ItemStack p)
	{
		try
		{
			return new LocationPatternInventory( p );
		}
		catch (AppEngException e)
		{
			return null;
		}
	}

	private LocationPatternInventory(ItemStack p) throws AppEngException
	{
		if ( p == null )
			throw new AppEngException( "ItemStack was used as a LocationPattern, but was not a LocationPattern!" );

		PatternType = null;
		itemStack = p;

		// The stack's own item is tried first. AppEng.itemMulti's sub-item lookup is consulted
		// only when that item is not a pattern item.
		if ( itemStack.getItem() instanceof ILocationPatternItem )
		{
			PatternType = (ILocationPatternItem) itemStack.getItem();
		}
		else
		{
			AppEngSubItem si = AppEng.itemMulti.getSubItem( itemStack );
			if ( si instanceof ILocationPatternItem )
				PatternType = (ILocationPatternItem) si;
		}

		if ( PatternType == null )
			throw new AppEngException( "ItemStack was used as a LocationPattern, but was not a LocationPattern!" );
	}

	/**
	 * Applies the constructor's item test without building a wrapper. p must not be null, because
	 * getItem is called on it directly.
	 */
	public static boolean isAssemblerPattern(ItemStack p)
	{
		if ( p.getItem() instanceof ILocationPatternItem )
		{
			return true;
		}
		else
		{
			AppEngSubItem si = AppEng.itemMulti.getSubItem( p );
			if ( si != null && si instanceof ILocationPatternItem )
				return true;
		}
		return false;
	}

	/**
	 * Reads the x, y and z integers that setLocation writes into the tag returned by
	 * Platform.openNbtData.
	 */
	@Override
	public WorldCoord getLocation()
	{
		unnamed.NBTTagCompound tag = Platform.openNbtData( itemStack );
		return new WorldCoord( tag.getInteger( "x" ), tag.getInteger( "y" ), tag.getInteger( "z" ) );
	}

	@Override
	public void setLocation(int x, int y, int z)
	{
		unnamed.NBTTagCompound tag = Platform.openNbtData( itemStack );
		tag.setInteger( "x", x );
		tag.setInteger( "y", y );
		tag.setInteger( "z", z );
	}
}
