package appeng.proxy;

import appeng.api.exceptions.AppEngException;

import dan200.computer.api.IPeripheral;

import unnamed.ModLoader;

public class ProxyCC implements IProxyCC
{

	/**
	 * A successfully built instance implies ComputerCraft and its API are loaded.
	 */
	public ProxyCC() throws AppEngException
	{
		// A loaded mod is not enough: the API class check below must also pass before the proxy
		// exists.
		if ( !ModLoader.isModLoaded( "ComputerCraft" ) )
			throw new AppEngException( "ComputerCraft is not available." );

		try
		{
			// touches the API type so a missing class fails here
			IPeripheral.class.getName();
		}
		catch (NoClassDefFoundError e)
		{
			throw new AppEngException( "ComputerCraft API is not available." );
		}
	}

}
