/*
 * Stand-in for Forge's hooks: whether a tool suits a block, from the tool classes set through
 * MinecraftForge.
 */
package net.minecraftforge.common;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Block;
import unnamed.Item;
import unnamed.ItemStack;

public class ForgeHooks
{
	static final Map<Item, List> toolClasses = new HashMap<Item, List>();
	static final Set<List> toolEffectiveness = new HashSet<List>();

	/** Whether the stack is a tool of the class this block (with this metadata) is mined with. */
	public static boolean isToolEffective(ItemStack tool, Block b, int meta)
	{
		List c = tool == null ? null : toolClasses.get(tool.getItem());
		return c != null && toolEffectiveness.contains(Arrays.asList(b, meta, c.get(0)));
	}
}
