package appeng.tools;

/**
 * Quartz axe, of the quartz tool material (toolQuartzPick).
 */
public class toolQuartzAxe extends toolQuartzPick
{

	public toolQuartzAxe(int id)
	{
		// Icon 16 and a base damage of 3, so 3 + 2 = 5 against entities.
		super( id, "toolQuartzAxe", "Quartz Axe", "axe", 16, 3 );
	}

}
