/*
 * Stand-in for BuildCraft's power framework: makes power providers and saves them with their tile.
 * BuildCraft installs the current one when it loads.
 */
package buildcraft.api.power;

import unnamed.NBTTagCompound;

public abstract class PowerFramework
{
	public static PowerFramework currentFramework;

	public abstract IPowerProvider createPowerProvider();

	public abstract void loadPowerProvider(IPowerReceptor receptor, NBTTagCompound compound);

	public abstract void savePowerProvider(IPowerReceptor receptor, NBTTagCompound compound);
}
