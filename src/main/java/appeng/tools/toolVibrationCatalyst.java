package appeng.tools;

import appeng.common.AppEngConfiguration;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import unnamed.Item;

/**
 * Vibration Catalyst: a tool item with its own id and icon. No caller shows a use for it, so it has
 * none yet.
 */
public class toolVibrationCatalyst extends Item
{

	public toolVibrationCatalyst(int id)
	{
		super( id );
		setItemName( "appeng.toolVibrationCatalyst" );
		setMaxStackSize( 1 );
		setCreativeTab( AppEngConfiguration.creativeTab );
		GameRegistry.registerItem( this, "toolVibrationCatalyst" );
		LanguageRegistry.addName( this, "Vibration Catalyst" );
	}

	@Override
	public String getTextureFile()
	{
		return AppEngConfiguration.GfxPath( "item.png" );
	}

	@Override
	public int getIconFromDamage(int damage)
	{
		// The icon index comes from the configuration, unlike the fixed constants of the quartz
		// tools, and damage does not change it.
		return AppEngConfiguration.textoolVibrationCatalyst;
	}

}
