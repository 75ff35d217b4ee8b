package appeng.tools;

import appeng.common.AppEngConfiguration;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import unnamed.Item;
import unnamed.ItemStack;

/**
 * Quartz knife: a crafting tool. A recipe that takes it (the processor assemblies) gives it back
 * with one use more; the crafting code discards a knife past its last use.
 */
public class toolQuartzKnife extends Item
{

	/**
	 * How many crafts a knife lasts; no caller gives the number.
	 */
	static final int USES = 50;
	static final int ICON = 22;

	public toolQuartzKnife(int id)
	{
		super( id );
		setItemName( "appeng.toolQuartzKnife" );
		setMaxStackSize( 1 );
		setMaxDamage( USES );
		setCreativeTab( AppEngConfiguration.creativeTab );
		GameRegistry.registerItem( this, "toolQuartzKnife" );
		LanguageRegistry.addName( this, "Quartz Knife" );
	}

	@Override
	public String getTextureFile()
	{
		return AppEngConfiguration.GfxPath( "item.png" );
	}

	@Override
	public int getIconFromDamage(int damage)
	{
		return ICON;
	}

	@Override
	public boolean hasContainerItem()
	{
		// The crafting grid keeps the knife, as the stack getContainerItemStack returns.
		return true;
	}

	@Override
	public ItemStack getContainerItemStack(ItemStack stack)
	{
		// Never null: the crafting code reads the damage of what comes back.
		return new ItemStack( this, 1, stack.getItemDamage() + 1 );
	}

}
