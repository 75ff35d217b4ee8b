package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileProgramableInterface;
import appeng.util.Platform;

import unnamed.EntityPlayer;
import unnamed.TileEntity;
import unnamed.World;

/**
 * ME Programable Interface, the computer peripheral; the last sub-block of the second multi-block.
 */
public class BlockProgramableInterface extends AppEngSubBlock
{

	public BlockProgramableInterface(AppEngMultiBlock mb)
	{
		super(mb);
		name = "ME Programable Interface";
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		// The face TileProgramableInterface draws on every side.
		return 21;
	}

	@Override
	public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side)
	{
		TileEntity tileEntity = world.getBlockTileEntity(x, y, z);
		if ( tileEntity != null && !player.isSneaking() )
		{
			// Only the server opens the screen; the client just reports the click as handled.
			if ( Platform.isClient() )
				return true;
			player.openGui(AppEng.myInstance, AppEngGuiHandler.GUI_PROGRAMABLE_INTERFACE, world, x, y, z);
			return true;
		}
		return false;
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		return new TileProgramableInterface();
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}
}
