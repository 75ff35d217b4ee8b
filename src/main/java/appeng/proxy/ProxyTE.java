package appeng.proxy;

import appeng.api.exceptions.AppEngException;

import thermalexpansion.api.PulverizerRecipes;

import unnamed.ItemStack;
import unnamed.ModLoader;

/**
 * Calls the Thermal Expansion API directly, like ProxyIC2; without it, the first recipe throws
 * NoClassDefFoundError, which AppEng catches.
 */
public class ProxyTE implements IProxyTE
{

	public ProxyTE() throws AppEngException
	{
		// Only the mod is checked here; the API classes are first touched by addPulverizerRecipe.
		if ( !ModLoader.isModLoaded( "ThermalExpansion" ) )
			throw new AppEngException( "Thermal Expansion is not available." );
	}

	@Override
	public void addPulverizerRecipe(int energy, ItemStack in, ItemStack out)
	{
		PulverizerRecipes.addRecipe( energy, in, out );
	}

}
