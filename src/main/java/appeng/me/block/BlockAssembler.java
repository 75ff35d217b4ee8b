package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileAssembler;
import appeng.util.Platform;

import unnamed.EntityPlayer;
import unnamed.TileEntity;
import unnamed.World;

/**
 * ME Molecular Assembler: holds encoded patterns. On its own a click opens its pattern slots;
 * inside a formed assembler chamber it opens the chamber screen, which pages through the
 * chamber's assemblers.
 */
public class BlockAssembler extends AppEngSubBlock
{

	public BlockAssembler(AppEngMultiBlock mb)
	{
		super(mb);
		name = "ME Molecular Assembler";
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		// No face of its own is known, so it shows the casing of the drive and the terminal:
		// bottom 0, top 6, sides 5.
		if ( side == 0 )
			return 0;
		if ( side == 1 )
			return 6;
		return 5;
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

			boolean inChamber = tileEntity instanceof TileAssembler && ((TileAssembler) tileEntity).getCluster() != null;
			player.openGui(AppEng.myInstance, inChamber ? AppEngGuiHandler.GUI_ASSEMBLER_CHAMBER : AppEngGuiHandler.GUI_ASSEMBLER, world, x, y, z);
			return true;
		}
		return false;
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		return new TileAssembler();
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}
}
