package appeng.proxy.helpers;

import appeng.api.IExternalStorageHandler;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;
import appeng.me.MEIInventoryWrapper;
import appeng.util.Platform;
import appeng.util.inv.AdaptorIInventory;

import unnamed.IInventory;
import unnamed.TileEntity;
import unnamed.TileEntityChest;

/**
 * The built-in storage handler: Logistics Pipes request pipes, chests (as the double chest they
 * form) and any other inventory. It is registered first, so it leaves Factorization barrels to
 * FactorizationHandler.
 */
public class AppEngHandler implements IExternalStorageHandler
{

	private static boolean isRequestPipe(TileEntity te)
	{
		return AppEng.LPProxy != null && AppEng.LPProxy.isRequestPipe( te );
	}

	@Override
	public boolean canHandle(TileEntity te)
	{
		if ( te == null )
			return false;

		// Request pipes are claimed before the barrel and inventory tests, so a pipe that is also
		// an inventory goes this way.
		if ( isRequestPipe( te ) )
			return true;

		// A barrel is refused even when it is an IInventory.
		if ( AppEng.FactorizationProxy != null && AppEng.FactorizationProxy.isBarrel( te ) )
			return false;

		return te instanceof IInventory;
	}

	@Override
	public IMEInventory getInventory(TileEntity te)
	{
		// The same test as canHandle, so a refused tile yields null and never reaches the casts
		// below.
		if ( !canHandle( te ) )
			return null;

		if ( isRequestPipe( te ) )
			return AppEng.LPProxy.getInv( te );

		IInventory inv = te instanceof TileEntityChest ? Platform.GetChestInv( te ) : (IInventory) te;
		// Adding goes through the adaptor, which fills stacks up to their limits and reports the
		// change to the inventory.
		return new MEIInventoryWrapper( inv, new AdaptorIInventory( inv ) );
	}

}
