package appeng.proxy;

import appeng.api.exceptions.AppEngException;

import java.lang.reflect.Method;

import unnamed.ItemStack;
import unnamed.ModLoader;

/**
 * Thermal Expansion is reached by reflection, like Factorization, so no API of it is needed to
 * build or load this class.
 */
public class ProxyTE implements IProxyTE
{

	private final Object pulverizerManager;
	private final Method addRecipe;

	public ProxyTE() throws AppEngException
	{
		if ( !ModLoader.isModLoaded( "ThermalExpansion" ) )
			throw new AppEngException( "Thermal Expansion is not available." );

		// Any reflection failure, such as a missing class or member, becomes AppEngException, so a
		// built instance has both handles resolved.
		try
		{
			Class managers = Class.forName( "thermalexpansion.api.crafting.CraftingManagers" );
			pulverizerManager = managers.getField( "pulverizerManager" ).get( null );

			Class managerType = Class.forName( "thermalexpansion.api.crafting.IPulverizerManager" );
			addRecipe = managerType.getMethod( "addRecipe", int.class, ItemStack.class, ItemStack.class );

			if ( pulverizerManager == null )
				throw new AppEngException( "Thermal Expansion has no pulverizer." );
		}
		catch (AppEngException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new AppEngException( "Thermal Expansion API is not available." );
		}
	}

	@Override
	public void addPulverizerRecipe(int energy, ItemStack in, ItemStack out)
	{
		try
		{
			addRecipe.invoke( pulverizerManager, energy, in, out );
		}
		catch (Exception e)
		{
			// Reaches AppEng's catch, which reports the integration as disabled.
			throw new IllegalStateException( "Unable to add a pulverizer recipe.", e );
		}
	}

}
