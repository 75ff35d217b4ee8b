/*
 * A creative inventory tab with a fixed label, whose icon is the configured blockMulti ID.
 */
package appeng.common;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import unnamed.CreativeTabs;

public final class AppEngCreativeTab extends CreativeTabs
{

	public AppEngCreativeTab(int par1, String par2Str)
	{
		super(par1, par2Str);
	};

	@SideOnly(Side.CLIENT)
	public int getTabIconItemIndex()
	{
		return AppEngConfiguration.blockMulti;
	};

	public String getTranslatedTabLabel()
	{
		return "Applied Energistics";
	};
}
