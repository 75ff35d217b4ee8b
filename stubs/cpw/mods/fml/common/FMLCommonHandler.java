/*
 * Stand-in for the mod loader's common handler: tells which side the running code is on. The
 * host program switches it to the client while client code runs.
 */
package cpw.mods.fml.common;

import cpw.mods.fml.relauncher.Side;

public class FMLCommonHandler
{
	private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
	private Side effectiveSide = Side.SERVER;

	public static FMLCommonHandler instance()
	{
		return INSTANCE;
	}

	/**
	 * FML goes by the calling thread; this stub returns the side last set.
	 */
	public Side getEffectiveSide()
	{
		return effectiveSide;
	}

	public void setEffectiveSide(Side s)
	{
		effectiveSide = s;
	}
}
