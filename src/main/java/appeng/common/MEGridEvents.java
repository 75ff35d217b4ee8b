/*
 * Batches ME grid recalculation on the server. Load and unload events from the Forge bus add
 * position requests to a shared static list. Once per world tick, the requests for that world are
 * drained into one GridEnumeration, which then rebuilds networks. An unload adds the tile's spot
 * and its six neighbours, while a load adds only its own spot. Requests for other worlds stay
 * queued until those worlds tick.
 */
package appeng.common;

import appeng.api.events.GridTileLoadEvent;
import appeng.api.events.GridTileUnloadEvent;
import appeng.me.GridEnumeration;
import appeng.util.Platform;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.event.ForgeSubscribe;

import unnamed.World;

public class MEGridEvents implements ITickHandler {

	/**
	 * Shared by every instance; holds requests until the matching world ticks.
	 */
	static public List requests = new ArrayList();

	@ForgeSubscribe
	public void addToGrid(
			GridTileLoadEvent add)
	{
		if ( Platform.isServer() )
			requests.add(
					new MEUpdateRequest(
							add.world,
							add.coord));

	}

	@ForgeSubscribe
	public void rmvToGrid(
			GridTileUnloadEvent rmv)
	{
		if ( Platform.isServer() )
		{
			requests.add(
					new MEUpdateRequest(
							rmv.world,
							rmv.coord));
			requests.add(
					new MEUpdateRequest(
							rmv.world,
							rmv.coord.copy().add(
									ForgeDirection.UP,
									1)));
			requests.add(
					new MEUpdateRequest(
							rmv.world,
							rmv.coord.copy().add(
									ForgeDirection.DOWN,
									1)));
			requests.add(
					new MEUpdateRequest(
							rmv.world,
							rmv.coord.copy().add(
									ForgeDirection.EAST,
									1)));
			requests.add(
					new MEUpdateRequest(
							rmv.world,
							rmv.coord.copy().add(
									ForgeDirection.WEST,
									1)));
			requests.add(
					new MEUpdateRequest(
							rmv.world,
							rmv.coord.copy().add(
									ForgeDirection.NORTH,
									1)));
			requests.add(
					new MEUpdateRequest(
							rmv.world,
							rmv.coord.copy().add(
									ForgeDirection.SOUTH,
									1)));
		}
	}

	@Override
	public void tickStart(
			EnumSet type,
			Object... tickData)
	{
		// An empty queue skips building an enumeration at all.
		if ( requests.isEmpty() )
			return;

		// With the WORLD tick type, the first tick argument is the ticking world.
		World world = (World) tickData[0];

		GridEnumeration ge = new GridEnumeration(
				world);

		Iterator reqs = requests.iterator();
		while (reqs.hasNext())
		{
			MEUpdateRequest req = (MEUpdateRequest) reqs.next();
			// Worlds are matched by identity, and other worlds' requests stay queued. Removing
			// through the iterator lets the list be drained while it is walked without throwing.
			if ( req.w == world )
			{
				ge.add(req.loc);
				reqs.remove();
			}
		}
		// Runs once per tick for all drained spots; it also runs when the queue held only other
		// worlds' requests.
		ge.setupNetworks();
	}

	@Override
	public void tickEnd(
			EnumSet type,
			Object... tickData)
	{
	}

	@Override
	public EnumSet ticks()
	{
		return EnumSet.of(TickType.WORLD);
	}

	@Override
	public String getLabel()
	{
		return "AppEng Network Calculation";
	}

}
