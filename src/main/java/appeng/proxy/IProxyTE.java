package appeng.proxy;

import unnamed.ItemStack;

/**
 * Thermal Expansion features behind one interface; ProxyTE refuses construction when Thermal
 * Expansion is not loaded.
 */
public interface IProxyTE
{

	/**
	 * energy is what the pulverizer spends on one input.
	 */
	void addPulverizerRecipe(int energy, ItemStack in, ItemStack out);

}
