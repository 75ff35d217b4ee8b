/*
 * Starts one host with IC2 and Thermal Expansion loaded and checks what AppEng does with them. It
 * checks that both proxies exist, that AppEng's grinding and compressing recipes reach the IC2
 * macerator and compressor lists and the pulverizer list, and that a generator on the energy net
 * powers an ME network. All tests share one server and world, so blocks placed by one test stay in
 * place for the next.
 */
package appeng.proxy;

import static org.junit.Assert.*;

import appeng.HostFixture;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.me.tile.TileController;

import ic2.api.Ic2Recipes;
import ic2.standin.EnergyNet;
import ic2.standin.IC2;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.api.PulverizerRecipes;

import unnamed.ItemStack;
import unnamed.MinecraftServer;

public class IC2AndTETest
{
	/**
	 * Started once in load and shared by every test, so world and player state carry over between
	 * tests.
	 */
	static MinecraftServer server;

	@BeforeClass
	public static void load() throws Exception
	{
		server = HostFixture.start(IC2.class, ThermalExpansion.class);
	}

	/**
	 * Writes each recipe as "input -> output" on its own line in list order, so the equality
	 * checks below also fix the order; an empty list gives an empty string.
	 */
	static String recipes(List<Map.Entry<ItemStack, ItemStack>> list)
	{
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<ItemStack, ItemStack> e : list)
			sb.append(MinecraftServer.fmt(e.getKey()) + " -> " + MinecraftServer.fmt(e.getValue()) + "\n");
		return sb.toString();
	}

	@Test
	public void ic2GetsMaceratorAndCompressorRecipesAndPowerStaysRequired()
	{
		assertNotNull(AppEng.IC2Proxy);
		// Power stays required with IC2 loaded.
		assertTrue(AppEngConfiguration.requirePower);
		assertEquals("2 x Wheat (296:0) -> 1 x Flour (4362:12)\n1 x Quartz Crystal (4362:6) -> 4 x Quartz Dust (4362:7)\n1 x Quartz Ore (902:0) -> 10 x Quartz Dust (4362:7)\n", recipes(Ic2Recipes.maceratorRecipes));
		assertEquals("4 x Quartz Dust (4362:7) -> 1 x Quartz Crystal (4362:6)\n", recipes(Ic2Recipes.compressorRecipes));
	}

	@Test
	public void pulverizerGetsRecipesWithTheirEnergy()
	{
		assertNotNull(AppEng.TEProxy);
		StringBuilder sb = new StringBuilder();
		for (PulverizerRecipes.Recipe r : PulverizerRecipes.recipes)
			sb.append(r.energy + ": " + MinecraftServer.fmt(r.input) + " -> " + MinecraftServer.fmt(r.output) + "\n");
		assertEquals("40: 2 x Wheat (296:0) -> 1 x Flour (4362:12)\n240: 1 x Quartz Crystal (4362:6) -> 4 x Quartz Dust (4362:7)\n240: 1 x Quartz Ore (902:0) -> 10 x Quartz Dust (4362:7)\n", sb.toString());
	}

	/** Opens the terminal at 0 64 1; true when its screen came up. */
	static boolean terminalOpens()
	{
		// The close command reports which screen it closed, so the result is false both when
		// nothing opened and when some other screen opened.
		server.command("use 0 64 1");
		return server.command("close").equals("closed appeng.me.gui.GuiTerminal");
	}

	/**
	 * The controller joins the energy net on its first tick; a generator burning one coal beside it
	 * (1000 units, counted double) keeps a network with an interface (1 a tick) running for about
	 * 2000 ticks, then the terminal has no power; a broken controller leaves the net.
	 */
	@Test
	public void generatorPowersTheNetworkUntilItsFuelRunsOut()
	{
		// Layout: controller 0 64 0, interface 1 64 0, terminal 0 64 1, generator -1 64 0; the
		// five given items fill hotbar slots 0 to 4 in give order, and the two ticks give the
		// controller its first tick.
		for (String c : new String[] { "give \"ME Controller\"", "give \"ME Interface\"", "give \"ME Access Terminal\"", "give Generator", "give Coal", "hold 0", "place 0 64 0", "hold 1", "place 1 64 0", "hold 2", "place 0 64 1", "hold 3", "place -1 64 0", "tick 2" })
			server.command(c);
		TileController controller = (TileController) server.world.getBlockTileEntity(0, 64, 0);
		assertTrue(EnergyNet.tiles.contains(controller));
		// With no fuel yet, the network has no power and the terminal must not open.
		assertFalse(terminalOpens());

		server.command("hold 4");
		// Using the generator while holding the coal in slot 4 takes it, leaving the hand empty.
		assertTrue(server.command("use -1 64 0").endsWith("now holding -"));
		server.command("tick 100");
		// About 2000 units from the coal, less roughly 100 drawn by the interface over 100 ticks,
		// stays above 1800.
		assertTrue(controller.storedPower > 1800);
		assertTrue(terminalOpens());

		// About 1900 ticks in, there is still power left; 200 more ticks pass the roughly
		// 2000-tick limit and drain it to zero.
		server.command("tick 1800");
		assertTrue(terminalOpens());
		server.command("tick 200");
		assertEquals(0, controller.storedPower, 0);
		assertFalse(terminalOpens());

		// Breaking the controller must take it off the energy net.
		server.command("break 0 64 0");
		assertFalse(EnergyNet.tiles.contains(controller));
	}
}
