/*
 * Implements the BuildCraft bridge by handing each call to BuildCraft's API. Facades come from a
 * new FacadeProxy, and power objects come from the current power framework. Wrench calls cast the
 * item to IToolWrench, and pipe insertion goes through IPipeEntry. Construction throws an
 * AppEngException unless the BuildCraft core mod is loaded, so an instance exists only when these
 * types can be used.
 */
package appeng.proxy;

import appeng.api.exceptions.AppEngException;
import appeng.proxy.helpers.FacadeProxy;
import appeng.proxy.helpers.IFacadeProxy;

import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.PowerFramework;
import buildcraft.api.tools.IToolWrench;
import buildcraft.api.transport.IPipeEntry;
import buildcraft.api.transport.IPipeTile;
import buildcraft.transport.ItemFacade;

import net.minecraftforge.common.ForgeDirection;

import unnamed.EntityPlayer;
import unnamed.Item;
import unnamed.ItemStack;
import unnamed.ModLoader;
import unnamed.TileEntity;

public class ProxyBC implements IProxyBC
{

	public ProxyBC() throws AppEngException
	{
		// A failed construction tells the caller that BuildCraft is absent.
		if ( false == ModLoader.isModLoaded( "BuildCraft|Core" ) )
			throw new AppEngException( "Buildcraft is not available." );
	}

	@Override
	public IFacadeProxy createFacadeProxy()
	{
		return new FacadeProxy();
	}

	@Override
	public IPowerProvider createPowerProvider()
	{
		// Delegates to whatever framework is current at call time.
		return PowerFramework.currentFramework.createPowerProvider();
	}

	@Override
	public PowerFramework getPowerFramework()
	{
		return PowerFramework.currentFramework;
	}

	@Override
	public boolean isWrench(Item item)
	{
		return item instanceof IToolWrench;
	}

	@Override
	public boolean isPipe(TileEntity te) {

		if (te instanceof IPipeTile)
			return true;
		return false;

	}

	@Override
	public boolean canWrench(Item item, EntityPlayer player, int x, int y, int z)
	{
		// The cast is unchecked, so an item that failed isWrench throws ClassCastException here
		// and in wrenchUsed.
		return ((IToolWrench) item).canWrench( player, x, y, z );
	}

	@Override
	public void wrenchUsed(Item item, EntityPlayer player, int x, int y, int z)
	{
		((IToolWrench) item).wrenchUsed( player, x, y, z );
	}

	@Override
	public boolean addItemsToPipe(TileEntity te, ItemStack is, ForgeDirection face)
	{
		// Null tiles, tiles that are not pipe entries, and pipes that refuse items all give false
		// with nothing inserted. Otherwise the whole stack is handed over and true is returned.
		if ( te == null || !(te instanceof IPipeEntry) || !((IPipeEntry) te).acceptItems() )
			return false;

		((IPipeEntry) te).entityEntering( is, face );
		return true;
	}

	@Override
	public boolean isFacade(ItemStack is)
	{
		if ( is == null )
			return false;
		// A null stack is treated as not a facade.
		return is.getItem() instanceof ItemFacade;
	}

}
