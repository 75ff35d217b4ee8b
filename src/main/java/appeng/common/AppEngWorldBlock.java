package appeng.common;

/**
 * The multi-block of the world and tech-1 blocks (quartz ore, grinder).
 */
public class AppEngWorldBlock extends AppEngMultiBlock
{
	public AppEngWorldBlock(int id)
	{
		super(id);
		// Uses the same name as AppEngWorldItemBlock's item.
		setBlockName("appeng.wb");
	}
}
