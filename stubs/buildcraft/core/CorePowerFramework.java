/*
 * Stand-in for the power framework that BuildCraft's core installs: it makes PowerProviders and
 * saves each with its tile, under "powerProvider".
 */
package buildcraft.core;

import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.IPowerReceptor;
import buildcraft.api.power.PowerFramework;

import unnamed.NBTTagCompound;

public class CorePowerFramework extends PowerFramework
{
	@Override
	public IPowerProvider createPowerProvider()
	{
		return new PowerProvider();
	}

	/**
	 * A tile read before it made its provider gets one here, holding the saved energy.
	 */
	@Override
	public void loadPowerProvider(IPowerReceptor receptor, NBTTagCompound compound)
	{
		if ( !compound.hasKey( "powerProvider" ) )
			return;

		if ( !(receptor.getPowerProvider() instanceof PowerProvider) )
			receptor.setPowerProvider( createPowerProvider() );
		((PowerProvider) receptor.getPowerProvider()).readFromNBT( compound.getCompoundTag( "powerProvider" ) );
	}

	@Override
	public void savePowerProvider(IPowerReceptor receptor, NBTTagCompound compound)
	{
		if ( !(receptor.getPowerProvider() instanceof PowerProvider) )
			return;

		NBTTagCompound tag = new NBTTagCompound();
		((PowerProvider) receptor.getPowerProvider()).writeToNBT( tag );
		compound.setCompoundTag( "powerProvider", tag );
	}
}
