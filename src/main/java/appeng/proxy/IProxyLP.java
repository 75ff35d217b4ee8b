package appeng.proxy;

import appeng.api.me.util.IMEInventory;

import java.util.List;

import logisticspipes.api.IRequestAPI;

import unnamed.ItemStack;
import unnamed.TileEntity;

/**
 * Logistics Pipes request pipes, reached through ProxyLP. For a tile that is no request pipe,
 * getRequestPipe gives null and the lists are empty.
 */
public interface IProxyLP
{

	/**
	 * What the pipe network offers, as a read-only ME inventory whose extraction orders items.
	 */
	IMEInventory getInv(TileEntity te);

	boolean isRequestPipe(TileEntity te);

	/**
	 * null for any other tile, so check isRequestPipe or the result.
	 */
	IRequestAPI getRequestPipe(TileEntity te);

	List getProvidedItems(TileEntity te);

	List getCraftedItems(TileEntity te);

	/**
	 * Asks the pipe network for the wanted stack; the answer is the list of stacks it gives.
	 */
	List performRequest(TileEntity te, ItemStack wanted);

}
