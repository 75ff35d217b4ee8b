package appeng.me.item;

import appeng.api.me.items.ILocationPatternItem;
import appeng.common.AppEngMultiItem;
import appeng.common.AppEngSubItem;

import java.util.List;

import unnamed.EntityPlayer;
import unnamed.ItemStack;
import unnamed.NBTTagCompound;

/**
 * An encoded location: holds a block position (NBT x, y, z, written through
 * LocationPatternInventory); kept out of the creative list.
 */
public class ItemEncodedLocation extends AppEngSubItem implements ILocationPatternItem
{

	public ItemEncodedLocation(AppEngMultiItem myID)
	{
		super( myID );
		name = "ME Encoded Location";
	}

	@Override
	public void addInformation(ItemStack itemstack, EntityPlayer player, List lines, boolean advancedTooltips)
	{
		// Only a stack that holds a position says which; reading never adds a tag.
		NBTTagCompound tag = itemstack.getTagCompound();
		// All three coordinates must be present; a stack missing any of them shows no location
		// line at all.
		if ( tag != null && tag.getTag( "x" ) != null && tag.getTag( "y" ) != null && tag.getTag( "z" ) != null )
			lines.add( "Location: " + tag.getInteger( "x" ) + ", " + tag.getInteger( "y" ) + ", " + tag.getInteger( "z" ) );
	}
}
