/*
 * Stand-in for IndustrialCraft 2's generator block: coal used on it is burnt for energy; a click
 * with anything else tells how much burning is left.
 */
package ic2.standin;

import unnamed.BlockContainer;
import unnamed.EntityPlayer;
import unnamed.Item;
import unnamed.ItemStack;
import unnamed.Material;
import unnamed.TileEntity;
import unnamed.World;

public class BlockGenerator extends BlockContainer
{
	public BlockGenerator(int id)
	{
		super(id, Material.iron);
	}

	@Override
	public TileEntity createNewTileEntity(World w)
	{
		return new TileGenerator();
	}

	@Override
	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		// Here a click burns held coal; IC2's generator opens its GUI instead.
		TileGenerator te = (TileGenerator) w.getBlockTileEntity(x, y, z);
		if ( w.isRemote || te == null )
			return true;
		ItemStack held = player.getCurrentEquippedItem();
		if ( held != null && held.getItem() == Item.coal )
		{
			held.stackSize--;
			te.fuel += TileGenerator.TICKS_PER_COAL;
		}
		player.addChatMessage("Generator: " + te.fuel + " ticks of fuel left");
		return true;
	}
}
