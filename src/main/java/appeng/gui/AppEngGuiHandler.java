/*
 * Maps each GUI id to a container on the server and to a screen on the client, after looking up
 * the tile at the given position and checking its type before casting. Both switches apply the
 * same tile check for every id, so a new id needs a matching case in each, or one side builds
 * something while the other returns null. Most cases pass the player inventory and the cast tile.
 * The terminal screens instead wrap a container built on the client, and the assembler and storage
 * bus also pass an inventory taken from the tile by the helpers at the end.
 */
package appeng.gui;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.tiles.IPriorityTile;
import appeng.api.me.tiles.ITileIOCable;
import appeng.common.AppEngConfiguration;
import appeng.me.container.ContainerAssembler;
import appeng.me.container.ContainerChest;
import appeng.me.container.ContainerController;
import appeng.me.container.ContainerCrafting;
import appeng.me.container.ContainerCraftingMonitor;
import appeng.me.container.ContainerCraftingTerminal;
import appeng.me.container.ContainerDrive;
import appeng.me.container.ContainerDriveSmall;
import appeng.me.container.ContainerIOCable;
import appeng.me.container.ContainerIOPort;
import appeng.me.container.ContainerInterface;
import appeng.me.container.ContainerLevelEmitter;
import appeng.me.container.ContainerP2PTunnel;
import appeng.me.container.ContainerPatternEncoder;
import appeng.me.container.ContainerPreformatter;
import appeng.me.container.ContainerPriority;
import appeng.me.container.ContainerProgramableInterface;
import appeng.me.container.ContainerStorageBus;
import appeng.me.container.ContainerTerminal;
import appeng.me.container.ContainerWireless;
import appeng.me.gui.GuiAssembler;
import appeng.me.gui.GuiAssemblerMB;
import appeng.me.gui.GuiChest;
import appeng.me.gui.GuiController;
import appeng.me.gui.GuiCrafting;
import appeng.me.gui.GuiCraftingMonitor;
import appeng.me.gui.GuiCraftingTerminal;
import appeng.me.gui.GuiDrive;
import appeng.me.gui.GuiDriveSmall;
import appeng.me.gui.GuiIOCable;
import appeng.me.gui.GuiIOPort;
import appeng.me.gui.GuiInterface;
import appeng.me.gui.GuiLevelEmitter;
import appeng.me.gui.GuiP2PTunnel;
import appeng.me.gui.GuiPatternEncoder;
import appeng.me.gui.GuiPreformatter;
import appeng.me.gui.GuiPriority;
import appeng.me.gui.GuiProgramableInterface;
import appeng.me.gui.GuiStorageBus;
import appeng.me.gui.GuiTerminal;
import appeng.me.gui.GuiWireless;
import appeng.me.tile.TileAssembler;
import appeng.me.tile.TileChest;
import appeng.me.tile.TileController;
import appeng.me.tile.TileCraftingMonitor;
import appeng.me.tile.TileCraftingTerminal;
import appeng.me.tile.TileDrive;
import appeng.me.tile.TileIOPort;
import appeng.me.tile.TileInterface;
import appeng.me.tile.TileLevelEmitter;
import appeng.me.tile.TileP2PTunnel;
import appeng.me.tile.TilePatternEncoder;
import appeng.me.tile.TilePreformatter;
import appeng.me.tile.TileProgramableInterface;
import appeng.me.tile.TileStorageBus;
import appeng.me.tile.TileTerminal;
import appeng.me.tile.TileWireless;
import appeng.tech1.container.ContainerGrinder;
import appeng.tech1.gui.GuiGrinder;
import appeng.tech1.tile.TileGrinder;

import cpw.mods.fml.common.network.IGuiHandler;

import unnamed.EntityPlayer;
import unnamed.IInventory;
import unnamed.PlayerInventory;
import unnamed.TileEntity;
import unnamed.World;

/**
 * Opens the screen of a GUI id on the tile at x, y, z: the server builds the container, the
 * client the screen over its own container. A tile of the wrong kind opens nothing.
 */
public class AppEngGuiHandler implements IGuiHandler
{

	/**
	 * Each id is one case in both switches below. Server and client must agree on every number,
	 * since the client is told only the id and the position when the server opens a screen.
	 */
	public static final int GUI_CONTROLLER = 0;
	public static final int GUI_CHEST = 1;
	public static final int GUI_INTERFACE = 2;
	public static final int GUI_DRIVE = 3;
	public static final int GUI_PREFORMATTER = 4;
	public static final int GUI_IOPORT = 5;
	public static final int GUI_WIRELESS = 6;
	public static final int GUI_TERMINAL = 7;
	public static final int GUI_ASSEMBLER = 8;
	public static final int GUI_IOCABLE = 9;
	/**
	 * Shares the assembler's container on the server but opens a different screen on the client,
	 * so both ids need an assembler tile.
	 */
	public static final int GUI_ASSEMBLER_CHAMBER = 10;
	public static final int GUI_PATTERN_ENCODER = 11;
	public static final int GUI_CRAFTING_MONITOR = 12;
	public static final int GUI_CRAFTING = 13;
	public static final int GUI_LEVEL_EMITTER = 14;
	public static final int GUI_GRINDER = 15;
	public static final int GUI_P2P_TUNNEL = 16;
	public static final int GUI_PROGRAMABLE_INTERFACE = 17;
	public static final int GUI_STORAGE_BUS = 18;
	public static final int GUI_PRIORITY = 19;

	@Override
	public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
	{
		// Null when no tile is at the position; every case then fails its instanceof check and
		// returns null.
		TileEntity te = world.getBlockTileEntity(x, y, z);
		PlayerInventory inv = player.inventory;

		// Only the id picks the case; x, y and z serve just to find the tile.
		switch (id)
		{
		case GUI_CONTROLLER:
			return te instanceof TileController ? new ContainerController(inv, (TileController) te) : null;
		case GUI_CHEST:
			return te instanceof TileChest ? new ContainerChest(inv, (TileChest) te) : null;
		case GUI_INTERFACE:
			return te instanceof TileInterface ? new ContainerInterface(inv, (TileInterface) te) : null;
		case GUI_DRIVE:
			if ( !(te instanceof TileDrive) )
				return null;
			// Each side reads its own value of largeDrives, so the container and the screen come
			// from the same pair only while both sides hold the same setting.
			if ( AppEngConfiguration.largeDrives )
				return new ContainerDrive(inv, (TileDrive) te);
			return new ContainerDriveSmall(inv, (TileDrive) te);
		case GUI_PREFORMATTER:
			return te instanceof TilePreformatter ? new ContainerPreformatter(inv, (TilePreformatter) te) : null;
		case GUI_IOPORT:
			return te instanceof TileIOPort ? new ContainerIOPort(inv, (TileIOPort) te) : null;
		case GUI_WIRELESS:
			return te instanceof TileWireless ? new ContainerWireless(inv, (TileWireless) te) : null;
		case GUI_TERMINAL:
			// Checked first, so a crafting terminal gets its grid even if it is also a terminal.
			if ( te instanceof TileCraftingTerminal )
				return new ContainerCraftingTerminal(inv, te);
			// A controller is accepted here too and gets the plain terminal container.
			if ( te instanceof TileTerminal || te instanceof TileController )
				return new ContainerTerminal(inv, te);
			return null;
		case GUI_ASSEMBLER:
		case GUI_ASSEMBLER_CHAMBER:
			// Both assembler ids land here, and container and screen are each built over the
			// tile's own patterns field through patternsOf.
			return te instanceof TileAssembler ? new ContainerAssembler(inv, (TileAssembler) te, patternsOf((TileAssembler) te)) : null;
		case GUI_IOCABLE:
			// ITileIOCable is an interface, so any tile class that implements it opens this
			// container.
			return te instanceof ITileIOCable ? new ContainerIOCable(inv, (ITileIOCable) te) : null;
		case GUI_PATTERN_ENCODER:
			return te instanceof TilePatternEncoder ? new ContainerPatternEncoder(inv, (TilePatternEncoder) te) : null;
		case GUI_CRAFTING_MONITOR:
			// The tile is passed uncast here, while the client hands its screen a
			// TileCraftingMonitor.
			return te instanceof TileCraftingMonitor ? new ContainerCraftingMonitor(inv, te) : null;
		case GUI_CRAFTING:
			// The item to craft is put into the container by whoever opens this screen.
			return te instanceof IGridTileEntity ? new ContainerCrafting(inv, (IGridTileEntity) te, null) : null;
		case GUI_LEVEL_EMITTER:
			return te instanceof TileLevelEmitter ? new ContainerLevelEmitter(inv, (TileLevelEmitter) te) : null;
		case GUI_GRINDER:
			return te instanceof TileGrinder ? new ContainerGrinder(inv, (TileGrinder) te) : null;
		case GUI_P2P_TUNNEL:
			return te instanceof TileP2PTunnel ? new ContainerP2PTunnel(inv, (TileP2PTunnel) te) : null;
		case GUI_PROGRAMABLE_INTERFACE:
			return te instanceof TileProgramableInterface ? new ContainerProgramableInterface(inv, (TileProgramableInterface) te) : null;
		case GUI_STORAGE_BUS:
			// The upgrade inventory goes in alongside the tile, as on the client, so both sides
			// are given the same two inventories.
			return te instanceof TileStorageBus ? new ContainerStorageBus(inv, (TileStorageBus) te, upgradesOf((TileStorageBus) te)) : null;
		case GUI_PRIORITY:
			// Any tile implementing IPriorityTile qualifies, whatever its block; the container
			// takes it as a plain TileEntity.
			return te instanceof IPriorityTile ? new ContainerPriority(inv, te) : null;
		}

		// Ids with no case fall through to here.
		return null;
	}

	@Override
	public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
	{
		TileEntity te = world.getBlockTileEntity(x, y, z);
		PlayerInventory inv = player.inventory;

		// Must keep the same ids and tile checks as getServerGuiElement, case for case.
		switch (id)
		{
		case GUI_CONTROLLER:
			return te instanceof TileController ? new GuiController(inv, (TileController) te) : null;
		case GUI_CHEST:
			return te instanceof TileChest ? new GuiChest(inv, (TileChest) te) : null;
		case GUI_INTERFACE:
			return te instanceof TileInterface ? new GuiInterface(inv, (TileInterface) te) : null;
		case GUI_DRIVE:
			if ( !(te instanceof TileDrive) )
				return null;
			if ( AppEngConfiguration.largeDrives )
				return new GuiDrive(inv, (TileDrive) te);
			return new GuiDriveSmall(inv, (TileDrive) te);
		case GUI_PREFORMATTER:
			return te instanceof TilePreformatter ? new GuiPreformatter(inv, (TilePreformatter) te) : null;
		case GUI_IOPORT:
			return te instanceof TileIOPort ? new GuiIOPort(inv, (TileIOPort) te) : null;
		case GUI_WIRELESS:
			return te instanceof TileWireless ? new GuiWireless(inv, (TileWireless) te) : null;
		case GUI_TERMINAL:
			if ( te instanceof TileCraftingTerminal )
				return new GuiCraftingTerminal(new ContainerCraftingTerminal(inv, te));
			if ( te instanceof TileTerminal || te instanceof TileController )
				return new GuiTerminal(new ContainerTerminal(inv, te));
			return null;
		case GUI_ASSEMBLER:
			return te instanceof TileAssembler ? new GuiAssembler(inv, (TileAssembler) te, patternsOf((TileAssembler) te)) : null;
		case GUI_ASSEMBLER_CHAMBER:
			// The chamber id picks a different screen over the same tile and the same pattern
			// inventory.
			return te instanceof TileAssembler ? new GuiAssemblerMB(inv, (TileAssembler) te, patternsOf((TileAssembler) te)) : null;
		case GUI_IOCABLE:
			return te instanceof ITileIOCable ? new GuiIOCable(inv, (ITileIOCable) te) : null;
		case GUI_PATTERN_ENCODER:
			return te instanceof TilePatternEncoder ? new GuiPatternEncoder(inv, (TilePatternEncoder) te) : null;
		case GUI_CRAFTING_MONITOR:
			return te instanceof TileCraftingMonitor ? new GuiCraftingMonitor(inv, (TileCraftingMonitor) te) : null;
		case GUI_CRAFTING:
			// Unlike the server side, no item argument is passed; the screen takes only the
			// inventory and the tile.
			return te instanceof IGridTileEntity ? new GuiCrafting(inv, (IGridTileEntity) te) : null;
		case GUI_LEVEL_EMITTER:
			return te instanceof TileLevelEmitter ? new GuiLevelEmitter(inv, (TileLevelEmitter) te) : null;
		case GUI_GRINDER:
			return te instanceof TileGrinder ? new GuiGrinder(inv, (TileGrinder) te) : null;
		case GUI_P2P_TUNNEL:
			return te instanceof TileP2PTunnel ? new GuiP2PTunnel(inv, (TileP2PTunnel) te) : null;
		case GUI_PROGRAMABLE_INTERFACE:
			return te instanceof TileProgramableInterface ? new GuiProgramableInterface(inv, (TileProgramableInterface) te) : null;
		case GUI_STORAGE_BUS:
			return te instanceof TileStorageBus ? new GuiStorageBus(inv, (TileStorageBus) te, upgradesOf((TileStorageBus) te)) : null;
		case GUI_PRIORITY:
			// Here the tile is cast to IPriorityTile, while the server container receives it
			// uncast.
			return te instanceof IPriorityTile ? new GuiPriority(inv, (IPriorityTile) te) : null;
		}

		return null;
	}

	/**
	 * The pattern slots an assembler screen shows.
	 */
	private static IInventory patternsOf(TileAssembler te)
	{
		// Returns the tile's own field, not a copy, so container and screen both work on the
		// tile's live pattern inventory.
		return te.patterns;
	}

	/**
	 * The upgrade slots of a storage bus screen.
	 */
	private static IInventory upgradesOf(TileStorageBus te)
	{
		// Likewise the tile's own upgrades field, shared with the tile rather than copied.
		return te.upgrades;
	}
}
