/*
 * Stand-in for BuildCraft's power receptor: a tile that takes BuildCraft energy through its power
 * provider.
 */
package buildcraft.api.power;

public interface IPowerReceptor
{
	void setPowerProvider(IPowerProvider provider);

	IPowerProvider getPowerProvider();

	void doWork();

	int powerRequest();
}
