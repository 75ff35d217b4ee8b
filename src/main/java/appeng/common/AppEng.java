/*
 * Serves as the mod's entry point. The loader calls preInit, load and postInit in that order, and
 * each stage relies on state the one before left in static fields. preInit builds the
 * configuration and may start a version-check thread. load creates the items and composite blocks
 * from configured IDs, attaches sub-blocks, registers tile entities, handlers and the world
 * generator, and publishes item stacks into the shared Blocks and Items holders. postInit reads
 * those stacks to register crafting, grinder and furnace recipes, tries each optional integration
 * in turn, and may switch off the power requirement, while generate scatters quartz ore per chunk.
 */
package appeng.common;

import appeng.api.Blocks;
import appeng.api.ICellRegistry;
import appeng.api.IExternalStorageRegistry;
import appeng.api.IGrinderRecipeManager;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.api.Util;
import appeng.api.WorldCoord;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryUtil;
import appeng.gui.AppEngGuiHandler;
import appeng.me.AppEngCellRegistry;
import appeng.me.BasicCellHandler;
import appeng.me.MEInventoryUtil;
import appeng.me.block.BlockAssembler;
import appeng.me.block.BlockAssemblerFieldWall;
import appeng.me.block.BlockCable;
import appeng.me.block.BlockChest;
import appeng.me.block.BlockController;
import appeng.me.block.BlockCraftingAccelerator;
import appeng.me.block.BlockCraftingMonitor;
import appeng.me.block.BlockCraftingTerminal;
import appeng.me.block.BlockDarkCable;
import appeng.me.block.BlockDrive;
import appeng.me.block.BlockHeatVent;
import appeng.me.block.BlockIOPort;
import appeng.me.block.BlockInputCable;
import appeng.me.block.BlockInterface;
import appeng.me.block.BlockLevelEmitter;
import appeng.me.block.BlockOutputCable;
import appeng.me.block.BlockPatternEncoder;
import appeng.me.block.BlockPreformatter;
import appeng.me.block.BlockProgramableInterface;
import appeng.me.block.BlockStorageBus;
import appeng.me.block.BlockTerminal;
import appeng.me.block.BlockWireless;
import appeng.me.tile.TileAssembler;
import appeng.me.tile.TileAssemblerMB;
import appeng.me.tile.TileCable;
import appeng.me.tile.TileChest;
import appeng.me.tile.TileController;
import appeng.me.tile.TileCraftingMonitor;
import appeng.me.tile.TileCraftingTerminal;
import appeng.me.tile.TileDarkCable;
import appeng.me.tile.TileDrive;
import appeng.me.tile.TileIOPort;
import appeng.me.tile.TileInputCable;
import appeng.me.tile.TileInterface;
import appeng.me.tile.TileLevelEmitter;
import appeng.me.tile.TileOutputCable;
import appeng.me.tile.TilePatternEncoder;
import appeng.me.tile.TilePreformatter;
import appeng.me.tile.TileProgramableInterface;
import appeng.me.tile.TileStorageBus;
import appeng.me.tile.TileTerminal;
import appeng.me.tile.TileWireless;
import appeng.proxy.IProxyBC;
import appeng.proxy.IProxyCC;
import appeng.proxy.IProxyFactorization;
import appeng.proxy.IProxyIC2;
import appeng.proxy.IProxyLP;
import appeng.proxy.IProxyTE;
import appeng.proxy.ProxyBC;
import appeng.proxy.ProxyCC;
import appeng.proxy.ProxyFactorization;
import appeng.proxy.ProxyIC2;
import appeng.proxy.ProxyLP;
import appeng.proxy.ProxyTE;
import appeng.proxy.helpers.AppEngHandler;
import appeng.proxy.helpers.FactorizationHandler;
import appeng.proxy.helpers.IFacadeProxy;
import appeng.tech1.block.BlockGrinder;
import appeng.tech1.block.BlockPhantom;
import appeng.tech1.block.BlockQuartz;
import appeng.tech1.tile.TileGrinder;
import appeng.tech1.tile.TilePhantom;
import appeng.tools.toolEntropyAccelerator;
import appeng.tools.toolQuartzAxe;
import appeng.tools.toolQuartzHoe;
import appeng.tools.toolQuartzKnife;
import appeng.tools.toolQuartzPick;
import appeng.tools.toolQuartzShovel;
import appeng.tools.toolQuartzSword;
import appeng.tools.toolQuartzWrench;
import appeng.tools.toolVibrationCatalyst;
import appeng.util.Platform;

import buildcraft.api.recipes.AssemblyRecipe;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.IWorldGenerator;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.ReflectionHelper;
import cpw.mods.fml.relauncher.Side;

import java.util.Random;

import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;

import unnamed.Block;
import unnamed.CraftingManager;
import unnamed.FurnaceRecipes;
import unnamed.IChunkProvider;
import unnamed.Item;
import unnamed.ItemStack;
import unnamed.World;
import unnamed.WorldGenMinable;

/**
 * Both client and server must have the mod, and each side gets its own packet handler on the
 * single channel named here; the same class is also handed to GameRegistry as the world generator
 * in load.
 */
@Mod(modid = "AppliedEnergistics", name = "Applied Energistics", version = "rv.7.d")
@NetworkMod(clientSideRequired = true, 
		serverSideRequired = true, 
		clientPacketHandlerSpec = @NetworkMod.SidedPacketHandler(channels = { "AX2AppEng.net"}, packetHandler = AppEngClientPacketHandler.class), 
		serverPacketHandlerSpec = @NetworkMod.SidedPacketHandler(channels = { "AX2AppEng.net"}, packetHandler = AppEngServerPacketHandler.class))
public class AppEng implements IWorldGenerator {
	// APPENG Rev 7 .d
	
	public static final IFacadeProxy nFacadeProxy = new NullFacadeProxy();
	
	// configuration.
	public static AppEngConfiguration config;
	
	// runtime customizable version.
	public synchronized String getCurrentVersion() {return currentVersion;}
	// Both accessors lock on the instance but read and write the static field below; preInit
	// assigns that field directly, without going through the setter.
	public synchronized void setCurrentVersion(String currentVersion) {AppEng.currentVersion = currentVersion;}
	// Assigned the built-in version string in preInit before the checker thread is started, so
	// starting the thread makes this value visible to it.
	public static String currentVersion;
	
	// version checker, runs async.
	public static Thread vc;

	// Tool items, each created in load from an ID in the configuration and wrapped into a one-item
	// stack published through Items; all of them are null until load runs.
	public static toolQuartzAxe itemToolQuartzAxe;
	public static toolQuartzHoe itemToolQuartzHoe;
	public static toolQuartzSword itemToolQuartzSword;
	public static toolQuartzShovel itemToolQuartzShovel;
	public static toolQuartzPick itemToolQuartzPick;
	public static toolQuartzWrench itemToolQuartzWrench;
	public static toolQuartzKnife itemQuartzKnife;
	
	// Both are created in load and crafted in postInit around a conversion matrix, with ice or a
	// lava bucket as the one differing ingredient.
	public static toolEntropyAccelerator itemEntropyAccelerator;
	public static toolVibrationCatalyst itemVibrationCatalyst;
	
	// Shared item and block containers; the two multi-blocks are separate instances built from
	// different configured IDs, and each holds its own set of sub-blocks added in load.
	public static AppEngMaterials itemMaterials;
	public static AppEngMultiItem itemMulti;
	public static AppEngWorldBlock blockWorld;
	public static AppEngMultiBlock blockMultiA;
	public static AppEngMultiBlock blockMultiB;
	
	public static AppEngGuiHandler guiHandler;
	public static AppEngBlockRenderer AppEngRenderer;
	// Set by the constructor, so it refers to the instance the mod loader created; it is null
	// before that.
	public static AppEng myInstance = null;
	
	// Becomes true only when the BuildCraft core and silicon classes and both of their fields
	// resolve in postInit; postInit also uses it as the starting value of hasPowerSource.
	public static boolean buildCraftMode = false;
	
	public static BlockQuartz blkQuartz;
	public static BlockGrinder blkGrinder;

	public static BlockCable blkCable;
	// Slot x holds the cable built with colour index x+1, because colour 0 is the plain blkCable.
	// The size of six is fixed here, and later loops call getItemStack on every slot, so load must
	// fill each slot.
	public static BlockCable blkCable_Colored[] = new BlockCable[6];
	public static BlockAssembler blkAssembler;
	public static BlockController blkController;
	public static BlockDrive blkDrive;
	public static BlockPatternEncoder blkPatternEncoder;
	public static BlockWireless blkWireless;
	public static BlockTerminal blkTerminal;
	public static BlockChest blkChest;
	public static BlockInterface blkInterface;
	public static BlockPreformatter blkPreformatter;
	public static BlockOutputCable blkOutputCable;
	public static BlockInputCable blkInputCable;
	public static BlockPhantom blkPhantom;
	public static BlockCraftingTerminal blkCraftingTerminal;
	public static BlockLevelEmitter blkLevelEmitter;
	public static BlockCraftingAccelerator blkCraftingAccelerator;
	public static BlockHeatVent blkHeatVent;
	public static BlockAssemblerFieldWall blkAssemblerFieldWall;
	public static BlockDarkCable blkDarkCable;
	public static BlockIOPort blkIOPort;
	public static BlockCraftingMonitor blkCraftingMonitor;
	
	// Created first in load so that the grinder recipes added in postInit have a target;
	// getGrinderRecipeManage returns it.
	public static AppEngRecipeManager GrinderRecipes;
	
	// Integration proxies; postInit assigns each one only if its constructor succeeds, so a proxy
	// whose mod is absent stays null and any later use must allow for that.
	public static IProxyIC2 IC2Proxy;
	public static IProxyTE TEProxy;
	public static IProxyBC BCProxy;
	public static IProxyCC CCProxy;
	public static IProxyLP LPProxy;
	public static IProxyFactorization FactorizationProxy;
	
	// Kept private; unlike the other sub-blocks, the programmable interface gets no stack
	// published into Blocks during load.
	private static BlockProgramableInterface blkProgramableInterface;
	private static BlockStorageBus blkStorageBus;

	// Both registries are created empty in load, and postInit adds the default handlers to them
	// through Util's accessors.
	public static AppEngExternalStorageRegistry ExternalStorageHandlers;
	public static AppEngCellRegistry CellRegistry;

	// Records the instance the loader builds so that static code can reach it through myInstance.
	public AppEng() {
		myInstance = this;
	}
	
	// Wraps the given inventory in a new MEInventoryUtil on every call; no wrapper is cached or
	// reused.
	public static IMEInventoryUtil getIMEInventoryUtil(IMEInventory aCell) {
		return new MEInventoryUtil(aCell);
	}
	
	// Returns the registry created in load; a caller that runs before load gets null.
	public static ICellRegistry getCellRegistry() {
		return CellRegistry;
	}
	
	public static IGrinderRecipeManager getGrinderRecipeManage() {
		return GrinderRecipes;
	}
	// Like getCellRegistry, this returns null until load has created the registry.
	public static IExternalStorageRegistry getExternalStorageRegistry() {
		return ExternalStorageHandlers;
	}
	
	// Only the server queues grid updates, so a call on the client does nothing. The request is
	// appended to the static list in MEGridEvents, whose instance load registers both as a server
	// tick handler and on the Forge event bus.
	public static void updateGridAt(World w, int x, int y, int z)
	{
		if (Platform.isServer())
			MEGridEvents.requests.add(new MEUpdateRequest(w,new WorldCoord(x, y, z)));
	}
	@Mod.PreInit
	public void preInit(FMLPreInitializationEvent event) {
		
		// Runs first of the three stages; the configuration has to exist before load, which reads
		// every item and block ID from it.
		config = new AppEngConfiguration(event.getSuggestedConfigurationFile());
		currentVersion = "rv.7.d";
			
		// The flag is read after the configuration object is built. The thread is started but
		// never joined, so preInit returns at once.
		if ( AppEngConfiguration.enableVersionChecker ) {
			vc = new Thread(new VersionChecker());
			vc.start();
		}
	}

	
	// Messages go out at severe level with an [AppEng] prefix, and only while allowLogging is set;
	// the startup message in load calls FMLLog directly and so is always printed.
	static public void log(String req) {
		if ( AppEngConfiguration.allowLogging )
			FMLLog.severe( "[AppEng] " + req );
	}

	// Order matters within this stage: the containers are created and registered first, then
	// sub-blocks are attached, tiles and handlers are registered, and only then are the stacks
	// read into Blocks and Items.
	@Mod.Init
	public void load(FMLInitializationEvent event) {
		FMLLog.severe( "[AppEng] Starting Applied Energistics" );
		
		GrinderRecipes = new AppEngRecipeManager();

		// Each container takes its ID from the configuration loaded in preInit; the two
		// multi-blocks get separate IDs, and the sub-blocks are split between them below.
		itemMaterials 	= new AppEngMaterials( config.itemMaterial );
		itemMulti 		= new AppEngMultiItem( config.itemMulti );
		blockMultiA 	= new AppEngMultiBlock( config.blockMulti );
		blockMultiB 	= new AppEngMultiBlock( config.blockMulti2 );
		blockWorld 		= new AppEngWorldBlock( config.blockWorld );
		
		// Each composite block is registered with a custom item-block class under a fixed registry
		// name.
		GameRegistry.registerBlock(blockMultiA, AppEngMultiItemBlock.class, "MultiBlock1");
		GameRegistry.registerBlock(blockMultiB, AppEngMultiItemBlock.class, "MultiBlock2");
		GameRegistry.registerBlock(blockWorld, AppEngWorldItemBlock.class, "WorldBlock");

		// Each sub-block is created with its parent and stored in its static field within the same
		// expression. Those fields are read further down to publish stacks, so every addSubBlock
		// call here must run before them.
		blockMultiA.addSubBlock(blkCable = new BlockCable(blockMultiA,0) );
		blockMultiA.addSubBlock( blkAssembler = new BlockAssembler(blockMultiA) );
		blockMultiA.addSubBlock( blkController = new BlockController(blockMultiA) );
		blockMultiA.addSubBlock( blkDrive = new BlockDrive(blockMultiA) );
		blockMultiA.addSubBlock( blkPatternEncoder = new BlockPatternEncoder(blockMultiA) );
		blockMultiA.addSubBlock( blkWireless = new BlockWireless(blockMultiA) );
		blockMultiA.addSubBlock( blkTerminal = new BlockTerminal(blockMultiA) );
		blockMultiA.addSubBlock( blkChest = new BlockChest(blockMultiA) );
		blockMultiA.addSubBlock( blkInterface = new BlockInterface(blockMultiA) );
		blockMultiA.addSubBlock( blkPreformatter = new BlockPreformatter(blockMultiA) );
		
		// Starts at 1 because colour 0 is the plain cable above, and colour x lands in slot x-1.
		// With seven entries in Colors, x runs from 1 to 6 and fills slots 0 to 5.
		for( int x = 1; x < BlockCable.Colors.length; x++ )
			blockMultiA.addSubBlock( blkCable_Colored[x-1] = new BlockCable(blockMultiA,x) );
		
		blockMultiB.addSubBlock( blkOutputCable = new BlockOutputCable(blockMultiB ) );
		blockMultiB.addSubBlock( blkInputCable = new BlockInputCable(blockMultiB) );
		blockMultiB.addSubBlock( blkPhantom = new BlockPhantom(blockMultiB) );
		blockMultiB.addSubBlock( blkCraftingTerminal = new BlockCraftingTerminal(blockMultiB) );
		blockMultiB.addSubBlock( blkLevelEmitter = new BlockLevelEmitter(blockMultiB) );
		blockMultiB.addSubBlock( blkCraftingAccelerator = new BlockCraftingAccelerator(blockMultiB) );
		blockMultiB.addSubBlock( blkHeatVent = new BlockHeatVent(blockMultiB) );
		blockMultiB.addSubBlock( blkAssemblerFieldWall = new BlockAssemblerFieldWall(blockMultiB) );
		blockMultiB.addSubBlock( blkDarkCable = new BlockDarkCable(blockMultiB) );
		blockMultiB.addSubBlock( blkStorageBus = new BlockStorageBus(blockMultiB) );
		blockMultiB.addSubBlock( blkIOPort = new BlockIOPort(blockMultiB) );
		blockMultiB.addSubBlock( blkCraftingMonitor = new BlockCraftingMonitor(blockMultiB) );
		blockMultiB.addSubBlock( blkProgramableInterface = new BlockProgramableInterface(blockMultiB) );
		
		// The world block holds only two sub-blocks, the quartz ore and the grinder, and the ore
		// generator below reads the quartz stack.
		blockWorld.addSubBlock( blkQuartz = new BlockQuartz(blockWorld) );
		blockWorld.addSubBlock( blkGrinder = new BlockGrinder(blockWorld) );
		
		// Forge writes these string IDs into saved data and uses them to rebuild tile entities on
		// load, so the strings must stay unchanged once worlds exist.
		GameRegistry.registerTileEntity(TileCable.class, "appeng.me.TileCable");
		GameRegistry.registerTileEntity(TileChest.class, "appeng.me.TileChest");
		GameRegistry.registerTileEntity(TileController.class, "appeng.me.TileController");
		GameRegistry.registerTileEntity(TileAssembler.class, "appeng.me.TileAssembler");
		GameRegistry.registerTileEntity(TileWireless.class, "appeng.me.TileWireless");
		GameRegistry.registerTileEntity(TilePatternEncoder.class, "appeng.me.TilePatternEncoder");
		GameRegistry.registerTileEntity(TileTerminal.class, "appeng.me.TileTerminal");
		GameRegistry.registerTileEntity(TileDrive.class, "appeng.me.TileDrive");
		GameRegistry.registerTileEntity(TileInterface.class, "appeng.me.TileInterface");				
		GameRegistry.registerTileEntity(TilePreformatter.class, "appeng.me.TilePreformatter");
		GameRegistry.registerTileEntity(TileInputCable.class, "appeng.me.TileInputCable");
		GameRegistry.registerTileEntity(TileOutputCable.class, "appeng.me.TileOutputCable");
		GameRegistry.registerTileEntity(TileCraftingTerminal.class, "appeng.me.TileCraftingTerminal");
		GameRegistry.registerTileEntity(TileLevelEmitter.class, "appeng.me.TileLevelEmitter");
		GameRegistry.registerTileEntity(TileAssemblerMB.class, "appeng.me.TileAssemblerMB");
		GameRegistry.registerTileEntity(TileDarkCable.class, "appeng.me.TileDarkCable");
		GameRegistry.registerTileEntity(TileStorageBus.class, "appeng.me.TileStorageBus");
		GameRegistry.registerTileEntity(TileIOPort.class, "appeng.me.TileIOPort");
		GameRegistry.registerTileEntity(TileCraftingMonitor.class, "appeng.me.TileCraftingMonitor");
		GameRegistry.registerTileEntity(TileProgramableInterface.class, "appeng.me.TileProgramableInterface");
		
		GameRegistry.registerTileEntity(TileGrinder.class, "appeng.tech1.TileGrinder");
		GameRegistry.registerTileEntity(TilePhantom.class, "appeng.tech1.TilePhantom");

		// The GUI handler is bound to this mod instance, and the block renderer is registered with
		// the rendering registry.
		guiHandler = new AppEngGuiHandler();
		NetworkRegistry.instance().registerGuiHandler(this, guiHandler);
		AppEngRenderer = new AppEngBlockRenderer();
		RenderingRegistry.registerBlockHandler(AppEngRenderer);

		ExternalStorageHandlers = new AppEngExternalStorageRegistry();
		CellRegistry = new AppEngCellRegistry();
		
		// One MEGridEvents object serves both as the server-side tick handler and as a Forge event
		// listener; updateGridAt feeds its static request list.
		MEGridEvents ge = new MEGridEvents();
		TickRegistry.registerTickHandler(ge, Side.SERVER);
		MinecraftForge.EVENT_BUS.register(ge);
		NetworkRegistry.instance().registerConnectionHandler(new AppEngConnectionHandler());

		// Each tool is built from its configured ID, kept in a static field and wrapped in a
		// one-item stack; postInit's recipes and other code read these Items fields.
		Items.toolEntropyAccelerator = new ItemStack(itemEntropyAccelerator = new toolEntropyAccelerator(config.toolEntropyAccelerator));
		Items.toolVibrationCatalyst = new ItemStack(itemVibrationCatalyst = new toolVibrationCatalyst(config.toolVibrationCatalyst));
		Items.toolQuartzAxe 		= new ItemStack(itemToolQuartzAxe 		= new toolQuartzAxe		(config.toolQuartzAxe));
		Items.toolQuartzHoe 		= new ItemStack(itemToolQuartzHoe 		= new toolQuartzHoe		(config.toolQuartzHoe));
		Items.toolQuartzShovel 		= new ItemStack(itemToolQuartzShovel 	= new toolQuartzShovel	(config.toolQuartzShovel));
		Items.toolQuartzPick 		= new ItemStack(itemToolQuartzPick 		= new toolQuartzPick	(config.toolQuartzPick));
		Items.toolQuartzSword 		= new ItemStack(itemToolQuartzSword 	= new toolQuartzSword	(config.toolQuartzSword));
		Items.toolQuartzWrench 		= new ItemStack(itemToolQuartzWrench	= new toolQuartzWrench	(config.toolQuartzWrench));
		Items.toolQuartzKnife 		= new ItemStack(itemQuartzKnife			= new toolQuartzKnife	(config.toolQuartzKnife));
		
		// Stacks for each sub-block are copied into the shared Blocks holder. postInit builds its
		// recipes from these fields, so this copying has to finish during load.
		Blocks.blkQuartz 				= blkQuartz.getItemStack();
		Blocks.blkPhantom 				= blkPhantom.getItemStack();
		
		Blocks.blkAssembler 			= blkAssembler.getItemStack();
		Blocks.blkCable 				= blkCable.getItemStack();
		Blocks.blkController 			= blkController.getItemStack();
		Blocks.blkDrive 				= blkDrive.getItemStack();
		Blocks.blkPatternEncoder 		= blkPatternEncoder.getItemStack();
		Blocks.blkWireless 				= blkWireless.getItemStack();
		Blocks.blkTerminal 				= blkTerminal.getItemStack();
		Blocks.blkChest 				= blkChest.getItemStack();
		Blocks.blkInterface 			= blkInterface.getItemStack();
		Blocks.blkPreformatter 			= blkPreformatter.getItemStack();
		Blocks.blkGrinder 				= blkGrinder.getItemStack();
		Blocks.blkStorageBus 			= blkStorageBus.getItemStack();
		Blocks.blkIOPort 				= blkIOPort.getItemStack();
		// Sized from blkCable_Colored, so an unfilled slot there would fail when its getItemStack
		// is called in the next line.
		Blocks.blkCable_Colored 		= new ItemStack[blkCable_Colored.length];
		for ( int x = 0; x < blkCable_Colored.length; x++ )
			Blocks.blkCable_Colored[x] = blkCable_Colored[x].getItemStack();
		Blocks.blkInputCable 			= blkInputCable.getItemStack();
		Blocks.blkOutputCable 			= blkOutputCable.getItemStack();
		Blocks.blkCraftingTerminal 		= blkCraftingTerminal.getItemStack();
		Blocks.blkLevelEmitter 			= blkLevelEmitter.getItemStack();
		Blocks.blkCraftingAccelerator 	= blkCraftingAccelerator.getItemStack();
		Blocks.blkHeatVent 				= blkHeatVent.getItemStack();
		Blocks.blkAssemblerFieldWall 	= blkAssemblerFieldWall.getItemStack();
		Blocks.blkDarkCable				= blkDarkCable.getItemStack();
		Blocks.blkIOPort				= blkIOPort.getItemStack();
		Blocks.blkCraftingMonitor 		= blkCraftingMonitor.getItemStack();

		// Cell and pattern stacks come from sub-items held by itemMulti.
		Items.itemCell1k 					= itemMulti.cell1k.getItemStack();
		Items.itemCell4k 					= itemMulti.cell4k.getItemStack();
		Items.itemCell16k 					= itemMulti.cell16k.getItemStack();
		Items.itemCell64k 					= itemMulti.cell64k.getItemStack();
		Items.itemEncodedAsemblerPattern 	= itemMulti.encodedAsemblerPattern.getItemStack();
		Items.itemWirelessTerminal 			= itemMulti.wirelessTerminal.getItemStack();
		Items.itemAssemblerPattern 			= itemMulti.assemblerPattern.getItemStack();
		
		// After this call the loader invokes generate below for chunks as they are populated.
		GameRegistry.registerWorldGenerator(this);
		
		// Define ore dictionary entires.
		OreDictionary.registerOre("oreQuartz", Blocks.blkQuartz);
		// The 'ingotQuartz' and 'dustQuartz' names registered here are what the ShapedOreRecipe
		// entries in postInit look up, so any stack registered under them elsewhere is accepted as
		// well.
		OreDictionary.registerOre("ingotQuartz", Materials.matQuartz);
		OreDictionary.registerOre("dustQuartz", Materials.matQuartzDust);
		OreDictionary.registerOre("dustGold", Materials.matGoldDust);
		OreDictionary.registerOre("dustIron", Materials.matIronDust);
		OreDictionary.registerOre("dustWheat", Materials.matFlour);

		// Textures are preloaded only on the client, the side that draws them.
		if ( Platform.isClient()) {
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/prority.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_drive.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_craftingmon.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/mcontainer.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/crafting.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_preformatter.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_interface.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_term.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_craftingterm.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_chest.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_controller.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_upgrade.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_emitter.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_bus.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/states.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/grinder.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/cellload.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_pattern_encoder.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("block.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("item.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("material.png"));
		}
		
	}
	
	// Runs after load, so every stack in Blocks, Items and Materials is already in place. Recipes
	// are registered first, then optional integrations are tried one at a time, and the power
	// requirement is decided last from what was found.
	@Mod.PostInit
	public void postInit(FMLPostInitializationEvent event) {
		
		ItemStack GoldChip = Materials.matProcessorBasic;  // replaced by BC chipsets if found and enabled.
		// Starts as the built-in advanced processor and is replaced by a chipset stack only when
		// BuildCraft resolves and useBuildcraftChips is set.
		ItemStack DiamondChip = Materials.matProcessorAdvanced;
		
		// Both uncooked processors are crafted here, and the furnace recipes further down turn
		// them into finished ones; the two recipes differ only in the centre ingredient.
		CraftingManager.getInstance().getRecipeList().add( new ShapedOreRecipe( Materials.matProcessorBasicUncooked, " K ", "RXR", " S ", 'K', new ItemStack(itemQuartzKnife,1,-1), 'S', Materials.matSilicon, 'R', new ItemStack(Item.redstone,1), 'X', new ItemStack(Item.ingotGold)));
		CraftingManager.getInstance().getRecipeList().add( new ShapedOreRecipe( Materials.matProcessorAdvancedUncooked, " K ", "RXR", " S ", 'K', new ItemStack(itemQuartzKnife,1,-1), 'S', Materials.matSilicon, 'R', new ItemStack(Item.redstone,1), 'X', new ItemStack(Item.diamond)));

		// Either the try or the catch assigns this, and the grinder recipe below uses whichever
		// stack results.
		ItemStack woodGear = null;
		try 
		{
			// BuildCraft classes are looked up by name through reflection, so this class loads
			// without BuildCraft present; a missing class or field throws and lands in the catch.
			Class BuildCraftCore = ReflectionHelper.getClass(Util.class.getClassLoader(),
					"buildcraft.BuildCraftCore");
			Class BuildCraftSilicon =  ReflectionHelper.getClass(Util.class.getClassLoader(),
					"buildcraft.BuildCraftSilicon");

			// getField reads a public static field, so the object passed to get is ignored.
			Item chipsetItem = (Item) BuildCraftSilicon.getField("redstoneChipset").get(BuildCraftSilicon);			
			Item woodenGearItem = (Item) BuildCraftCore.getField("woodenGearItem").get(BuildCraftCore);
			
			// The chipset swap comes after both fields have resolved, so a failed lookup leaves
			// the built-in processors in place.
			if ( AppEngConfiguration.useBuildcraftChips )
			{
				// Damage 2 goes with the basic tier and damage 3 with the advanced tier, matching
				// BasicMatsB and AdvMatsB below.
				GoldChip = new ItemStack(chipsetItem, 1, 2);
				DiamondChip = new ItemStack(chipsetItem, 1, 3);
				FMLLog.info("Using BC Chipsets instead of AE Chips!");
			}
			woodGear                           = new ItemStack(woodenGearItem);
			// Set only once every reflective lookup above has succeeded.
			buildCraftMode = true;
			
			// The three-slot arrays mirror the crafting recipe at the top: silicon, redstone, and
			// gold for basic or diamond for advanced. The two-slot B arrays hold silicon plus the
			// matching chipset for the conversion recipes.
			ItemStack BasicMats[] = new ItemStack[3];
			ItemStack AdvMats[] = new ItemStack[3];
			
			ItemStack BasicMatsB[] = new ItemStack[2];
			ItemStack AdvMatsB[] = new ItemStack[2];
			
			BasicMatsB[0] = Materials.matSilicon;
			AdvMatsB[0] = Materials.matSilicon;
			BasicMatsB[1] = new ItemStack(chipsetItem, 1, 2);
			AdvMatsB[1] = new ItemStack(chipsetItem, 1, 3);
					
			BasicMats[0] = Materials.matSilicon;
			AdvMats[0] = Materials.matSilicon;
			BasicMats[1] = new ItemStack(Item.redstone);
			AdvMats[1] = new ItemStack(Item.redstone);
			BasicMats[2] = new ItemStack(Item.ingotGold);
			AdvMats[2] = new ItemStack(Item.diamond);
					
			// The assembly recipes take 60000 and 100000 as their second argument and yield the
			// finished processors directly, with no uncooked step.
			AssemblyRecipe.assemblyRecipes.add(new AssemblyRecipe(BasicMats, 60000, Materials.matProcessorBasic));
			AssemblyRecipe.assemblyRecipes.add(new AssemblyRecipe(AdvMats, 100000, Materials.matProcessorAdvanced ));
			
			// When enabled, silicon, the matching chipset and one redstone are crafted shapelessly
			// into the corresponding built-in processor.
			if ( AppEngConfiguration.enableBCtoMEChipRecipe )
			{
				GameRegistry.addShapelessRecipe( Materials.matProcessorAdvanced, AdvMatsB[0], AdvMatsB[1], new ItemStack(Item.redstone));
				GameRegistry.addShapelessRecipe( Materials.matProcessorBasic, BasicMatsB[0], BasicMatsB[1], new ItemStack(Item.redstone));
			}
		} 
		catch (Exception err) 
		{
			// Without BuildCraft the built-in wooden gear is used instead. Its four-stick recipe
			// is added only when the grinder is enabled, because the grinder recipe is the only
			// place in this file that uses woodGear.
			woodGear = Materials.matWoodenGear;
			if ( AppEngConfiguration.enableGrinder )
				GameRegistry.addRecipe( Materials.matWoodenGear, " S ", "S S", " S ", 'S', new ItemStack(Item.stick));
			
			buildCraftMode = false;
			FMLLog.info("Could not find Buildcraft Gear adding a substitue.");
		}		
		
		// Each coloured cable can be crafted back into plain cable on its own.
		for( int x = 0; x < blkCable_Colored.length; x++ )
			GameRegistry.addShapelessRecipe(Blocks.blkCable, Blocks.blkCable_Colored[x]);		

		// Dye damage values indexed like blkCable_Colored, so slot x is dyed with DataValues[x];
		// the loop below reads one entry per coloured cable, so both arrays need the same length.
		int DataValues[] = {0, 15, 3, 1, 11, 2};
		
		// These tool recipes accept any stack registered as 'ingotQuartz', not only the built-in
		// quartz.
		CraftingManager.getInstance().getRecipeList().add( new ShapedOreRecipe( Items.toolQuartzKnife		, "  S", "IS ", "QQ ", 'S', new ItemStack(Item.stick), 'I', new ItemStack(Item.ingotIron), 'Q', "ingotQuartz" ) ); 
		CraftingManager.getInstance().getRecipeList().add( new ShapedOreRecipe( Items.toolQuartzShovel	, " Q ", " S ", " S ", 'S', new ItemStack(Item.stick), 'Q', "ingotQuartz" ) ); 
		CraftingManager.getInstance().getRecipeList().add( new ShapedOreRecipe( Items.toolQuartzHoe		, "QQ ", " S ", " S ", 'S', new ItemStack(Item.stick), 'Q', "ingotQuartz" ) ); 
		CraftingManager.getInstance().getRecipeList().add( new ShapedOreRecipe( Items.toolQuartzPick		, "QQQ", " S ", " S ", 'S', new ItemStack(Item.stick), 'Q', "ingotQuartz" ) ); 
		CraftingManager.getInstance().getRecipeList().add( new ShapedOreRecipe( Items.toolQuartzAxe		, "QQ ", "QS ", " S ", 'S', new ItemStack(Item.stick), 'Q', "ingotQuartz" ) ); 
		CraftingManager.getInstance().getRecipeList().add( new ShapedOreRecipe( Items.toolQuartzSword		, " Q ", " Q ", " S ", 'S', new ItemStack(Item.stick), 'Q', "ingotQuartz" ) ); 

		// Both grinder recipes are added only when the grinder is enabled; the grinder itself
		// needs woodGear, which is either BuildCraft's gear or the built-in substitute.
		if ( AppEngConfiguration.enableGrinder ) {
			GameRegistry.addRecipe( Materials.matCrank, "SSS", "  S", "  S", 'S', new ItemStack(Item.stick) );
			CraftingManager.getInstance().getRecipeList().add( new ShapedOreRecipe( Blocks.blkGrinder, "SGS", "QSQ", "CQC", 'S', new ItemStack(Block.stone), 'C', new ItemStack(Block.cobblestone), 'G', woodGear, 'Q', "dustQuartz" ) );
		}
		
		// Eight plain cables around one dye give eight cables of the matching colour;
		// getItemStack(8) sets the output count.
		for ( int x = 0; x < blkCable_Colored.length; x++ )
			GameRegistry.addRecipe(blkCable_Colored[x].getItemStack(8), "CCC", "CDC", "CCC", 'C', Blocks.blkCable, 'D', new ItemStack(Item.dyePowder,1,DataValues[x] ) );
		
		// Storage parts form a chain in which the cell feeds the segment, the segment the block
		// and the block the cluster, each step adding glass, redstone or glowstone dust and a
		// chip. GoldChip and DiamondChip follow whichever processor choice was made above.
		CraftingManager.getInstance().getRecipeList().add( new ShapedOreRecipe( Materials.matConversionMatrix, "IQI", "RXR", "IQI", 'G', new ItemStack(Block.glass,1), 'R', new ItemStack(Item.redstone,1), 'I', new ItemStack(Item.ingotIron,1), 'X', GoldChip, 'Q', "ingotQuartz" ) );
		CraftingManager.getInstance().getRecipeList().add( new ShapedOreRecipe( Materials.matStorageCell, "RQR", "QXQ", "RQR", 'G', new ItemStack(Block.glass,1), 'R', new ItemStack(Item.redstone,1), 'I', new ItemStack(Item.ingotIron,1), 'X', GoldChip, 'Q', "ingotQuartz" ) );
		GameRegistry.addRecipe( Materials.matStorageSegment, "RCR", "XGX", "RXR",	'G', new ItemStack(Block.glass,1), 'C', GoldChip, 'R', new ItemStack(Item.redstone,1), 'X', Materials.matStorageCell);
		GameRegistry.addRecipe( Materials.matStorageBlock, "RCR", "XGX", "RXR",		'G', new ItemStack(Block.glass,1), 'C', DiamondChip, 'R', new ItemStack(Item.lightStoneDust,1), 'X', Materials.matStorageSegment);
		GameRegistry.addRecipe( Materials.matStorageCluster, "RCR", "XGX", "RXR",	'G', new ItemStack(Block.glass,1), 'C', DiamondChip, 'R', new ItemStack(Item.lightStoneDust,1), 'X', Materials.matStorageBlock);
		GameRegistry.addRecipe( Materials.matWireless, " E ", "IFI", " I ",			'I', new ItemStack(Item.ingotIron,1), 'F', Materials.matQuartzFiber, 'E', new ItemStack(Item.enderPearl,1)); 
		CraftingManager.getInstance().getRecipeList().add( new ShapedOreRecipe( Materials.matWirelessBooster, "QR ", "II ", "   ", 'Q', "ingotQuartz", 'R', new ItemStack(Item.redstone,1), 'I', new ItemStack(Item.ingotIron,1)) ); 
		CraftingManager.getInstance().getRecipeList().add( new ShapedOreRecipe( Items.toolEntropyAccelerator, "TQ ", "QX ", "  I", 'Q', "ingotQuartz", 'I', new ItemStack(Item.ingotIron,1), 'T', new ItemStack(Block.ice,1), 'X', Materials.matConversionMatrix ) );
		CraftingManager.getInstance().getRecipeList().add( new ShapedOreRecipe( Items.toolVibrationCatalyst, "TQ ", "QX ", "  I", 'Q', "ingotQuartz", 'I', new ItemStack(Item.ingotIron,1), 'T', new ItemStack(Item.bucketLava,1), 'X', Materials.matConversionMatrix ) );		
		// Each cell tier can be made either from the full shaped recipe or, shapelessly, from a
		// housing plus the matching storage part.
		GameRegistry.addRecipe( Items.itemCell1k, "GRG", "RXR", "III", 'G', new ItemStack(Block.glass,1), 'R', new ItemStack(Item.redstone,1), 'I', new ItemStack(Item.ingotIron,1), 'X', Materials.matStorageCell );
		GameRegistry.addRecipe( Items.itemCell4k, "GRG", "RXR", "III", 'G', new ItemStack(Block.glass,1), 'R', new ItemStack(Item.redstone,1), 'I', new ItemStack(Item.ingotIron,1), 'X', Materials.matStorageSegment );
		GameRegistry.addRecipe( Items.itemCell16k, "GRG", "RXR", "III", 'G', new ItemStack(Block.glass,1), 'R', new ItemStack(Item.redstone,1), 'I', new ItemStack(Item.ingotIron,1), 'X', Materials.matStorageBlock );
		GameRegistry.addRecipe( Items.itemCell64k, "GRG", "RXR", "III", 'G', new ItemStack(Block.glass,1), 'R', new ItemStack(Item.redstone,1), 'I', new ItemStack(Item.ingotIron,1), 'X', Materials.matStorageCluster );
		GameRegistry.addShapelessRecipe( Items.itemCell1k, new Object[] {Materials.matStorageCellHouseing, Materials.matStorageCell });
		GameRegistry.addShapelessRecipe( Items.itemCell4k, new Object[] {Materials.matStorageCellHouseing, Materials.matStorageSegment });
		GameRegistry.addShapelessRecipe( Items.itemCell16k, new Object[] {Materials.matStorageCellHouseing, Materials.matStorageBlock });
		GameRegistry.addShapelessRecipe( Items.itemCell64k, new Object[] {Materials.matStorageCellHouseing, Materials.matStorageCluster });
		CraftingManager.getInstance().getRecipeList().add( new ShapedOreRecipe(Materials.matBlankPattern, "GRG", "RXR", "III", 'G', new ItemStack(Block.glass,1), 'R', new ItemStack(Item.lightStoneDust,1), 'I', new ItemStack(Item.ingotIron,1), 'X', "ingotQuartz") );
		
		// Copied before resizing so the shared Materials stack keeps its own count; the recipe
		// then yields four fibres.
		ItemStack matQuartzFiberRecipe = Materials.matQuartzFiber.copy();
		matQuartzFiberRecipe.stackSize = 4;
		
		CraftingManager.getInstance().getRecipeList().add( new ShapedOreRecipe(matQuartzFiberRecipe, "GGG", "QQQ", "GGG", 'Q', "dustQuartz", 'G', new ItemStack(Block.glass,1)) );
		// Plain cable can also be made shapelessly from one fibre, one redstone and one dye of
		// damage 4.
		GameRegistry.addShapelessRecipe (blkCable.getItemStack(1), new Object[] { Materials.matQuartzFiber, new ItemStack(Item.redstone,1), new ItemStack(Item.dyePowder,1,4) });
		GameRegistry.addRecipe(Blocks.blkChest, "GMG", "ICI", "III", 'C', new ItemStack(Block.chest,1), 'G', new ItemStack(Block.glass,1), 'I', new ItemStack(Item.ingotIron,1), 'M', Materials.matConversionMatrix);
		CraftingManager.getInstance().getRecipeList().add( new ShapedOreRecipe( Blocks.blkController, "IQI", "QXQ", "IQI", 'Q', "ingotQuartz", 'X', DiamondChip, 'I', new ItemStack(Item.ingotIron,1) ));
		GameRegistry.addRecipe( Blocks.blkDrive, "IRI", "GCG", "IRI", 'C', new ItemStack(Block.chest,1), 'R', GoldChip, 'G', new ItemStack(Block.glass,1), 'I', new ItemStack(Item.ingotIron,1) );
		GameRegistry.addRecipe( Blocks.blkInterface, "IGI", "CXG", "IGI", 'C', Blocks.blkCable, 'I', new ItemStack(Item.ingotIron,1), 'G', new ItemStack(Block.glass,1), 'X', Materials.matConversionMatrix );
		GameRegistry.addRecipe( Blocks.blkWireless, "IGI", "AWG", "IGI", 'A', Blocks.blkCable, 'I', new ItemStack(Item.ingotIron,1), 'G', new ItemStack(Block.glass,1), 'W', Materials.matWireless );
		GameRegistry.addRecipe( Blocks.blkTerminal, "IIG", "AXG", "IIG", 'A', Blocks.blkCable, 'I', new ItemStack(Item.ingotIron,1), 'G', new ItemStack(Block.glass,1), 'X', Materials.matConversionMatrix );
		GameRegistry.addRecipe( Blocks.blkCraftingTerminal, "IIG", "CSX", "IIG", 'I', new ItemStack(Item.ingotIron,1), 'G', new ItemStack(Block.glass,1), 'S', Materials.matStorageCell, 'C', new ItemStack(Block.workbench), 'X', Blocks.blkTerminal );
		GameRegistry.addRecipe( Items.itemWirelessTerminal, " W ", " X ", "   ", 'W', Materials.matWireless, 'X', Blocks.blkTerminal);
		GameRegistry.addRecipe( Blocks.blkAssembler, "ITI", "XDX", "ISI", 'D', DiamondChip, 'I', new ItemStack(Item.ingotIron,1), 'T', new ItemStack(Block.workbench), 'S', Materials.matStorageCell, 'X', Materials.matConversionMatrix );
		GameRegistry.addRecipe( Blocks.blkPatternEncoder, "IXI", "ITI", "III", 'I', new ItemStack(Item.ingotIron,1), 'T', new ItemStack(Block.workbench), 'X', Materials.matConversionMatrix );
		GameRegistry.addRecipe( Blocks.blkPreformatter, "GXG", "ITI", "III", 'G', new ItemStack(Block.glass,1), 'I', new ItemStack(Item.ingotIron,1), 'T', new ItemStack(Block.workbench), 'X', Materials.matConversionMatrix );
		GameRegistry.addRecipe( Blocks.blkOutputCable, " C ", "IXI", " P ", 'I', new ItemStack(Item.ingotIron,1), 'P', new ItemStack(Block.pistonBase), 'C', Blocks.blkCable, 'X', Blocks.blkInterface );
		GameRegistry.addRecipe( Blocks.blkInputCable, " C ", "IXI", " P ", 'I', new ItemStack(Item.ingotIron,1), 'P', new ItemStack(Block.pistonStickyBase), 'C', Blocks.blkCable, 'X', Blocks.blkInterface );
		GameRegistry.addRecipe(Blocks.blkLevelEmitter, " I ", "CXR", " I ", 'I', new ItemStack(Item.ingotIron,1), 'C',  Blocks.blkCable, 'R', new ItemStack(Block.torchRedstoneActive), 'X', GoldChip );
		CraftingManager.getInstance().getRecipeList().add( new ShapedOreRecipe(Blocks.blkAssemblerFieldWall, "IGI", "GQG", "IGI", 'I', new ItemStack(Item.ingotIron,1), 'G', new ItemStack(Item.ingotGold,1), 'Q', "ingotQuartz") );
		CraftingManager.getInstance().getRecipeList().add( new ShapedOreRecipe(Blocks.blkHeatVent, "IGI", "GCG", "IGI", 'I', new ItemStack(Item.ingotIron,1), 'G', new ItemStack(Block.fenceIron,1), 'C', Blocks.blkCable) );
		CraftingManager.getInstance().getRecipeList().add( new ShapedOreRecipe(Blocks.blkCraftingAccelerator, "IQI", "GXG", "IQI", 'I', new ItemStack(Item.ingotIron,1), 'G', new ItemStack(Item.lightStoneDust,1), 'Q', "ingotQuartz", 'X', DiamondChip));
		CraftingManager.getInstance().getRecipeList().add( new ShapedOreRecipe(Blocks.blkDarkCable, " R ", "CLC", " R ", 'C', Blocks.blkCable, 'L', new ItemStack(Block.lever,1), 'R', new ItemStack(Item.redstone,1)) );
		CraftingManager.getInstance().getRecipeList().add( new ShapedOreRecipe(Blocks.blkIOPort, "GGG", "DCD", "IXI", 'C', Blocks.blkCable, 'D', Blocks.blkDrive, 'G', new ItemStack(Block.glass,1), 'I', new ItemStack(Item.ingotIron,1), 'X', GoldChip) );
		
		GameRegistry.addRecipe( Blocks.blkStorageBus, " C ", " X ", "III", 'I', new ItemStack(Item.ingotIron,1), 'C',  Blocks.blkCable, 'X', Blocks.blkInterface );
		GameRegistry.addRecipe( Blocks.blkCraftingMonitor, "IIG", "AXG", "IIG", 'A', Blocks.blkCable, 'I', new ItemStack(Item.ingotIron,1), 'G', new ItemStack(Block.glass,1), 'X', GoldChip );
		CraftingManager.getInstance().getRecipeList().add( new ShapedOreRecipe(Items.toolQuartzWrench, "Q Q", " Q ", "Q Q", 'Q', "ingotQuartz") );

		// Ore dictionary grinder entries are added before the explicit grinder recipes that
		// follow.
		GrinderRecipes.addOreDiciontaryEntires();
		
		// Copies again leave the Materials stacks unchanged; dustRecipe holds four quartz dust and
		// blockDust ten, and the IC2Proxy and TEProxy recipes further down reuse both.
		ItemStack dustRecipe = Materials.matQuartzDust.copy();
		dustRecipe.stackSize = 4;
		
		ItemStack blockDust = Materials.matQuartzDust.copy();
		blockDust.stackSize = 10;

		
		// Each grinder recipe takes an input, an output and a third number as passed. An ingot
		// gives one dust with 4, while the ore versions below give two dust with 8.
		GrinderRecipes.addRecipe( new ItemStack(Item.ingotGold), Materials.matGoldDust , 4 );
		GrinderRecipes.addRecipe( new ItemStack(Item.ingotIron), Materials.matIronDust , 4 );
		
		ItemStack doubleGold = Materials.matGoldDust.copy();
		doubleGold.stackSize = 2;
		
		ItemStack doubleIron = Materials.matIronDust.copy();
		doubleIron.stackSize = 2;
		
		GrinderRecipes.addRecipe( new ItemStack( Block.oreGold ), doubleGold, 8 );
		GrinderRecipes.addRecipe( new ItemStack( Block.oreIron ), doubleIron, 8 );
		GrinderRecipes.addRecipe( Materials.matQuartz, dustRecipe, 8 );
		GrinderRecipes.addRecipe( new ItemStack( Block.stone ), new ItemStack( Block.cobblestone ), 1 );		
		GrinderRecipes.addRecipe( new ItemStack( Block.cobblestone ), new ItemStack( Block.sand ), 8 );
		GrinderRecipes.addRecipe( new ItemStack( Block.sandStone ), new ItemStack( Block.sand ), 4 );
		GrinderRecipes.addRecipe( new ItemStack( Block.glass ), new ItemStack( Block.sand ), 4 );
		GrinderRecipes.addRecipe( new ItemStack( Item.blazeRod ), new ItemStack( Item.blazePowder, 4 ), 8 );
		GrinderRecipes.addRecipe( new ItemStack( Block.glowStone ), new ItemStack( Item.lightStoneDust, 4 ), 8 );
		GrinderRecipes.addRecipe( new ItemStack( Block.gravel ), new ItemStack( Item.flint ), 2 );
		GrinderRecipes.addRecipe( new ItemStack( Item.bone ), new ItemStack( Item.dyePowder, 6, 15 ), 4 );
		GrinderRecipes.addRecipe( new ItemStack( Item.wheat,2), Materials.matFlour, 3 );
		GrinderRecipes.addRecipe( Blocks.blkQuartz, blockDust, 8 );

		// Smelting is keyed by item ID and damage, so each dust and each uncooked processor smelts
		// into its ingot, bread, silicon or finished form; the last number is the experience
		// awarded.
		FurnaceRecipes.smelting().addSmelting( Materials.matIronDust.itemID, Materials.matIronDust.getItemDamage(), new ItemStack(Item.ingotIron), 0.7f );
		FurnaceRecipes.smelting().addSmelting( Materials.matGoldDust.itemID, Materials.matGoldDust.getItemDamage(), new ItemStack(Item.ingotGold), 1.0f );
		FurnaceRecipes.smelting().addSmelting( Materials.matFlour.itemID, Materials.matFlour.getItemDamage(), new ItemStack(Item.bread), 0.1f );
		FurnaceRecipes.smelting().addSmelting( Materials.matQuartzDust.itemID, Materials.matQuartzDust.getItemDamage(), Materials.matSilicon, 0.2f );
		FurnaceRecipes.smelting().addSmelting( Materials.matProcessorAdvancedUncooked.itemID, Materials.matProcessorAdvancedUncooked.getItemDamage(), Materials.matProcessorAdvanced, 0.2f );
		FurnaceRecipes.smelting().addSmelting( Materials.matProcessorBasicUncooked.itemID, Materials.matProcessorBasicUncooked.getItemDamage(), Materials.matProcessorBasic, 0.2f );
		
		// Power counts as available if BuildCraft was found, and a working IC2 proxy can also set
		// this below.
		boolean hasPowerSource = buildCraftMode;
		
		// The default handlers are registered before any optional integration adds its own.
		Util.getExternalStorageRegistry().addExternalStorageInterface( new AppEngHandler() );
		Util.getCellRegistry().addCellHandler( new BasicCellHandler() );

		// Each integration sits in its own try so that one missing mod does not stop the rest.
		// NoClassDefFoundError is an Error, not an Exception, so it needs its own catch for the
		// case where the proxy class refers to absent classes.
		try {
			BCProxy = new ProxyBC();			
		} catch (NoClassDefFoundError err) {
			FMLLog.severe( "[AppEng] BC Integration Disabled." );						
		} catch (Exception e) {
			FMLLog.severe( "[AppEng] BC Integration Disabled." );			
		}

		try {
			LPProxy = new ProxyLP();			
		} catch (NoClassDefFoundError err) {
			FMLLog.severe( "[AppEng] LP Integration Disabled." );						
		} catch (Exception e) {
			FMLLog.severe( "[AppEng] LP Integration Disabled." );			
		}
		
		try {
			CCProxy = new ProxyCC();			
		} catch (NoClassDefFoundError err) {
			FMLLog.severe( "[AppEng] CC Integration Disabled." );						
		} catch (Exception e) {
			FMLLog.severe( "[AppEng] CC Integration Disabled." );			
		}
		
		// The Factorization storage handler is added only after its proxy has been constructed.
		try {
			FactorizationProxy = new ProxyFactorization();
			
			Util.getExternalStorageRegistry().addExternalStorageInterface( new FactorizationHandler() );
			
		} catch (NoClassDefFoundError err) {
			FMLLog.severe( "[AppEng] Factorization Integration Disabled." );						
		} catch (Exception e) {
			FMLLog.severe( "[AppEng] Factorization Integration Disabled." );			
		}

		// The macerator and compressor recipes mirror the grinder ones and reuse dustRecipe and
		// blockDust; hasPowerSource is set only when the proxy and all four recipe calls finish
		// without throwing.
		try {
			IC2Proxy = new ProxyIC2();
			IC2Proxy.addMaceratorRecipe( new ItemStack( Item.wheat,2), Materials.matFlour );
			IC2Proxy.addMaceratorRecipe( Materials.matQuartz, dustRecipe );
			IC2Proxy.addMaceratorRecipe( Blocks.blkQuartz, blockDust );
			IC2Proxy.addCompressorRecipe( dustRecipe, Materials.matQuartz );
			
			// IC2 has power.
			hasPowerSource = true;
		} catch (NoClassDefFoundError err) {
			FMLLog.severe( "[AppEng] IC Integration Disabled." );						
		} catch (Exception e) {
			FMLLog.severe( "[AppEng] IC Integration Disabled." );			
		}		

		// The first argument is 40 for wheat and 40*6 = 240 for both quartz items; unlike IC2, a
		// working TE proxy does not count as a power source.
		try {
			TEProxy = new ProxyTE();
			TEProxy.addPulverizerRecipe( 40, new ItemStack( Item.wheat,2), Materials.matFlour );
			TEProxy.addPulverizerRecipe( 40 * 6, Materials.matQuartz, dustRecipe );
			TEProxy.addPulverizerRecipe( 40 * 6, Blocks.blkQuartz, blockDust );
			
		} catch (NoClassDefFoundError err) {
			FMLLog.severe( "[AppEng] TE Integration Disabled." );						
		} catch (Exception e) {
			FMLLog.severe( "[AppEng] TE Integration Disabled." );			
		}		
		
		// If power is required but neither BuildCraft nor IC2 was found, the shared configuration
		// flag is switched off for the rest of the run.
		if ( AppEngConfiguration.requirePower && !hasPowerSource )
		{
			FMLLog.severe( "[AppEng] No power source, disabling power requirements." );
			AppEngConfiguration.requirePower = false;
		}
	}
	
	// Called once per chunk; only the random source, the chunk coordinates and the world are used,
	// and both chunk providers are ignored.
	@Override
	public void generate(Random random, int chunkX, int chunkZ, World world, IChunkProvider chunkGenerator, IChunkProvider chunkProvider) {
		// The base height is one above the world's average ground level, shifted by
		// oreDepthModifier; every vein count and height below scales with it.
		int sealevel = world.provider.getAverageGroundLevel() + 1 + AppEngConfiguration.oreDepthModifier;

		if ( AppEngConfiguration.enableWorldGenQuartz ) {
			if ( Blocks.blkQuartz != null ) {
				// The product is computed in integers before it becomes a double, so sealevel 64
				// gives 15*64/64 = 15 and sealevel 65 gives 975/64 = 15 as well.
				double oreDepthMultiplier = (15*sealevel/64);  // adjust for depth.
				// The vein count is a Gaussian draw with mean oreDepthMultiplier and standard
				// deviation equal to its square root; with 15 that is about 15 plus or minus 3.9,
				// rounded. A negative result makes the loop below run zero times.
				int scale = (int)Math.round((random.nextGaussian()*Math.sqrt(oreDepthMultiplier)+oreDepthMultiplier));

				// Only half the scale is used, so a scale of 15 gives 7 veins and a scale of 1
				// gives none.
				for (int x = 0; x < scale / 2; x++) {
					// The offset runs from 0 to 21, so a vein can start up to five blocks into the
					// next chunk along X, and the same holds for Z below.
					int blockX = chunkX * 16 + random.nextInt(22);
					// Height is two uniform draws plus an offset, all scaled by sealevel/64; at
					// sealevel 64 it ranges from 12 to 12+39+21 = 72 and is weighted toward the
					// middle. Random.nextInt needs a positive bound, so sealevel must be at least
					// 3 for 22*sealevel/64 to reach 1.
					int blockY = random.nextInt(40*sealevel/64) + random.nextInt(22*sealevel/64) + (12 * sealevel/64);
					int blockZ = chunkZ * 16 + random.nextInt(22);
					// Each vein uses the quartz block's ID and damage, with a size of 4 plus
					// oreDensityModifier.
					new WorldGenMinable( Blocks.blkQuartz.itemID, Blocks.blkQuartz.getItemDamage(), 4+AppEngConfiguration.oreDensityModifier ).generate(world, random, blockX, blockY, blockZ);
				}
			}
		}
	}

	// Passes the item's name and the message to log, so the output is still gated by allowLogging;
	// a null stack is skipped without any output.
	public static void craftingLog(ItemStack req, String string) {
		if (req != null)
			log( req.getItemName() + " - " + string );
	}
}
