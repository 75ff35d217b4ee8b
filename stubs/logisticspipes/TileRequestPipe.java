/*
 * Stand-in for Logistics Pipes' request pipe, tile and pipe logic in one. Its pipe network is
 * reduced to a stock of 27 slots (what the network provides) and the items it was taught to
 * craft from that stock with the game's crafting recipes. Requested items travel to the pipe,
 * which puts them into the inventories it touches and drops what none of them takes.
 */
package logisticspipes;

import buildcraft.api.transport.IPipe;
import buildcraft.api.transport.IPipeTile;

import java.util.ArrayList;
import java.util.List;

import logisticspipes.api.IRequestAPI;

import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import unnamed.CraftingManager;
import unnamed.EntityItem;
import unnamed.IInventory;
import unnamed.IRecipe;
import unnamed.InventoryBasic;
import unnamed.ItemStack;
import unnamed.NBTTagCompound;
import unnamed.NBTTagList;
import unnamed.ShapedRecipes;
import unnamed.ShapelessRecipes;
import unnamed.TileEntity;

public class TileRequestPipe extends TileEntity implements IPipeTile, IPipe, IRequestAPI
{
	public final InventoryBasic stock = new InventoryBasic("Pipe Network Stock", 27);
	/** One stack per item the network crafts. */
	public final List<ItemStack> crafts = new ArrayList<ItemStack>();

	public IPipe getPipe()
	{
		return this;
	}

	public List<ItemStack> getProvidedItems()
	{
		List<ItemStack> out = new ArrayList<ItemStack>();
		for (int i = 0; i < stock.getSizeInventory(); i++)
			if ( stock.getStackInSlot(i) != null )
				add(out, stock.getStackInSlot(i).copy());
		return out;
	}

	public List<ItemStack> getCraftedItems()
	{
		List<ItemStack> out = new ArrayList<ItemStack>();
		for (ItemStack is : crafts)
			if ( recipeFor(is) != null )
				out.add(recipeFor(is).getRecipeOutput().copy());
		return out;
	}

	/**
	 * Takes the wanted items from the stock, crafts the rest where the network knows how, and
	 * sends them to the pipe; returns what could not be had.
	 */
	public List<ItemStack> performRequest(ItemStack wanted)
	{
		List<ItemStack> missing = new ArrayList<ItemStack>();
		if ( wanted == null || wanted.stackSize <= 0 )
			return missing;
		int need = wanted.stackSize;
		for (int i = 0; i < stock.getSizeInventory() && need > 0; i++)
		{
			ItemStack is = stock.getStackInSlot(i);
			if ( is != null && is.isItemEqual(wanted) && ItemStack.areItemStackTagsEqual(is, wanted) )
			{
				ItemStack got = stock.decrStackSize(i, need);
				need -= got.stackSize;
				deliver(got);
			}
		}
		// Here any game recipe crafts from the stock at once; Logistics Pipes crafts only through
		// crafting pipes on its network.
		IRecipe r = crafts(wanted) ? recipeFor(wanted) : null;
		while (need > 0 && r != null && takeIngredients(r))
		{
			ItemStack made = r.getRecipeOutput().copy();
			need -= made.stackSize;
			deliver(made);
		}
		if ( need > 0 )
		{
			ItemStack m = wanted.copy();
			m.stackSize = need;
			missing.add(m);
		}
		return missing;
	}

	/** Learns to craft the item when a crafting recipe makes it. */
	public boolean learnCrafting(ItemStack is)
	{
		if ( recipeFor(is) == null )
			return false;
		if ( !crafts(is) )
		{
			ItemStack one = is.copy();
			one.stackSize = 1;
			crafts.add(one);
		}
		return true;
	}

	boolean crafts(ItemStack is)
	{
		for (ItemStack c : crafts)
			if ( c.isItemEqual(is) )
				return true;
		return false;
	}

	static IRecipe recipeFor(ItemStack is)
	{
		for (Object o : CraftingManager.getInstance().getRecipeList())
		{
			IRecipe r = (IRecipe) o;
			if ( r.getRecipeOutput() != null && r.getRecipeOutput().isItemEqual(is) && ingredients(r) != null )
				return r;
		}
		return null;
	}

	/** Each ingredient: a stack or a list of stacks that may stand for it; null for an unknown kind of recipe. */
	static List ingredients(IRecipe r)
	{
		Object[] cells = r instanceof ShapedRecipes ? ((ShapedRecipes) r).recipeItems : r instanceof ShapedOreRecipe ? ((ShapedOreRecipe) r).getInput() : null;
		List in = r instanceof ShapelessRecipes ? ((ShapelessRecipes) r).recipeItems : r instanceof ShapelessOreRecipe ? ((ShapelessOreRecipe) r).getInput() : null;
		if ( cells != null )
		{
			in = new ArrayList();
			for (Object c : cells)
				if ( c != null )
					in.add(c);
		}
		return in;
	}

	/** Takes one of each ingredient from the stock, or nothing when one is missing. */
	boolean takeIngredients(IRecipe r)
	{
		ItemStack[] left = new ItemStack[stock.getSizeInventory()];
		for (int i = 0; i < left.length; i++)
			left[i] = stock.getStackInSlot(i) == null ? null : stock.getStackInSlot(i).copy();
		for (Object target : ingredients(r))
		{
			int i = 0;
			while (i < left.length && (left[i] == null || !ShapedRecipes.itemMatches(target, left[i])))
				i++;
			if ( i == left.length )
				return false;
			if ( --left[i].stackSize == 0 )
				left[i] = null;
		}
		for (int i = 0; i < left.length; i++)
			stock.setInventorySlotContents(i, left[i]);
		return true;
	}

	/** Puts the items into the inventories next to the pipe, and drops the rest at the pipe. */
	void deliver(ItemStack is)
	{
		// Delivery is immediate here; in Logistics Pipes the items travel through the pipes first.
		int[][] sides = { { 0, -1, 0 }, { 0, 1, 0 }, { 0, 0, -1 }, { 0, 0, 1 }, { -1, 0, 0 }, { 1, 0, 0 } };
		for (int[] d : sides)
		{
			TileEntity te = worldObj.getBlockTileEntity(xCoord + d[0], yCoord + d[1], zCoord + d[2]);
			if ( te instanceof IInventory )
				insert((IInventory) te, is);
		}
		if ( is.stackSize > 0 )
			worldObj.spawnEntityInWorld(new EntityItem(worldObj, xCoord + 0.5, yCoord + 0.5, zCoord + 0.5, is));
	}

	static void insert(IInventory inv, ItemStack is)
	{
		int limit = Math.min(inv.getInventoryStackLimit(), is.getMaxStackSize());
		for (int pass = 0; pass < 2; pass++)
			for (int i = 0; i < inv.getSizeInventory() && is.stackSize > 0; i++)
			{
				ItemStack in = inv.getStackInSlot(i);
				if ( pass == 0 && in != null && in.isItemEqual(is) && ItemStack.areItemStackTagsEqual(in, is) && in.stackSize < limit )
				{
					int n = Math.min(limit - in.stackSize, is.stackSize);
					ItemStack put = in.copy();
					put.stackSize += n;
					is.stackSize -= n;
					inv.setInventorySlotContents(i, put);
				}
				else if ( pass == 1 && in == null )
				{
					ItemStack put = is.splitStack(Math.min(limit, is.stackSize));
					inv.setInventorySlotContents(i, put);
				}
			}
	}

	static void add(List<ItemStack> out, ItemStack is)
	{
		for (ItemStack o : out)
			if ( o.isItemEqual(is) && ItemStack.areItemStackTagsEqual(o, is) )
			{
				o.stackSize += is.stackSize;
				return;
			}
		out.add(is);
	}

	public void readFromNBT(NBTTagCompound tag)
	{
		super.readFromNBT(tag);
		stock.readFromNBT(tag.getTagList("Stock"));
		crafts.clear();
		NBTTagList l = tag.getTagList("Crafts");
		for (int i = 0; i < l.tagCount(); i++)
			crafts.add(ItemStack.loadItemStackFromNBT((NBTTagCompound) l.tagAt(i)));
	}

	public void writeToNBT(NBTTagCompound tag)
	{
		super.writeToNBT(tag);
		tag.setTag("Stock", stock.writeToNBT(new NBTTagList()));
		NBTTagList l = new NBTTagList();
		for (ItemStack is : crafts)
			l.appendTag(is.writeToNBT(new NBTTagCompound()));
		tag.setTag("Crafts", l);
	}
}
