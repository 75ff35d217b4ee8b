package appeng.proxy;

import unnamed.ItemStack;
import unnamed.TileEntity;

/**
 * IndustrialCraft 2 features behind one interface; ProxyIC2 refuses construction when IC2 is not
 * loaded.
 */
public interface IProxyIC2
{

	void addMaceratorRecipe(ItemStack in, ItemStack out);

	/**
	 * Each recipe maps one input stack to one output stack.
	 */
	void addCompressorRecipe(ItemStack in, ItemStack out);

	/**
	 * Puts the tile on the energy net when it is an energy tile; other tiles are left alone.
	 */
	void addToEnergyNet(TileEntity te);

	/**
	 * The counterpart of addToEnergyNet, for the same tile.
	 */
	void removeFromEnergyNet(TileEntity te);

}
