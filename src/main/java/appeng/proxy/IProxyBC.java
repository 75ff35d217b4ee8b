/*
 * Declares the BuildCraft operations the mod calls: making facade and power providers, reading the
 * power framework, checking and using wrenches, pushing items into pipes, and recognizing facades
 * and pipe tiles.
 */
package appeng.proxy;

import appeng.proxy.helpers.IFacadeProxy;

import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.PowerFramework;

import net.minecraftforge.common.ForgeDirection;

import unnamed.EntityPlayer;
import unnamed.Item;
import unnamed.ItemStack;
import unnamed.TileEntity;

public interface IProxyBC
{

	IFacadeProxy createFacadeProxy();

	IPowerProvider createPowerProvider();

	PowerFramework getPowerFramework();

	boolean isWrench(Item item);

	/**
	 * canWrench and wrenchUsed take an item that isWrench has already accepted.
	 */
	boolean canWrench(Item item, EntityPlayer player, int x, int y, int z);

	void wrenchUsed(Item item, EntityPlayer player, int x, int y, int z);

	boolean addItemsToPipe(TileEntity te, ItemStack is, ForgeDirection face);

	boolean isFacade(ItemStack is);

	boolean isPipe(TileEntity te);

}
