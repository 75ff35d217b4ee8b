/*
 * Reaches Factorization's barrel tile entity through reflection. The constructor looks up the
 * barrel class, its count and size methods and its item field, and the other methods read or write
 * these on a given tile. The handles are static, so all instances share them and each construction
 * replaces them. Reflection failures are swallowed and give null, 0 or no change.
 * FactorizationBarrel builds its ME inventory view on these calls.
 */
package appeng.proxy;

import appeng.api.exceptions.AppEngException;
import appeng.api.me.util.IMEInventory;
import appeng.proxy.helpers.FactorizationBarrel;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.ItemStack;
import unnamed.TileEntity;

public class ProxyFactorization implements IProxyFactorization
{

	private static Class barrelClass;
	private static Method getItemCount;
	private static Method setItemCount;
	private static Method getMaxSize;
	private static Field item;

	public ProxyFactorization() throws AppEngException
	{
		try
		{
			// Any lookup failure, including a missing class, becomes an AppEngException, so
			// callers can treat Factorization as absent.
			barrelClass = Class.forName( "factorization.common.TileEntityBarrel" );
			getItemCount = barrelClass.getDeclaredMethod( "getItemCount" );
			setItemCount = barrelClass.getDeclaredMethod( "setItemCount", int.class );
			getMaxSize = barrelClass.getDeclaredMethod( "getMaxSize" );

			item = barrelClass.getDeclaredField( "item" );
		}
		catch (Exception e)
		{
			throw new AppEngException( "Factorization is not available." );
		}

	}

	@Override
	public ItemStack barrelGetItem(TileEntity te)
	{
		try
		{
			// The copy lets callers change the stack size without touching the barrel's own stack.
			// Null means the barrel has no item type.
			ItemStack i = (ItemStack) item.get( te );
			if ( i != null )
				i = i.copy();

			return i;
		}
		catch (IllegalArgumentException e)
		{
		}
		catch (IllegalAccessException e)
		{
		}

		return null;
	}

	@Override
	public int barrelGetMaxItemCount(TileEntity te) {

		try
		{
			// Unboxes the Integer the barrel method returns. If the call fails, the method falls
			// through to 0.
			return (Integer) getMaxSize.invoke( te );
		}
		catch (IllegalAccessException e)
		{
		}
		catch (IllegalArgumentException e)
		{
		}
		catch (InvocationTargetException e)
		{
		}
		return 0;

	}

	@Override
	public int barrelGetItemCount(TileEntity te)
	{
		try
		{
			return (Integer) getItemCount.invoke( te );
		}
		catch (IllegalAccessException e)
		{
		}
		catch (IllegalArgumentException e)
		{
		}
		catch (InvocationTargetException e)
		{
		}
		return 0;
	}

	@Override
	public void setItemType(TileEntity te, ItemStack input)
	{
		try
		{
			// Stores a copy so the caller's stack stays separate from the barrel. Null clears the
			// item type.
			item.set( te, input == null ? null : input.copy() );
		}
		catch (IllegalArgumentException e)
		{
		}
		catch (IllegalAccessException e)
		{
		}
	}

	@Override
	public void barrelSetCount(TileEntity te, int count)
	{
		try
		{
			setItemCount.invoke( te, count );
			// The block is marked for update only after setItemCount succeeds. A throw skips this
			// line.
			te.worldObj.markBlockForUpdate( te.xCoord, te.yCoord, te.zCoord );
		}
		catch (IllegalAccessException e)
		{
		}
		catch (IllegalArgumentException e)
		{
		}
		catch (InvocationTargetException e)
		{
		}
	}

	@Override
	public IMEInventory getFactorizationBarrel(TileEntity te)
	{
		return new FactorizationBarrel( te );
	}

	@Override
	public boolean isBarrel(TileEntity te) {

		// isAssignableFrom makes subclasses of the barrel class count too.
		if (barrelClass.isAssignableFrom(te.getClass()))
			return true;
		return false;

	}

}
