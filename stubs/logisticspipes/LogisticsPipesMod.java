/*
 * Stand-in for the Logistics Pipes mod (modid "LogisticsPipes|Main"): it adds the request pipe
 * block. The real mod needs BuildCraft, so load the BuildCraft stand-in with it.
 */
package logisticspipes;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import unnamed.Block;

@Mod(modid = "LogisticsPipes|Main", name = "Logistics Pipes", version = "stand-in")
public class LogisticsPipesMod
{
	public static Block requestPipe;

	@Mod.Init
	public void load(FMLInitializationEvent e)
	{
		requestPipe = new BlockRequestPipe(3491).setBlockName("logisticsRequestPipe");
		GameRegistry.registerBlock(requestPipe);
		GameRegistry.registerTileEntity(TileRequestPipe.class, "LogisticsPipes.RequestPipe");
		LanguageRegistry.addName(requestPipe, "Request Pipe");
	}
}
