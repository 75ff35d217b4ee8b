/*
 * Static helpers shared by the inventory adaptors and other callers: item stack comparison, cached
 * ore dictionary lookups, NBT comparison and logging, block drops, spawning dropped items, chest
 * pairing and merging stacks into lists. Two kinds of item identity are offered: isSameItemType
 * goes through isSameItemForDamageables, which first compares cached ore ids and ignores wear on
 * damageable items without subtypes, while isSameItem compares id and damage (-1 acts as a
 * wildcard) plus tags through sameStackStags and NBTEqualityTest. The random source and the ore id
 * cache are static state shared by every caller.
 */
package appeng.util;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.FMLLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraftforge.oredict.OreDictionary;

import unnamed.Block;
import unnamed.CraftingManager;
import unnamed.EntityItem;
import unnamed.IBlockAccess;
import unnamed.IInventory;
import unnamed.IRecipe;
import unnamed.InventoryCrafting;
import unnamed.InventoryLargeChest;
import unnamed.ItemStack;
import unnamed.NBTBase;
import unnamed.NBTTagByte;
import unnamed.NBTTagCompound;
import unnamed.NBTTagDouble;
import unnamed.NBTTagFloat;
import unnamed.NBTTagInt;
import unnamed.NBTTagList;
import unnamed.NBTTagLong;
import unnamed.NBTTagString;
import unnamed.TileEntity;
import unnamed.TileEntityChest;
import unnamed.World;

public class Platform {

	private static Random rdnSrc = new Random();

	public static int getRandomInt() {
		return Math.abs( rdnSrc.nextInt() );
	}

	/**
	 * Steps to the next value and wraps to the first after the last; with three values, ordinal 2
	 * gives index 3, which is reset to 0.
	 */
	public static IConfigEnum nextEnum(IConfigEnum ce)
	{
		IConfigEnum valList[] = ce.getValues();
		int pLoc = ce.ordinal() + 1;
		if ( pLoc >= valList.length )
			pLoc = 0;
		return valList[pLoc];
	}

	public static boolean isClient()
	{
		return FMLCommonHandler.instance().getEffectiveSide().isClient();
	}

	public static boolean isServer()
	{
		return !isClient();
	}

	/**
	 * Any block id of zero or below counts as empty.
	 */
	public static boolean isEmpty(IBlockAccess w,int x,int y,int z)
	{
		return w.getBlockId( x, y, z ) <= 0;
	}
	
	/**
	 * Returns the total of all matching stacks as they were before removal, and takes up to
	 * removeCount from them in list order, changing the stacks in place. Stacks of 5 and 10 with
	 * removeCount 7 return 15 and leave 0 and 8; drained stacks stay in the list with size 0.
	 */
	public static int getItemCount(ItemStack r,List stacks,int removeCount)
	{
		int o = 0;
		for (Object x : stacks)
		{
			ItemStack c = (ItemStack) x;
			if ( isSameItemType( c, r) )
			{
				o += c.stackSize;
				int rr = c.stackSize;
				c.stackSize -= removeCount;
				if ( c.stackSize < 0 )
					c.stackSize = 0;
				removeCount -= rr;
				if ( removeCount < 0 )
					removeCount = 0;
			}
		}
		return o;
	}

	/**
	 * Merges stacks of the same type (ore-dictionary aware) into new stacks; the first stack of
	 * each type sets the identity of its merged entry, so ore-equivalent items collapse under it.
	 */
	public static List CondenseItemList(List stacks)
	{
		List list = new ArrayList();
		outer: for (int x = 0; x < stacks.size(); x++)
		{
			for (int y = 0; y < list.size(); y++)
			{
				if ( isSameItemType((ItemStack)stacks.get( x ), (ItemStack)list.get( y ) ) )
				{
					((ItemStack)list.get( y )).stackSize += ((ItemStack)stacks.get( x )).stackSize;
					continue outer;
				}
			}
			// Copied so later sums do not change the caller's stack, with the tag removed so
			// merged entries carry no NBT.
			ItemStack cp = ((ItemStack)stacks.get( x )).copy();
			cp.setTagCompound(null);
			list.add( cp );
		}
		return list;
	}

	// ore ids cached per item id and damage value
	private static HashMap oreDic = new HashMap();
	/**
	 * Integer.MAX_VALUE as a long, so addStackToList can compare a long sum against it.
	 */
	public static final long MaxIntegerStackSize = 0x7fffffffL;

	/**
	 * Synchronized because the cache is static and shared. Lookups go item id, then damage value;
	 * each result, including -1 for no ore id, is stored, so each pair queries the ore dictionary
	 * once for the life of the cache. A null stack gives -1.
	 */
	public static synchronized int getOreID(ItemStack a)
	{
		if ( a == null )
			return -1;

		HashMap itemHash = (HashMap)oreDic.get(a.itemID);
		if ( itemHash == null )
			oreDic.put(a.itemID,itemHash = new HashMap());

		int meta = a.getItemDamage();
		if ( itemHash.containsKey( meta) )
			return (Integer)itemHash.get( meta);

		
		int result = OreDictionary.getOreID( a );
		itemHash.put(meta, result);

		return result;
	}

	/**
	 * A stack with no ore id never matches, even when oreID is -1.
	 */
	public static boolean isOreType(ItemStack output,int oreID)
	{
		int OreID = getOreID( output );
		if ( OreID != -1 )
			return OreID == oreID;
		return false;
	}

	/**
	 * Driven by a: if a has an ore id, b must have the same one, and a b without one gives -1 and
	 * fails. Otherwise damageable items without subtypes match on item id alone, so wear is
	 * ignored. Tags are never compared here.
	 */
	public static boolean isSameItemForDamageables(ItemStack a,ItemStack b)
	{
		int OreID = getOreID( a );
		if ( OreID != -1 )
			return OreID == getOreID( b );

		if ( a.isItemStackDamageable() )
		{
			if ( !a.getHasSubtypes() )
				return a.itemID == b.itemID;
		}

		return a.isItemEqual(b);
	}

	public static boolean isSameItemType(ItemStack a,ItemStack b)
	{
		if ( a == null && b == null )
			return true;

		if ( a == null )
			return false;

		if ( b == null )
			return false;
		
		return isSameItemForDamageables(a,b);
	}

	/**
	 * A missing tag and an empty compound count as equal, so a stack that once had its tags
	 * cleared still matches one that never had any.
	 */
	public static boolean sameStackStags(ItemStack a,ItemStack b)
	{
		if ( a== null && b == null )
			return true;

		if ( a== null || b == null )
			return false;

		NBTTagCompound ta = a.getTagCompound();
		NBTTagCompound tb = b.getTagCompound();

		if ( (ta == null && tb == null) || (ta!=null && ta.hasNoTags() && tb == null) || (tb!=null && tb.hasNoTags() && ta == null) ||
			 (ta!=null && ta.hasNoTags() && tb!=null && tb.hasNoTags()) )
			return true;

		// Only reached with one side null and the other holding tags.
		if ( (ta == null && tb != null) || (ta!=null && tb == null) )
			return false; // one has it, the other does not.

		return NBTEqualityTest(ta,tb);
	}

	/**
	 * Type ids must match first. Compounds need the same size and every tag of A found by name in
	 * B and equal recursively; with equal sizes and unique names this covers all of B too. Lists
	 * compare element by element in order, and other types use equals.
	 */
	public static boolean NBTEqualityTest(NBTBase A, NBTBase B) {
		if (A.getId() == B.getId()) {

			if (A instanceof NBTTagCompound) {
				NBTTagCompound ctA = (NBTTagCompound) A;
				NBTTagCompound ctB = (NBTTagCompound) B;

				Collection cA = ctA.getTags();
				Collection cB = ctB.getTags();

				if (cA.size() != cB.size()) {
					return false;
				}

				Iterator i = cA.iterator();
				while (i.hasNext()) {
					NBTBase tag = (NBTBase) i.next();
					NBTBase aTag = ctB.getTag(tag.getName());

					if (aTag == null) {
						return false;
					}

					if (NBTEqualityTest(tag, aTag) == false) {
						return false;
					}
				}

				return true;
			} else if (A instanceof NBTTagList) {

				NBTTagList lA = (NBTTagList) A;
				NBTTagList lB = (NBTTagList) B;

				if (lA.tagCount() != lB.tagCount()) {
					return false;
				}

				for (int x = 0; x < lA.tagCount(); x++) {
					NBTBase tag = lA.tagAt(x);
					NBTBase aTag = lB.tagAt(x);

					if (aTag == null) {
						return false;
					}

					if (NBTEqualityTest(tag, aTag) == false) {
						return false;
					}
				}

				return true;
			}

			return A.equals(B);
		} else {
			return false;
		}
	}

	public static String getNBTStringValue(NBTBase b)
	{
		// Starts as the type's name and is replaced by the payload for the six simple numeric and
		// string types; other types such as short or byte array keep the name.
		String value = NBTBase.getTagName( b.getId() );
		if ( b instanceof NBTTagByte )
			value = Byte.toString( ((NBTTagByte)b).data );
		if ( b instanceof NBTTagLong )
			value = Long.toString( ((NBTTagLong)b).data );
		if ( b instanceof NBTTagString )
			value = ((NBTTagString)b).data;
		if ( b instanceof NBTTagDouble )
			value = Double.toString( ((NBTTagDouble)b).data );
		if ( b instanceof NBTTagFloat )
			value = Float.toString( ((NBTTagFloat)b).data );
		if ( b instanceof NBTTagInt )
			value = Integer.toString( ((NBTTagInt)b).data );
		// Containers show " {" so logNBT's line reads as an opening brace before the indented
		// child lines.
		if ( b instanceof NBTTagCompound )
			value = " {";
		if ( b instanceof NBTTagList )
			value = " {";
		return value;
	}

	/**
	 * Linear scan of the global recipe list; the first match in registration order wins, and null
	 * means none matched.
	 */
	public static IRecipe findMatchingRecipe(InventoryCrafting par1InventoryCrafting, World par2World)
	{
		CraftingManager cm = CraftingManager.getInstance();
		List rl = cm.getRecipeList();
		for (int x = 0; x < rl.size(); x++)
		{
			IRecipe r = (IRecipe)rl.get( x );
			if ( r.matches( par1InventoryCrafting, par2World ) )
			{
				return r;
			}
		}
		return null;
	}

	/**
	 * Logs only the children of c, not c itself, at severe level, indenting three spaces per
	 * nesting level and recursing into nested lists and compounds.
	 */
	static public void logNBT(NBTBase c,int level)
	{
		String indent = "";
		for (int x = 0; x < level; x++)
			indent = indent.concat("   ");

		if ( c instanceof NBTTagList )
		{
			NBTTagList l = (NBTTagList)c;
			for (int x = 0; x < l.tagCount(); x++)
			{
				NBTBase b = l.tagAt( x );
				FMLLog.severe(indent + b.getName() + ": " + getNBTStringValue( b ), new Object[0]);
				if ( b instanceof NBTTagList || b instanceof NBTTagCompound )
					logNBT( b, level + 1 );
			}
		}

		if ( c instanceof NBTTagCompound )
		{
			NBTTagCompound l = (NBTTagCompound)c;
			Collection cc = l.getTags();
			Iterator i = cc.iterator();
			while (i.hasNext())
			{
				NBTBase b = (NBTBase) i.next();
				FMLLog.severe(indent + b.getName() + ": " + getNBTStringValue( b ), new Object[0]);
				if ( b instanceof NBTTagList || b instanceof NBTTagCompound )
					logNBT( b, level + 1 );
			}
		}

	}

	/**
	 * Unlike isSameItemType, no ore dictionary is used and tags must match; a damage of -1 on
	 * either side matches any damage with the same item id.
	 */
	static public boolean isSameItem(ItemStack a,ItemStack b)
	{
		if ( a == null && b == null )
			return true;
		else if ( a == null )
			return false;
		else if ( b == null )
			return false;
		else if (a.getItemDamage() == -1 || b.getItemDamage() == -1)
			return a.itemID == b.itemID && sameStackStags(a,b);
		else
			return a.isItemEqual(b) && sameStackStags(a,b);
	}
	
	/**
	 * Returns a single-count stack of the block's own id with the damage from damageDropped, or
	 * null where the block id is zero or below.
	 */
	static public ItemStack getItemStackVersion(World w,int x,int y,int z)
	{
		int BlockID = w.getBlockId( x, y, z );
		if ( BlockID > 0 )
		{
			Block blk = Block.blocksList[BlockID];
			int metadata = w.getBlockMetadata( x, y, z );
			blk.idDropped(metadata, w.rand, 0);
			return new ItemStack( BlockID, 1, blk.damageDropped( metadata ) );
		}
		return null;
	}
	
	/**
	 * Ids beyond the block table leave the list empty and give an empty array, as does an
	 * unregistered id.
	 */
	static public ItemStack[] getBlockDrops(World w,int x,int y,int z)
	{
		List out = new ArrayList();
		int bid = w.getBlockId( x, y, z );
		if (Block.blocksList.length > bid)
		{
			Block which = Block.blocksList[bid];
			if ( which == null )
				return new ItemStack[0];
			out = which.getBlockDropped(w, x, y, z, w.getBlockMetadata( x, y, z ), 0);
		}
		return (ItemStack[]) out.toArray( new ItemStack[out.size()] );
	}

	/**
	 * The first stack whose id maps to a registered block with a positive block id becomes the
	 * block result; every other stack, including later block stacks, goes to otherItems. The block
	 * may be null, and entries in items must not be null.
	 */
	public static OperationResult getBlockOperationResult(ItemStack[] items)
	{
		List otherItems = new ArrayList();
		ItemStack b = null;
		for (ItemStack l : items )
		{
			Block bl;
			if ( b == null && Block.blocksList.length > l.itemID && (bl = Block.blocksList[l.itemID]) != null && bl.blockID > 0   )
				b = l;
			else
				otherItems.add( l );
		}
		return new OperationResult(b,otherItems);
	}

	/**
	 * Attaches a new empty compound when the stack has none, so writes to the returned compound
	 * stay on the stack.
	 */
	static public NBTTagCompound openNbtData(ItemStack i)
	{
		NBTTagCompound compound = i.getTagCompound();
		if ( compound == null )
			i.setTagCompound( compound = new NBTTagCompound() );
		return compound;
	}

	public static void spawnDrops(World w, int x, int y, int z, List drops)
	{
		// Only the server spawns entities, so clients do not create duplicate items.
		if ( isServer() )
		{
			Iterator i = drops.iterator();
			while (i.hasNext())
			{
				ItemStack item = (ItemStack) i.next();
				if ( item != null && item.stackSize > 0 )
				{
					// getRandomInt() % 32 gives 0 to 31, minus 16 gives -16 to 15, divided by 82
					// gives about -0.195 to 0.183; a random value of 40 gives 8 - 16 = -8, about
					// -0.098.
					double offset_x = ((Platform.getRandomInt() % 32) - 16) / 82.0;
					double offset_y = ((Platform.getRandomInt() % 32) - 16) / 82.0;
					double offset_z = ((Platform.getRandomInt() % 32) - 16) / 82.0;
					// Each entity gets a copy so the caller's list stacks are not shared with the
					// world; z is centred on 0.2 rather than 0.5.
					EntityItem ei = new EntityItem( w, 0.5 + offset_x + x, 0.5 + offset_y + y, 0.2 + offset_z + z, item.copy() );
					w.spawnEntityInWorld( ei );
				}
			}
		}
	}

	/**
	 * te must be a chest or the cast throws. Neighbours are tried in the order +x, -x, +z, -z and
	 * the first chest found is paired. When the neighbour is on the -x or -z side the two are
	 * swapped, so the half with the lower coordinate is always passed first. With no neighbouring
	 * chest the single chest is returned.
	 */
	static public IInventory GetChestInv(Object te)
	{
		TileEntityChest teA = (TileEntityChest) te;
		TileEntity teB = null;
		Object o = teA.worldObj.getBlockTileEntity(teA.xCoord + 1, teA.yCoord, teA.zCoord );
		if (!(o  instanceof TileEntityChest))
			o= null;
		
		if ( o == null )
		{
			teB = teA.worldObj.getBlockTileEntity(teA.xCoord - 1, teA.yCoord, teA.zCoord );
			if (!(teB  instanceof TileEntityChest))
				o= null;
			else
			{
				Object x = teA;
				teA = (TileEntityChest) teB;
				o = x;
			}
		}
		
		if (  o == null )
		{
			o = teA.worldObj.getBlockTileEntity(teA.xCoord , teA.yCoord, teA.zCoord + 1);
			if (!(o  instanceof TileEntityChest))
				o= null;
		}
		
		if ( o == null )
		{
			teB = teA.worldObj.getBlockTileEntity(teA.xCoord , teA.yCoord, teA.zCoord -1);
			if (!(teB  instanceof TileEntityChest))
				o= null;
			else
			{
				Object x = teA;
				teA = (TileEntityChest) teB;
				o = x;
			}
		}
		
		if ( o == null )
			return teA;
		
		return new InventoryLargeChest("", teA, (TileEntityChest) o);
	}

	/**
	 * Merges into the first entry that isSameItem accepts, adding in long so the sum cannot wrap.
	 * A sum reaching the cap pins that entry at Integer.MAX_VALUE and the search goes on, so sub
	 * is then added whole to a later match or appended; 2,147,483,000 plus 1,000 gives
	 * 2,147,484,000, which pins. Null is ignored, and a copy is appended so the caller's stack is
	 * not kept.
	 */
	public static void addStackToList(List out, ItemStack sub) {
		if ( sub == null ) return;
		
		Iterator ible = out.iterator();
		while (ible.hasNext())
		{
			ItemStack g = (ItemStack)ible.next();
			if ( isSameItem(g, sub) )
			{
				long newSize = (long) g.stackSize + sub.stackSize;
				if ( newSize >= MaxIntegerStackSize )
					g.stackSize = Integer.MAX_VALUE;
				else
				{
					g.stackSize = (int) newSize;
					return;
				}
			}
		}
		out.add( sub.copy() );
	}
	
	
	
}
