/*
 * Stand-in for the game engine's block type: the table of blocks by id, and the vanilla blocks
 * that the mod's recipes and checks name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Random;

public class Block
{
	public static Block[] blocksList = new Block[4096];

	public static Block stone = new Block(1).setBlockName("stone");
	public static Block obsidian = new Block(49).setBlockName("obsidian");
	public static Block chest = new Block(54).setBlockName("chest");

	public final int blockID;
	private String blockName;

	public Block(int id)
	{
		blockID = id;
		blocksList[id] = this;
		if ( Item.itemsList[id] == null )
			new ItemBlock(id - 256);
	}

	public Block setBlockName(String name)
	{
		blockName = "tile." + name;
		return this;
	}

	public String getBlockName()
	{
		return blockName;
	}

	public int idDropped(int meta, Random rand, int fortune)
	{
		return blockID;
	}

	public int damageDropped(int meta)
	{
		return 0;
	}

	public ArrayList getBlockDropped(World w, int x, int y, int z, int meta, int fortune)
	{
		ArrayList out = new ArrayList();
		int id = idDropped(meta, w.rand, fortune);
		if ( id > 0 )
			out.add(new ItemStack(id, 1, damageDropped(meta)));
		return out;
	}
}
