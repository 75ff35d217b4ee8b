package appeng.proxy;

import appeng.api.me.util.IMEInventory;

import unnamed.ItemStack;
import unnamed.TileEntity;

/**
 * Factorization barrels, reached through ProxyFactorization; every tile passed in must be a barrel
 * (check isBarrel first).
 */
public interface IProxyFactorization
{

	ItemStack barrelGetItem(TileEntity te);

	int barrelGetMaxItemCount(TileEntity te);

	int barrelGetItemCount(TileEntity te);

	void setItemType(TileEntity te, ItemStack input);

	/**
	 * Sets the barrel's count directly.
	 */
	void barrelSetCount(TileEntity te, int count);

	IMEInventory getFactorizationBarrel(TileEntity te);

	/**
	 * Takes any tile; call it before the other methods, which need a barrel.
	 */
	boolean isBarrel(TileEntity te);

}
