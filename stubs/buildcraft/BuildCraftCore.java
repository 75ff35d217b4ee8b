/*
 * Stand-in for BuildCraft, loaded as one mod under its core's id: it installs the power framework
 * and makes the wooden gear, the chipsets (BuildCraftSilicon), the facade item, an engine and a
 * pipe. The items are made when it loads, so they stay null while it is not loaded.
 */
package buildcraft;

import buildcraft.api.power.PowerFramework;
import buildcraft.core.CorePowerFramework;
import buildcraft.energy.BlockEngine;
import buildcraft.energy.TileEngine;
import buildcraft.transport.BlockGenericPipe;
import buildcraft.transport.ItemFacade;
import buildcraft.transport.TileGenericPipe;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import unnamed.Block;
import unnamed.Item;
import unnamed.ItemStack;

@Mod(modid = "BuildCraft|Core", name = "BuildCraft", version = "stand-in")
public class BuildCraftCore
{
	public static Item woodenGearItem;
	public static ItemFacade facadeItem;
	public static Block engineBlock;
	public static Block pipeBlock;

	@Mod.PreInit
	public void preInit(FMLPreInitializationEvent event)
	{
		PowerFramework.currentFramework = new CorePowerFramework();
	}

	@Mod.Init
	public void load(FMLInitializationEvent event)
	{
		woodenGearItem = new Item( 5800 ).setItemName( "woodenGearItem" );
		LanguageRegistry.addName( woodenGearItem, "Wooden Gear" );

		BuildCraftSilicon.redstoneChipset = BuildCraftSilicon.makeChipset( 5801 );
		for (int i = 0; i < BuildCraftSilicon.CHIPSETS.length; i++)
			LanguageRegistry.addName( new ItemStack( BuildCraftSilicon.redstoneChipset, 1, i ), BuildCraftSilicon.CHIPSETS[i] + " Chipset" );

		facadeItem = new ItemFacade( 5802 );

		engineBlock = new BlockEngine( 1630 );
		GameRegistry.registerBlock( engineBlock );
		GameRegistry.registerTileEntity( TileEngine.class, "buildcraft.Engine" );
		LanguageRegistry.addName( engineBlock, "Engine" );

		pipeBlock = new BlockGenericPipe( 1631 );
		GameRegistry.registerBlock( pipeBlock );
		GameRegistry.registerTileEntity( TileGenericPipe.class, "buildcraft.Pipe" );
		LanguageRegistry.addName( pipeBlock, "Pipe" );
	}
}
