package appeng.proxy.helpers;

import appeng.api.IExternalStorageHandler;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;

import unnamed.TileEntity;

/**
 * Storage handler for Factorization barrels; registered only once the Factorization proxy is
 * built.
 */
public class FactorizationHandler implements IExternalStorageHandler
{

	@Override
	public boolean canHandle(TileEntity te)
	{
		// Without the Factorization proxy no tile is claimed.
		return te != null && AppEng.FactorizationProxy != null && AppEng.FactorizationProxy.isBarrel( te );
	}

	@Override
	public IMEInventory getInventory(TileEntity te)
	{
		if ( !canHandle( te ) )
			return null;
		// Reached only after canHandle, so the proxy is not null here.
		return AppEng.FactorizationProxy.getFactorizationBarrel( te );
	}

}
