/*
 * Stand-in for BuildCraft's power provider as its power framework makes it: an energy store with
 * limits on what one delivery may bring and on what it holds.
 */
package buildcraft.core;

import buildcraft.api.power.IPowerProvider;

import unnamed.NBTTagCompound;

public class PowerProvider implements IPowerProvider
{
	private int minEnergyReceived;
	private int maxEnergyReceived;
	private int maxEnergyStored;
	private float energyStored;

	/**
	 * Latency and activation energy time the receptor's doWork; the receptors here work in their
	 * own tick, so only the limits of receiving and storing are kept.
	 */
	@Override
	public void configure(int latency, int minEnergyReceived, int maxEnergyReceived, int minActivationEnergy, int maxStoredEnergy)
	{
		this.minEnergyReceived = minEnergyReceived;
		this.maxEnergyReceived = maxEnergyReceived;
		this.maxEnergyStored = maxStoredEnergy;
		energyStored = Math.min( energyStored, maxStoredEnergy );
	}

	@Override
	public float getMaxEnergyStored()
	{
		return maxEnergyStored;
	}

	@Override
	public float getEnergyStored()
	{
		return energyStored;
	}

	/**
	 * Nothing when less than min is stored, else as much as there is up to max.
	 */
	@Override
	public float useEnergy(float min, float max, boolean doUse)
	{
		if ( energyStored < min )
			return 0;

		float used = Math.min( max, energyStored );
		if ( doUse )
			energyStored -= used;
		return used;
	}

	/**
	 * At most maxEnergyReceived and the room left; less than minEnergyReceived is refused.
	 */
	@Override
	public float receiveEnergy(float quantity)
	{
		float taken = Math.min( Math.min( quantity, maxEnergyReceived ), maxEnergyStored - energyStored );
		if ( taken < minEnergyReceived || taken <= 0 )
			return 0;

		energyStored += taken;
		return taken;
	}

	public void readFromNBT(NBTTagCompound tag)
	{
		minEnergyReceived = tag.getInteger( "minEnergyReceived" );
		maxEnergyReceived = tag.getInteger( "maxEnergyReceived" );
		maxEnergyStored = tag.getInteger( "maxEnergyStored" );
		energyStored = tag.getFloat( "energyStored" );
	}

	public void writeToNBT(NBTTagCompound tag)
	{
		tag.setInteger( "minEnergyReceived", minEnergyReceived );
		tag.setInteger( "maxEnergyReceived", maxEnergyReceived );
		tag.setInteger( "maxEnergyStored", maxEnergyStored );
		tag.setFloat( "energyStored", energyStored );
	}
}
