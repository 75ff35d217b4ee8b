/*
 * Stand-in for IndustrialCraft 2's energy sink: a tile on the energy net that takes energy.
 */
package ic2.api.energy.tile;

import ic2.api.Direction;

import unnamed.TileEntity;

public interface IEnergySink extends IEnergyTile
{
	boolean acceptsEnergyFrom(TileEntity emitter, Direction direction);

	int demandsEnergy();

	/**
	 * Returns the part of amount that was not taken.
	 */
	int injectEnergy(Direction directionFrom, int amount);

	int getMaxSafeInput();
}
