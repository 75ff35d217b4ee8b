package appeng.common;

import unnamed.Item;

/**
 * Base of the mod's items; their icons are in item.png.
 */
public class AppEngItem extends Item
{
	public AppEngItem(int id)
	{
		super(id);
	}

	@Override
	public String getTextureFile()
	{
		// The icons live in item.png under the mod's graphics path.
		return AppEngConfiguration.GfxPath("item.png");
	}
}
