package appeng.tools;

import appeng.common.AppEngConfiguration;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import unnamed.Item;

/**
 * Entropy Accelerator: a tool item with its own id and icon. No caller shows a use for it, so it has
 * none yet.
 */
public class toolEntropyAccelerator extends Item
{

	public toolEntropyAccelerator(int id)
	{
		super( id );
		setItemName( "appeng.toolEntropyAccelerator" );
		setMaxStackSize( 1 );
		setCreativeTab( AppEngConfiguration.creativeTab );
		// Registration happens in the constructor, so building the item registers it under this
		// name.
		GameRegistry.registerItem( this, "toolEntropyAccelerator" );
		LanguageRegistry.addName( this, "Entropy Accelerator" );
	}

	@Override
	public String getTextureFile()
	{
		return AppEngConfiguration.GfxPath( "item.png" );
	}

	@Override
	public int getIconFromDamage(int damage)
	{
		// The same icon whatever the damage.
		return AppEngConfiguration.texEntropyAccelerator;
	}

}
