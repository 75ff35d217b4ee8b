/*
 * Tracks how many crafts a cluster of assemblers may run at once. Each addCraft takes one
 * accelerator and records it in the newest slot of a four-slot queue. Each cycleCpus frees the
 * accelerators in the oldest slot and shifts the rest down, so a craft keeps its accelerator for
 * four cycles. canCraft allows a new craft only while the used count is below the total.
 */
package appeng.me.crafting;

import appeng.api.TileRef;
import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.util.IAssemblerCluster;
import appeng.me.tile.TileAssembler;
import appeng.me.tile.TileAssemblerMB;

import java.util.List;

public class AssemblerCluster implements IAssemblerCluster
{

	public int accelerators;
	public int used_accelerators;
	/**
	 * Index 0 is freed on the next cycle and index 3 holds crafts started now. For example, two
	 * addCraft calls give [0,0,0,2] and used 2; the third cycle leaves [2,0,0,0], and the fourth
	 * cycle drops used to 0.
	 */
	int[] cpuResetQueue = new int[4];

	public List MB;
	public List Assemblers;

	@Override
	public void cycleCpus()
	{
		// release the accelerators of the oldest slot and shift the queue.
		used_accelerators -= cpuResetQueue[0];
		cpuResetQueue[0] = cpuResetQueue[1];
		cpuResetQueue[1] = cpuResetQueue[2];
		cpuResetQueue[2] = cpuResetQueue[3];
		cpuResetQueue[3] = 0;
	}

	@Override
	public TileAssembler getAssembler(int which)
	{
		try
		{
			return (TileAssembler) ((TileRef) Assemblers.get( which )).getTile();
		}
		catch (AppEngTileMissingException e)
		{
			return null;
		}
	}

	@Override
	public void addCraft()
	{
		used_accelerators++;
		cpuResetQueue[3]++;
	}

	@Override
	public boolean canCraft()
	{
		return accelerators > used_accelerators;
	}

	public void destroy()
	{
		// A tile that can't be fetched or cast is skipped by the empty catch, so the loop still
		// clears the rest.
		for (TileRef r : (List<TileRef>) Assemblers)
		{
			try
			{
				((TileAssembler) r.getTile()).updateStatus( null );
			}
			catch (Exception err)
			{

			}
		}

		for (TileRef r : (List<TileRef>) MB)
		{
			try
			{
				((TileAssemblerMB) r.getTile()).updateStatus( null );
			}
			catch (Exception err)
			{

			}
		}
	}

	public int howManyCpus()
	{
		return cpuResetQueue[0];
	}

}
