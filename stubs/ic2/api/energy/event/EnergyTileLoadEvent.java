/*
 * Stand-in for IndustrialCraft 2's energy tile load event: posted on the Forge event bus to put a
 * tile on the energy net.
 */
package ic2.api.energy.event;

import ic2.api.energy.tile.IEnergyTile;

import net.minecraftforge.event.Event;

public class EnergyTileLoadEvent extends Event
{
	public final IEnergyTile energyTile;

	public EnergyTileLoadEvent(IEnergyTile energyTile)
	{
		this.energyTile = energyTile;
	}
}
