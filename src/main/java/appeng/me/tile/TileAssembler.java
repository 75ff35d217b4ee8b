package appeng.me.tile;

import appeng.api.TileRef;
import appeng.api.WorldCoord;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.IGridInterface;
import appeng.common.AppEngInternalInventory;
import appeng.me.AssemblerPatternInventory;
import appeng.me.basetiles.TileME;
import appeng.me.crafting.AssemblerCluster;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import net.minecraftforge.common.ForgeDirection;

import unnamed.ItemStack;
import unnamed.NBTTagCompound;
import unnamed.TileEntity;
import unnamed.World;

/**
 * Molecular assembler: holds encoded patterns that the network crafts with. Assemblers and the
 * chamber blocks touching them form an assembler chamber (a cluster) when together they fill a
 * box; the chamber's crafting accelerators limit how many crafts run at once. An assembler on its
 * own crafts as a cluster of one accelerator.
 */
public class TileAssembler extends TileME implements IGridTileEntity
{

	public static final int PATTERN_SLOTS = 54;

	public AppEngInternalInventory patterns;
	/**
	 * cluster is the chamber this assembler is part of; ownCluster is the lone-assembler fallback
	 * used while there is none.
	 */
	AssemblerCluster cluster;
	AssemblerCluster ownCluster;

	public TileAssembler()
	{
		patterns = new AppEngInternalInventory( this, PATTERN_SLOTS );
	}

	/**
	 * The encoded patterns held, each knowing this assembler as its holder.
	 */
	public List getPatterns()
	{
		List out = new ArrayList();
		for (int x = 0; x < patterns.getSizeInventory(); x++)
		{
			IAssemblerPattern p = AssemblerPatternInventory.getAssemblerPattern( patterns.getStackInSlot( x ) );
			// Only encoded patterns count. Each one's holder is set to this assembler so the
			// controller can reach its crafting cluster from the pattern.
			if ( p != null && p.isEncoded() )
			{
				((AssemblerPatternInventory) p).setHolder( this );
				out.add( p );
			}
		}
		return out;
	}

	/**
	 * The chamber this assembler is part of, or null.
	 */
	public AssemblerCluster getCluster()
	{
		return cluster;
	}

	/**
	 * The cluster whose accelerators its crafts use: its chamber's, or its own single one.
	 */
	public AssemblerCluster getCraftingCluster()
	{
		if ( cluster != null )
			return cluster;

		// Made on first use and reused, so the controller's contains check sees the same cluster
		// every tick and cycles it once.
		if ( ownCluster == null )
		{
			ownCluster = new AssemblerCluster();
			ownCluster.Assemblers = new ArrayList();
			ownCluster.Assemblers.add( new TileRef( this ) );
			// A lone assembler has no chamber blocks, and gets the one accelerator a chamber
			// starts with.
			ownCluster.MB = new ArrayList();
			ownCluster.accelerators = 1;
		}
		return ownCluster;
	}

	/**
	 * Called by the cluster it joins, and with null when that cluster breaks up.
	 */
	public void updateStatus(AssemblerCluster c)
	{
		cluster = c;
	}

	@Override
	public void InvChanged(AppEngInternalInventory inv, String Operation)
	{
		// Patterns changed, so the network's craftable items changed.
		IGridInterface gi = getGrid();
		if ( gi != null )
			gi.onInventoryChange();
	}

	@Override
	protected void terminate()
	{
		super.terminate();
		// Breaking up the chamber clears the cluster on every member, so the others stop crafting
		// through it.
		if ( cluster != null )
			cluster.destroy();
	}

	@Override
	public void onNeighborBlockChange()
	{
		// Also runs from init, so the cluster forms on the first tick.
		super.onNeighborBlockChange();
		formCluster( worldObj, xCoord, yCoord, zCoord );
	}

	@Override
	public boolean getDrops(World world, int x, int y, int z, List drops)
	{
		for (int l = 0; l < patterns.getSizeInventory(); l++)
		{
			ItemStack stack = patterns.getStackInSlot( l );
			if ( stack != null )
			{
				drops.add( stack );
				// The slot is cleared as its stack is dropped, so a second call adds nothing.
				patterns.setInventorySlotContents( l, null );
			}
		}
		return true;
	}

	@Override
	public void readFromNBT(NBTTagCompound tag)
	{
		super.readFromNBT( tag );
		// The key must match the one writeToNBT uses.
		patterns.readFromNBT( tag.getCompoundTag( "patterns" ) );
	}

	@Override
	public void writeToNBT(NBTTagCompound tag)
	{
		super.writeToNBT( tag );
		NBTTagCompound c = new NBTTagCompound();
		patterns.writeToNBT( c );
		tag.setCompoundTag( "patterns", c );
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		return TileTerminal.subBlockTexture( this, side );
	}

	static boolean isChamberPart(TileEntity te)
	{
		return te instanceof TileAssembler || te instanceof TileAssemblerMB;
	}

	static AssemblerCluster clusterOf(TileEntity te)
	{
		if ( te instanceof TileAssembler )
			return ((TileAssembler) te).getCluster();
		if ( te instanceof TileAssemblerMB )
			return ((TileAssemblerMB) te).getCluster();
		return null;
	}

	/**
	 * Forms the chamber again for the assemblers and chamber blocks connected to the position:
	 * their old clusters break up, and a new one forms when they fill their bounding box and hold
	 * at least one assembler and one chamber block. It gets one accelerator, plus one for each
	 * crafting accelerator block in it.
	 */
	static void formCluster(World w, int x, int y, int z)
	{
		// Chambers form only on the server side.
		if ( w == null || w.isRemote )
			return;

		TileEntity start = w.getBlockTileEntity( x, y, z );
		// A position holding neither an assembler nor a chamber block forms nothing.
		if ( !isChamberPart( start ) )
			return;

		// Breadth-first flood fill across the six faces, through assemblers and chamber blocks
		// only.
		List members = new ArrayList();
		Set visited = new HashSet();
		LinkedList open = new LinkedList();
		open.add( start );
		// The start is marked before the loop so that its neighbours never queue it again.
		visited.add( new WorldCoord( x, y, z ) );

		int minX = x, minY = y, minZ = z, maxX = x, maxY = y, maxZ = z;

		while (!open.isEmpty())
		{
			TileEntity te = (TileEntity) open.removeFirst();
			members.add( te );

			// The bounding box grows as each member is taken off the queue.
			minX = Math.min( minX, te.xCoord );
			minY = Math.min( minY, te.yCoord );
			minZ = Math.min( minZ, te.zCoord );
			maxX = Math.max( maxX, te.xCoord );
			maxY = Math.max( maxY, te.yCoord );
			maxZ = Math.max( maxZ, te.zCoord );

			for (ForgeDirection d : ForgeDirection.VALID_DIRECTIONS)
			{
				WorldCoord n = new WorldCoord( te.xCoord + d.offsetX, te.yCoord + d.offsetY, te.zCoord + d.offsetZ );
				if ( visited.contains( n ) )
					continue;
				TileEntity nte = w.getBlockTileEntity( n.x, n.y, n.z );
				if ( isChamberPart( nte ) )
				{
					// Tiles are marked when queued, not when taken, so each one enters the queue
					// once even when several neighbours reach it.
					visited.add( n );
					open.add( nte );
				}
			}
		}

		// The old clusters go first; destroy clears every member they had.
		List old = new ArrayList();
		for (Object o : members)
		{
			AssemblerCluster c = clusterOf( (TileEntity) o );
			// Several members share one old cluster, so each cluster is destroyed only once.
			if ( c != null && !old.contains( c ) )
				old.add( c );
		}
		// This runs even when no new chamber forms below, so a broken box leaves all its members
		// without a cluster.
		for (Object o : old)
			((AssemblerCluster) o).destroy();

		// Volume of the bounding box; for a 3x3x3 box it is 27. Members are distinct positions
		// inside the box, so their count equals the volume only when every position is filled.
		int volume = (maxX - minX + 1) * (maxY - minY + 1) * (maxZ - minZ + 1);
		List assemblers = new ArrayList();
		List walls = new ArrayList();
		// Starts at 1, the same as a lone assembler, and gains one for each accelerator block.
		int accelerators = 1;

		for (Object o : members)
		{
			TileEntity te = (TileEntity) o;
			if ( te instanceof TileAssembler )
				assemblers.add( new TileRef( te ) );
			else
			{
				walls.add( new TileRef( te ) );
				// The cast holds because isChamberPart admits only the two tile types.
				if ( ((TileAssemblerMB) te).isAccelerator() )
					accelerators++;
			}
		}

		// A box that is not full, or that has no assembler or no chamber block, forms nothing, and
		// its members keep the null cluster left by destroy.
		if ( members.size() != volume || assemblers.isEmpty() || walls.isEmpty() )
			return;

		AssemblerCluster c = new AssemblerCluster();
		c.Assemblers = assemblers;
		c.MB = walls;
		c.accelerators = accelerators;
		c.used_accelerators = 0;

		// Each member is told of the new cluster, assemblers and chamber blocks alike.
		for (Object o : members)
		{
			if ( o instanceof TileAssembler )
				((TileAssembler) o).updateStatus( c );
			else
				((TileAssemblerMB) o).updateStatus( c );
		}
	}
}
