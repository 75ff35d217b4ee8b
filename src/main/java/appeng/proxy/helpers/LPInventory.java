/*
 * Lists a request pipe's item types through IMEListInventory. Extraction sends a Logistics Pipes
 * request to the pipe instead of returning items directly.
 */
package appeng.proxy.helpers;

import appeng.common.AppEng;
import appeng.util.IMEListInventory;

import java.util.List;

import unnamed.ItemStack;
import unnamed.TileEntity;

public class LPInventory extends IMEListInventory
{

	TileEntity Pipe;

	public LPInventory(List list, TileEntity _src)
	{
		super( list, _src );
		Pipe = _src;
	}

	@Override
	public ItemStack extractItems(ItemStack request)
	{
		AppEng.LPProxy.performRequest( Pipe, request );
		return null;
	}

}
