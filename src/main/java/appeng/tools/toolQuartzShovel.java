package appeng.tools;

/**
 * Quartz shovel, of the quartz tool material (toolQuartzPick).
 */
public class toolQuartzShovel extends toolQuartzPick
{

	/**
	 * Everything but the names and the "shovel" tool kind passed below comes from toolQuartzPick.
	 */
	public toolQuartzShovel(int id)
	{
		super( id, "toolQuartzShovel", "Quartz Shovel", "shovel", 18, 1 );
	}

}
