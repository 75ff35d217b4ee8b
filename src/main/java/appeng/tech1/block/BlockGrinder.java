package appeng.tech1.block;

import appeng.api.Materials;
import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.tech1.tile.TileGrinder;
import appeng.util.Platform;

import unnamed.EntityPlayer;
import unnamed.ItemStack;
import unnamed.TileEntity;
import unnamed.World;

/**
 * Grinder block: a click with the wooden crank in hand turns it, any other click opens its screen.
 */
public class BlockGrinder extends AppEngSubBlock
{

	static final int TEXTURE_TOP = 10;
	static final int TEXTURE_SIDE = 9;

	public BlockGrinder(AppEngMultiBlock mb)
	{
		super( mb );
		name = "Grinder";
	}

	/**
	 * Shared with TileGrinder, whose texture wins where the block has a tile.
	 */
	public static int textureForSide(int side)
	{
		// Side 1 is the top; every other side, bottom included, uses the side texture.
		return side == 1 ? TEXTURE_TOP : TEXTURE_SIDE;
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		return textureForSide( side );
	}

	@Override
	public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side)
	{
		TileEntity te = world.getBlockTileEntity( x, y, z );
		if ( !(te instanceof TileGrinder) )
			return false;

		ItemStack hand = player.getCurrentEquippedItem();
		// The crank is checked before sneaking, so a sneaking player with the crank still turns
		// it.
		if ( hand != null && Platform.isSameItemType( hand, Materials.matCrank ) )
		{
			// The crank is the grinder's handle; it is not used up. Only the server grinds.
			if ( Platform.isServer() )
				((TileGrinder) te).turnCrank();
			// True on the client as well, so the click counts as used on both sides.
			return true;
		}

		// Sneaking with anything else leaves the click to other handling.
		if ( player.isSneaking() )
			return false;

		// The server opens the screen through the GUI handler; the client only returns true.
		if ( Platform.isServer() )
			player.openGui( AppEng.myInstance, AppEngGuiHandler.GUI_GRINDER, world, x, y, z );
		return true;
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		return new TileGrinder();
	}

}
