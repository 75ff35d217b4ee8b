/*
 * Stand-in for IndustrialCraft 2's energy tile unload event: posted on the Forge event bus to take
 * a tile off the energy net.
 */
package ic2.api.energy.event;

import ic2.api.energy.tile.IEnergyTile;

import net.minecraftforge.event.Event;

public class EnergyTileUnloadEvent extends Event
{
	public final IEnergyTile energyTile;

	public EnergyTileUnloadEvent(IEnergyTile energyTile)
	{
		this.energyTile = energyTile;
	}
}
