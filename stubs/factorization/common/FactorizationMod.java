/*
 * Stand-in for the Factorization mod (modid "factorization"): it adds the barrel block. The
 * mod's proxy finds the barrel by its tile class, which is on the class path whether this mod
 * is loaded or not.
 */
package factorization.common;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import unnamed.Block;

@Mod(modid = "factorization", name = "Factorization", version = "stand-in")
public class FactorizationMod
{
	public static Block barrel;

	@Mod.Init
	public void load(FMLInitializationEvent e)
	{
		barrel = new BlockBarrel(3492).setBlockName("factorizationBarrel");
		GameRegistry.registerBlock(barrel);
		GameRegistry.registerTileEntity(TileEntityBarrel.class, "factory_barrel");
		LanguageRegistry.addName(barrel, "Barrel");
	}
}
