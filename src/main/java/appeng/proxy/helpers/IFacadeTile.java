package appeng.proxy.helpers;

import net.minecraftforge.common.ForgeDirection;

import unnamed.ItemStack;

/**
 * A tile that can carry facades on its sides.
 */
public interface IFacadeTile
{

	IFacadeProxy getFacadeProxy();

	/**
	 * Puts a facade taken off this tile into the world.
	 */
	void dropFacadeItem(ItemStack facade);

	/**
	 * Where this is false for a side with a facade, facadeRender adds an arm to join the plate to
	 * the core.
	 */
	boolean isConnected(ForgeDirection direction);

}
