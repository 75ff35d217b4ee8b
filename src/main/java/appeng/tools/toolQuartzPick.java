package appeng.tools;

import appeng.common.AppEngConfiguration;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;

import unnamed.Block;
import unnamed.Entity;
import unnamed.EntityLiving;
import unnamed.Item;
import unnamed.ItemStack;
import unnamed.World;

/**
 * Quartz pickaxe, and the base of the other digging tools. Its QUARTZ_ values are the quartz tool
 * material that all quartz tools share.
 */
public class toolQuartzPick extends Item
{

	/**
	 * The quartz tool material: uses before a tool breaks, mining speed on the blocks the tool is
	 * made for, harvest level, and the attack bonus. No caller gives them; they are an iron-like
	 * choice.
	 */
	public static final int QUARTZ_USES = 250;
	public static final float QUARTZ_EFFICIENCY = 6.0f;
	public static final int QUARTZ_HARVEST_LEVEL = 2;
	public static final int QUARTZ_DAMAGE = 2;

	private final int icon;
	private final int baseDamage;

	public toolQuartzPick(int id)
	{
		// Icon 19 and a base damage of 2, so 2 + 2 = 4 against entities.
		this( id, "toolQuartzPick", "Quartz Pickaxe", "pickaxe", 19, 2 );
	}

	/**
	 * A quartz tool of a Forge tool class, with its icon and its damage against entities before
	 * the material's bonus.
	 */
	protected toolQuartzPick(int id, String name, String displayName, String toolClass, int iconIndex, int damage)
	{
		super( id );
		icon = iconIndex;
		baseDamage = damage;
		setItemName( "appeng." + name );
		setMaxStackSize( 1 );
		// Every tool built through this constructor shares the QUARTZ_USES durability.
		setMaxDamage( QUARTZ_USES );
		setCreativeTab( AppEngConfiguration.creativeTab );
		GameRegistry.registerItem( this, name );
		LanguageRegistry.addName( this, displayName );
		// Forge knows which blocks want this kind of tool, and what the harvest level may break.
		MinecraftForge.setToolClass( this, toolClass, QUARTZ_HARVEST_LEVEL );
	}

	@Override
	public String getTextureFile()
	{
		return AppEngConfiguration.GfxPath( "item.png" );
	}

	@Override
	public int getIconFromDamage(int damage)
	{
		return icon;
	}

	@Override
	public float getStrVsBlock(ItemStack stack, Block block, int meta)
	{
		// Blocks this tool class is not effective on mine at speed 1.
		return ForgeHooks.isToolEffective( stack, block, meta ) ? QUARTZ_EFFICIENCY : 1.0f;
	}

	@Override
	public boolean onBlockDestroyed(ItemStack stack, World world, int blockId, int x, int y, int z, EntityLiving user)
	{
		// One use per broken block, whatever the block.
		stack.damageItem( 1, user );
		return true;
	}

	@Override
	public boolean hitEntity(ItemStack stack, EntityLiving target, EntityLiving attacker)
	{
		// A tool used as a weapon wears twice as fast.
		stack.damageItem( 2, attacker );
		return true;
	}

	@Override
	public int getDamageVsEntity(Entity target)
	{
		// The material bonus is added to each tool's own base damage: the pickaxe 2 + 2 = 4, the
		// axe 3 + 2 = 5.
		return baseDamage + QUARTZ_DAMAGE;
	}

}
