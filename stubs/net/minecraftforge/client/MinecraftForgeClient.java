/*
 * Stand-in for Forge's client hooks: loading a texture ahead of use.
 */
package net.minecraftforge.client;

import unnamed.Minecraft;

public class MinecraftForgeClient
{
	public static void preloadTexture(String path)
	{
		Minecraft.getMinecraft().renderEngine.getTexture(path);
	}
}
