/*
 * Stand-in for IndustrialCraft 2's generator: while it has fuel, each tick it sends OUTPUT units
 * to the energy sinks it touches, and burns a tick of fuel when any of them took some.
 */
package ic2.standin;

import unnamed.NBTTagCompound;
import unnamed.TileEntity;

public class TileGenerator extends TileEntity
{
	public static final int OUTPUT = 10;
	public static final int TICKS_PER_COAL = 100;

	public int fuel;

	@Override
	public void updateEntity()
	{
		if ( fuel > 0 && !worldObj.isRemote && EnergyNet.emitEnergyFrom(this, OUTPUT) < OUTPUT )
			fuel--;
	}

	@Override
	public void readFromNBT(NBTTagCompound tag)
	{
		super.readFromNBT(tag);
		fuel = tag.getInteger("fuel");
	}

	@Override
	public void writeToNBT(NBTTagCompound tag)
	{
		super.writeToNBT(tag);
		tag.setInteger("fuel", fuel);
	}
}
