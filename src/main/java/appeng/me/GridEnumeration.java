/*
 * Sorts the grid tiles reachable from seed coordinates into connected networks, then hands each
 * network to its controller. Callers seed the walk through add, which queues a tile and marks its
 * coordinate as visited. setupNetworks then drains the Layer queue breadth-first. For each tile,
 * initNode joins the networks it touches, merges them when there are several, or starts a new one,
 * while testConnection queues unvisited neighbours. A network with exactly one TileController is
 * configured by it; with none or several, every node loses its grid and power.
 */
package appeng.me;

import appeng.api.WorldCoord;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IDirectionalMETile;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.tiles.IOptionalMETile;
import appeng.api.me.util.Grid;
import appeng.me.tile.TileController;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import net.minecraftforge.common.ForgeDirection;

import unnamed.TileEntity;
import unnamed.World;

public class GridEnumeration
{
	/**
	 * A connected group of tiles. add keeps Nodes to at most one entry per tile reference.
	 */
	public class Network
	{
		List Nodes;

		Network()
		{
			Nodes = new ArrayList();
		}

		/**
		 * When a node for the same tile object is already listed, the insert is skipped, but n.net
		 * is still pointed here, so merging also moves every node's back-reference.
		 */
		void add(NetworkNode n)
		{
			if ( !hasTileEntity( n ) )
				Nodes.add( n );
			n.net = this;
		}

		/**
		 * Linear scan that matches tiles by reference identity, not by equals. Returns null when
		 * the tile has no node in this network.
		 */
		NetworkNode findNetworkNode(IGridTileEntity te)
		{
			Iterator i = Nodes.iterator();
			while (i.hasNext())
			{
				NetworkNode x = (NetworkNode) i.next();
				if ( x.te == te )
					return x;
			}
			return null;
		}

		boolean hasTileEntity(NetworkNode n)
		{
			Iterator i = Nodes.iterator();
			while (i.hasNext())
			{
				NetworkNode x = (NetworkNode) i.next();
				if ( x.te == n.te )
					return true;
			}
			return false;
		}
	};

	/**
	 * Pairs a tile with the network that currently holds it. net stays null until Network.add sets
	 * it.
	 */
	public class NetworkNode
	{
		Network net;
		IGridTileEntity te;

		NetworkNode(IGridTileEntity _te)
		{
			te = _te;
			net = null;
		}

		public IGridTileEntity getTile() {
			return te;
		}
	};

	private World world;
	private List Networks;
	/**
	 * Layer is the breadth-first queue of tiles not yet placed. Used holds the coordinates already
	 * queued, keyed by WorldCoord.toString(), so each tile is queued only once.
	 */
	private Queue Layer;
	private Hashtable Used;

	/**
	 * Looks at the block one step from src in dir. An unvisited grid tile there is only queued,
	 * without connection checks; those happen later, when that tile is placed and looks back at
	 * src. A visited tile that has a node adds its network only when both sides are enabled, their
	 * colors match where both are colored, and each directional side accepts the face toward the
	 * other.
	 */
	void testConnection(IGridTileEntity src, ForgeDirection dir, List nets) {

		TileEntity te = (TileEntity) src;
		TileEntity oppo = world.getBlockTileEntity( te.xCoord + dir.offsetX, te.yCoord + dir.offsetY, te.zCoord + dir.offsetZ );
		if ( oppo != null && (oppo instanceof IGridTileEntity) )
		{
			IGridTileEntity gte = (IGridTileEntity) oppo;
			// unvisited neighbours are queued; visited ones contribute their network
			if ( !hasVisited( gte.getLocation() ) )
			{
				markVisited( gte.getLocation() );
				Layer.add( gte );
			}
			else
			{
				NetworkNode nn = findNode( gte );
				// The neighbour is visited but has no node yet, so it is still waiting in Layer.
				// It will link to src later, from its own side.
				if ( nn == null )
					return;

				if ( gte instanceof IOptionalMETile && !((IOptionalMETile) gte).isEnabled() )
					return;

				if ( src instanceof IOptionalMETile && !((IOptionalMETile) src).isEnabled() )
					return;

				if ( gte instanceof IColoredMETile && src instanceof IColoredMETile
					&& ((IColoredMETile) gte).getColor() != ((IColoredMETile) src).getColor() )
					return;

				if ( gte instanceof IDirectionalMETile )
				{
					IDirectionalMETile d = (IDirectionalMETile) gte;
					// The neighbour sees src through the opposite face. For example, dir UP means
					// the neighbour is tested on DOWN.
					if ( !d.canConnect( dir.getOpposite() ) )
						return;
				}

				if ( src instanceof IDirectionalMETile )
				{
					IDirectionalMETile d = (IDirectionalMETile) src;
					if ( !d.canConnect( dir ) )
						return;
				}

				// Deduplicates, so a network that touches src on several faces is merged only
				// once.
				if ( nets.indexOf( nn.net ) == -1 )
					nets.add( nn.net );

			}
		}
	}

	/**
	 * Tests all six faces and returns the distinct networks that src connects to. An empty list
	 * means it connects to none.
	 */
	List findConnectedNetwork(IGridTileEntity te) {
		List nets = new ArrayList();

		testConnection( te, ForgeDirection.DOWN, nets );
		testConnection( te, ForgeDirection.UP, nets );
		testConnection( te, ForgeDirection.EAST, nets );
		testConnection( te, ForgeDirection.WEST, nets );
		testConnection( te, ForgeDirection.NORTH, nets );
		testConnection( te, ForgeDirection.SOUTH, nets );

		return nets;
	}

	/**
	 * Keeps the first network in nets, folds every other one into it, and drops the others from
	 * Networks. nets must be non-empty, and index 0 is removed from the caller's list.
	 */
	Network mergeNetworks(List nets) {
		Network result = (Network) nets.get( 0 );
		nets.remove( 0 );

		Iterator i = nets.iterator();
		while (i.hasNext())
		{
			Network x = (Network) i.next();
			for(Object o : x.Nodes) {
				NetworkNode n = (NetworkNode)o;
				result.add( n );
			}
			Networks.remove( x );
		}

		return result;
	}

	NetworkNode findNode(IGridTileEntity te) {
		Iterator i = Networks.iterator();
		while (i.hasNext())
		{
			Network n = (Network) i.next();

			NetworkNode x = n.findNetworkNode( te );
			if ( x != null )
				return x;
		}
		return null;
	}

	/**
	 * Returns the existing node if the tile was already placed. Otherwise, for example, a tile
	 * touching networks A and B moves B's nodes into A and then joins A; a tile touching only A
	 * joins A; a tile touching none starts a new network.
	 */
	NetworkNode initNode(IGridTileEntity te) {
		Iterator i = Networks.iterator();
		while (i.hasNext())
		{
			Network n = (Network) i.next();

			NetworkNode x = n.findNetworkNode( te );
			if ( x != null )
				return x;
		}

		List connected = findConnectedNetwork( te );
		if ( connected.size() > 1 )
		{
			NetworkNode nn = new NetworkNode( te );
			Network out = mergeNetworks( connected );
			out.add( nn );
			return nn;
		}
		else if ( connected.size() == 1 )
		{
			NetworkNode nn = new NetworkNode( te );
			((Network) connected.get( 0 )).add( nn );
			return nn;
		}

		Network emptyNet = new Network();
		Networks.add( emptyNet );
		NetworkNode nn = new NetworkNode( te );
		emptyNet.add( nn );
		return nn;
	}

	public GridEnumeration(World world)
	{
		this.world = world;
		Layer = new LinkedList();
		Networks = new ArrayList();
		Used = new Hashtable();
	}

	/**
	 * Coordinates are compared by their string form, so two WorldCoord objects with equal text
	 * count as the same place.
	 */
	void markVisited(WorldCoord loc)
	{
		Used.put( loc.toString(), true );
	}

	boolean hasVisited(WorldCoord loc)
	{
		return Used.containsKey( loc.toString() );
	}

	/**
	 * Must run after the add calls that seed Layer. Draining the queue can enqueue more tiles
	 * through testConnection, so the loop continues until the whole reachable area is placed.
	 */
	public void setupNetworks()
	{
		while (!Layer.isEmpty())
		{
			IGridTileEntity en = (IGridTileEntity) Layer.poll();
			if ( en != null )
				initNode( en );
		}

		// now link controllers.
		Iterator i = Networks.iterator();
		while (i.hasNext())
		{
			Network n = (Network) i.next();
			List Controllers = new ArrayList();

			Iterator nni = n.Nodes.iterator();
			while (nni.hasNext())
			{
				NetworkNode nn = (NetworkNode) nni.next();
				IGridTileEntity gte = nn.getTile();

				// Only TileController instances count as controllers here.
				if (gte instanceof TileController)
				{
					Controllers.add( gte );
				}
			}

			if ( Controllers.size() == 0 )
			{
				// no controllers, no power...
				Iterator eni = n.Nodes.iterator();
				while (eni.hasNext())
				{
					NetworkNode nn = (NetworkNode) eni.next();
					IGridTileEntity gte = nn.getTile();
					gte.setGrid( null );
					gte.setPowerStatus( false );
				}
			}
			else if ( Controllers.size() == 1 )
			{
				// That's all good.. a single controller is ok.
				for(Object o : Controllers)
				{
					TileController tc = (TileController)o;
					tc.configureController( n.Nodes );
				}
			}
			else
			{
				// too many controllers... disable everything
				for(Object o : Controllers)
				{
					TileController tc = (TileController)o;
					// Each controller is first handed null. Then every node in the network,
					// controllers included, loses its grid and power.
					tc.configureController( null );
				}

				Iterator eni = n.Nodes.iterator();
				while (eni.hasNext())
				{
					NetworkNode nn = (NetworkNode) eni.next();
					IGridTileEntity gte = nn.getTile();
					gte.setGrid( null );
					gte.setPowerStatus( false );
				}
			}
		}
	}

	/**
	 * Seeds the walk from one coordinate. Visited coordinates and coordinates with no grid entity
	 * are ignored, and only coordinates where an entity was found are marked visited.
	 */
	public void add(WorldCoord loc)
	{
		if ( hasVisited( loc ) )
			return;

		IGridTileEntity entity = Grid.getGridEntity( world, loc.x, loc.y, loc.z );

		if ( entity != null )
		{
			Layer.add( entity );
			markVisited( loc );
		}
	}

}
