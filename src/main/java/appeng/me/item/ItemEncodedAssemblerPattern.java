package appeng.me.item;

import appeng.common.AppEngMultiItem;

/**
 * An assembler pattern with a recipe encoded on it, made by the pattern encoder from a blank
 * pattern. As an assembler pattern it is kept out of the creative list.
 */
public class ItemEncodedAssemblerPattern extends ItemAssemblerPattern
{

	public ItemEncodedAssemblerPattern(AppEngMultiItem myID)
	{
		// Every other behaviour, the creative-list exclusion included, comes from
		// ItemAssemblerPattern.
		super( myID );
		name = "ME Encoded Assembler Pattern";
	}
}
