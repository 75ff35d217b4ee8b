/*
 * Stand-in for the game engine's creative inventory tab.
 */
package unnamed;

public class CreativeTabs
{
	public static final CreativeTabs[] creativeTabArray = new CreativeTabs[16];
	public static final CreativeTabs tabBlock = new CreativeTabs(0, "buildingBlocks");
	public static final CreativeTabs tabRedstone = new CreativeTabs(3, "redstone");
	public static final CreativeTabs tabMisc = new CreativeTabs(7, "misc");
	public static final CreativeTabs tabTools = new CreativeTabs(9, "tools");
	public static final CreativeTabs tabCombat = new CreativeTabs(10, "combat");
	public static final CreativeTabs tabMaterials = new CreativeTabs(11, "materials");

	public final int index;
	public final String label;

	public CreativeTabs(int i, String l)
	{
		index = i;
		label = l;
		if ( i < creativeTabArray.length )
			creativeTabArray[i] = this;
	}

	public static int getNextID()
	{
		for (int i = 0; i < creativeTabArray.length; i++)
			if ( creativeTabArray[i] == null )
				return i;
		return creativeTabArray.length;
	}

	public int getTabIconItemIndex()
	{
		return 1;
	}

	public String getTranslatedTabLabel()
	{
		return I18n.translate("itemGroup." + label);
	}
}
