/*
 * Connects to Logistics Pipes request pipes. A tile qualifies only if it is a BuildCraft pipe tile
 * whose pipe implements IRequestAPI. The provided, crafted and request methods each resolve the
 * pipe through getRequestPipe and return an empty list when there is none. getInv merges provided
 * and crafted items into one list of distinct item types and wraps it with the tile in an
 * LPInventory. The constructor needs both mods loaded and the API class resolvable, and throws
 * AppEngException otherwise.
 */
package appeng.proxy;

import appeng.api.exceptions.AppEngException;
import appeng.api.me.util.IMEInventory;
import appeng.proxy.helpers.LPInventory;
import appeng.util.Platform;

import buildcraft.api.transport.IPipe;
import buildcraft.api.transport.IPipeTile;

import java.util.ArrayList;
import java.util.List;

import logisticspipes.api.IRequestAPI;

import unnamed.ItemStack;
import unnamed.ModLoader;
import unnamed.TileEntity;

public class ProxyLP implements IProxyLP
{

	public ProxyLP() throws AppEngException
	{
		if ( !ModLoader.isModLoaded( "BuildCraft|Core" ) )
			throw new AppEngException( "Buildcraft is not available." );

		if ( !ModLoader.isModLoaded( "LogisticsPipes|Main" ) )
			throw new AppEngException( "Logistics Pipes is not available." );

		try
		{
			// touches the API type so a missing class fails here
			if ( this instanceof IRequestAPI )
			{

			}
		}
		catch (NoClassDefFoundError e)
		{
			throw new AppEngException( "Logistics Pipes API is not available." );
		}
		catch (Exception e)
		{
			throw new AppEngException( "Logistics Pipes API is not available." );
		}
	}

	@Override
	public IMEInventory getInv(TileEntity te)
	{
		List out = new ArrayList();

		// A provided stack is added only if Platform.isSameItem matches nothing already listed,
		// and its stackSize is set to 0. The list therefore records types, not amounts: two stacks
		// of one item give a single entry.
		for (ItemStack o : (java.util.List<ItemStack>) this.getProvidedItems( te ))
		{
			boolean found = false;

			for (ItemStack l : (java.util.List<ItemStack>) out)
				if ( Platform.isSameItem( l, o ) )
				{
					found = true;
					break;
				}

			if ( !found )
			{
				o.stackSize = 0;
				out.add( o );
			}
		}

		// Crafted items join the same list, so an item that is both provided and craftable appears
		// once.
		for (ItemStack o : (java.util.List<ItemStack>) this.getCraftedItems( te ))
		{
			boolean found = false;

			for (ItemStack l : (java.util.List<ItemStack>) out)
				if ( Platform.isSameItem( l, o ) )
				{
					found = true;
					break;
				}

			if ( !found )
			{
				o.stackSize = 0;
				out.add( o );
			}
		}

		return new LPInventory( out, te );
	}

	@Override
	public boolean isRequestPipe(TileEntity te)
	{
		if ( te instanceof IPipeTile )
		{
			// getPipe is consulted only after the tile is known to be a pipe tile.
			return ((IPipeTile) te).getPipe() instanceof IRequestAPI;
		}
		return false;
	}

	@Override
	public IRequestAPI getRequestPipe(TileEntity te)
	{
		if ( te instanceof IPipeTile )
		{
			IPipe p = ((IPipeTile) te).getPipe();
			if ( p instanceof IRequestAPI )
				return (IRequestAPI) p;
		}
		return null;
	}

	@Override
	public List getProvidedItems(TileEntity te)
	{
		IRequestAPI r = this.getRequestPipe( te );
		if ( r == null )
		{
			// An empty list instead of null lets getInv iterate without a check.
			return new ArrayList();
		}
		return r.getProvidedItems();
	}

	@Override
	public List getCraftedItems(TileEntity te)
	{
		IRequestAPI r = this.getRequestPipe( te );
		if ( r == null )
		{
			return new ArrayList();
		}
		return r.getCraftedItems();
	}

	@Override
	public List performRequest(TileEntity te, ItemStack wanted)
	{
		IRequestAPI r = this.getRequestPipe( te );
		if ( r == null )
		{
			return new ArrayList();
		}
		return r.performRequest( wanted );
	}
}
