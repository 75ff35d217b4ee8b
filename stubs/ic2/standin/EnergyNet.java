/*
 * Stand-in for IndustrialCraft 2's energy net: the tiles that joined it through the load and
 * unload events, and the delivery of an emitter's energy to the sinks on it that touch the emitter.
 */
package ic2.standin;

import ic2.api.Direction;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.energy.tile.IEnergyTile;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraftforge.event.ForgeSubscribe;

import unnamed.TileEntity;

public class EnergyNet
{
	public static final Set<IEnergyTile> tiles = new LinkedHashSet<IEnergyTile>();

	@ForgeSubscribe
	public void onLoad(EnergyTileLoadEvent e)
	{
		tiles.add(e.energyTile);
	}

	@ForgeSubscribe
	public void onUnload(EnergyTileUnloadEvent e)
	{
		tiles.remove(e.energyTile);
	}

	/**
	 * Offers amount to the sinks on the net beside the emitter, sides 0-5 in turn, each up to what
	 * it demands and can safely take; returns what none took.
	 */
	public static int emitEnergyFrom(TileEntity emitter, int amount)
	{
		// Only touching sinks get energy here; IC2's net carries it along cables to distant sinks,
		// with loss.
		for (int side = 0; side < 6 && amount > 0; side++)
		{
			TileEntity te = emitter.worldObj.getBlockTileEntity(emitter.xCoord + (side == 4 ? -1 : side == 5 ? 1 : 0), emitter.yCoord + (side == 0 ? -1 : side == 1 ? 1 : 0), emitter.zCoord + (side == 2 ? -1 : side == 3 ? 1 : 0));
			if ( !(te instanceof IEnergySink) || !tiles.contains(te) )
				continue;
			IEnergySink sink = (IEnergySink) te;
			// the sink's side that faces the emitter
			Direction from = new Direction[] { Direction.YP, Direction.YN, Direction.ZP, Direction.ZN, Direction.XP, Direction.XN }[side];
			int give = Math.min(amount, Math.min(sink.demandsEnergy(), sink.getMaxSafeInput()));
			if ( give > 0 && sink.acceptsEnergyFrom(emitter, from) )
				amount -= give - sink.injectEnergy(from, give);
		}
		return amount;
	}
}
