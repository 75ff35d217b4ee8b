/*
 * Implements IFacadeProxy with no facade data at all: saving, loading and stream methods leave
 * their tag or stream untouched, queries report no facade, and placement is refused.
 */
package appeng.common;

import appeng.proxy.helpers.IFacadeProxy;
import appeng.proxy.helpers.IFacadeTile;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;

import unnamed.Block;
import unnamed.ItemStack;
import unnamed.NBTTagCompound;
import unnamed.RenderBlocks;
import unnamed.TileEntity;

/**
 * Facades without BuildCraft: there are none, so nothing is stored, sent, drawn or dropped.
 */
public class NullFacadeProxy implements IFacadeProxy
{

	@Override
	public void writeToNBT(NBTTagCompound tag)
	{
	}

	@Override
	public void readFromNBT(NBTTagCompound tag)
	{
	}

	@Override
	public void facadeRender(RenderBlocks renderer, Block block, IFacadeTile tile, int x, int y, int z, float armMin, float coreMin)
	{
	}

	@Override
	public boolean hasFacade(IFacadeTile tile, ForgeDirection side)
	{
		// No side of any tile has a facade here, whatever tile or side is asked about.
		return false;
	}

	@Override
	public List getDrops(IFacadeTile tile)
	{
		// A new empty list on each call, so a caller that adds to the result changes nothing
		// shared.
		return new ArrayList();
	}

	@Override
	public void readFromStream(DataInputStream stream) throws IOException
	{
	}

	/**
	 * Writes no bytes, and readFromStream reads none, so a packet stays aligned only while the
	 * other end also writes nothing for facades.
	 */
	@Override
	public void writeToStream(DataOutputStream stream) throws IOException
	{
	}

	@Override
	public void dropFacade(IFacadeTile tile, ForgeDirection side)
	{
	}

	@Override
	public boolean addFacade(TileEntity tile, int side, ItemStack facade)
	{
		// False tells the caller that no facade was placed on that side.
		return false;
	}
}
