/*
 * Stand-in for IndustrialCraft 2 as a mod (modid "IC2"), loaded when named on the host program's
 * command line: puts its energy net on the Forge event bus and adds its generator block.
 */
package ic2.standin;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import net.minecraftforge.common.MinecraftForge;

import unnamed.Block;

@Mod(modid = "IC2", name = "IndustrialCraft 2", version = "stand-in")
public class IC2
{
	public static Block generator;

	@Mod.PreInit
	public void preInit(FMLPreInitializationEvent e)
	{
		MinecraftForge.EVENT_BUS.register(new EnergyNet());
		generator = new BlockGenerator(1400).setBlockName("ic2.generator");
		GameRegistry.registerBlock(generator);
		GameRegistry.registerTileEntity(TileGenerator.class, "IC2 Generator");
		LanguageRegistry.addName(generator, "Generator");
	}
}
