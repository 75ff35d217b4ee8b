package appeng.common;

/**
 * Item form of the AppEngWorldBlock; damage carries the sub-block metadata.
 */
public class AppEngWorldItemBlock extends AppEngMultiItemBlock
{
	public AppEngWorldItemBlock(int id)
	{
		super(id);
		// Uses the same name as AppEngWorldBlock.
		setItemName("appeng.wb");
	}
}
