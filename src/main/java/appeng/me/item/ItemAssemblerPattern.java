package appeng.me.item;

import appeng.api.Util;
import appeng.api.me.util.IAssemblerPattern;
import appeng.common.AppEngMultiItem;
import appeng.common.AppEngSubItem;

import java.util.List;

import unnamed.EntityPlayer;
import unnamed.ItemStack;

/**
 * An assembler pattern; kept out of the creative list. Once a recipe is encoded on it, the
 * tooltip shows what it makes and from what.
 */
public class ItemAssemblerPattern extends AppEngSubItem
{

	public ItemAssemblerPattern(AppEngMultiItem myID)
	{
		super( myID );
		name = "ME Assembler Pattern";
	}

	@Override
	public void addInformation(ItemStack itemstack, EntityPlayer player, List lines, boolean advancedTooltips)
	{
		IAssemblerPattern pattern = Util.getAssemblerPattern( itemstack );
		// Blank patterns, and stacks that give no pattern, get no extra lines.
		if ( pattern == null || !pattern.isEncoded() )
			return;

		ItemStack out = pattern.getOutput();
		// A line reads as "Creates: 4 " followed by the item's display name.
		if ( out != null )
			lines.add( "Creates: " + out.stackSize + " " + out.getDisplayName() );

		List in = pattern.condensedRequirements();
		if ( in != null && !in.isEmpty() )
		{
			lines.add( "From:" );
			for (Object o : in)
			{
				// Each entry is cast to ItemStack and gets its own line, indented two spaces.
				ItemStack is = (ItemStack) o;
				lines.add( "  " + is.stackSize + " " + is.getDisplayName() );
			}
		}
	}
}
