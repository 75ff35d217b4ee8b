/*
 * Stand-in for IndustrialCraft 2's energy tile: a tile that can be on the energy net.
 */
package ic2.api.energy.tile;

public interface IEnergyTile
{
	/**
	 * The mod's powered tiles (TilePoweredBase) answer it through AppEngTile.
	 */
	boolean isAddedToEnergyNet();
}
