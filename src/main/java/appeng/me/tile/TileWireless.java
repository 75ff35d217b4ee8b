package appeng.me.tile;

import appeng.api.Materials;
import appeng.api.me.tiles.IGridMachine;
import appeng.common.AppEngConfiguration;
import appeng.me.basetiles.TileMEWInventory;
import appeng.util.Platform;

import unnamed.EntityPlayer;
import unnamed.ItemStack;

/**
 * ME Wireless Access Point: lets linked wireless terminals reach its network within its range,
 * which boosters in its one slot extend.
 */
public class TileWireless extends TileMEWInventory implements IGridMachine
{

	public TileWireless()
	{
		super( 1 );
	}

	/**
	 * Boosters that count, at most max.wireless.extenders.
	 */
	public int getBoosters()
	{
		ItemStack is = getStackInSlot( 0 );
		if ( is == null || !Platform.isSameItemType( is, Materials.matWirelessBooster ) )
			return 0;
		// Five boosters with a cap of 3 count as 3; any other item counts as 0.
		return Math.min( is.stackSize, AppEngConfiguration.WirelessRangeExtenders );
	}

	/**
	 * base.wireless.range plus the bonus of each booster, in blocks.
	 */
	public double getRange()
	{
		// With a base of 16 and a bonus of 8 per booster, two boosters give 32 blocks.
		return AppEngConfiguration.WirelessRange + getBoosters() * AppEngConfiguration.WirelessRangeExtenderBonus;
	}

	/**
	 * True when the player is in this world, within range of the block's centre, and the point is
	 * powered.
	 */
	public boolean inRange(EntityPlayer player)
	{
		// A player in another world is never in range, however close the coordinates.
		if ( player == null || player.worldObj != worldObj || !isPowered() )
			return false;

		double dx = player.posX - (xCoord + 0.5);
		double dy = player.posY - (yCoord + 0.5);
		double dz = player.posZ - (zCoord + 0.5);
		double range = getRange();
		// Compares squared distances, so no square root: a range of 10 takes a squared distance up
		// to 100.
		return dx * dx + dy * dy + dz * dz <= range * range;
	}

	@Override
	public int getInventoryStackLimit()
	{
		// More boosters than count would be wasted in the slot.
		return Math.max( 1, Math.min( 64, AppEngConfiguration.WirelessRangeExtenders ) );
	}

	public String getInvName()
	{
		return "ME Wireless Access Point";
	}

	@Override
	public int getPowerDrainPerTick()
	{
		return 1;
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		return TileTerminal.subBlockTexture( this, side );
	}
}
