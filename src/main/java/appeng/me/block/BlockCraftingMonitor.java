package appeng.me.block;

import appeng.common.AppEngMultiBlock;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileCraftingMonitor;

import unnamed.TileEntity;
import unnamed.World;

/**
 * ME Crafting Monitor: opens the network's crafting jobs under the terminal's checks (a grid and
 * power).
 */
public class BlockCraftingMonitor extends BlockTerminal
{

	public BlockCraftingMonitor(AppEngMultiBlock mb)
	{
		super(mb);
		name = "ME Crafting Monitor";
		// This replaces the terminal's screen id. The terminal's checks before opening stay.
		GuiToOpen = AppEngGuiHandler.GUI_CRAFTING_MONITOR;
	}

	@Override
	public TileEntity createNewTileEntity(World world)
	{
		return new TileCraftingMonitor();
	}
}
