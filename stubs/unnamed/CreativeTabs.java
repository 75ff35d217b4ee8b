/*
 * Stand-in for the game engine's creative inventory tab.
 */
package unnamed;

public class CreativeTabs
{

	public final int index;
	public final String label;

	/**
	 * Unlike the game, this does not add the tab to the list of tabs.
	 */
	public CreativeTabs(int i, String l)
	{
		index = i;
		label = l;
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
