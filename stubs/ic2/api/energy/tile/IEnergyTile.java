/*
 * Stand-in for IndustrialCraft 2's energy tile: a tile that can be on the energy net.
 */
package ic2.api.energy.tile;

public interface IEnergyTile
{
	/**
	 * Implemented for every tile of the mod by AppEngTile.
	 */
	boolean isAddedToEnergyNet();
}
