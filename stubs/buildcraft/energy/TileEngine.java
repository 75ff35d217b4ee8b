/*
 * Stand-in for a BuildCraft engine's tile: each tick it gives the power receptor it faces up to
 * OUTPUT energy, no more than the receptor requests.
 */
package buildcraft.energy;

import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.IPowerReceptor;

import net.minecraftforge.common.ForgeDirection;

import unnamed.TileEntity;

public class TileEngine extends TileEntity
{
	public static final float OUTPUT = 1;

	@Override
	public void updateEntity()
	{
		ForgeDirection d = ForgeDirection.getOrientation( getBlockMetadata() );
		TileEntity te = worldObj.getBlockTileEntity( xCoord + d.offsetX, yCoord + d.offsetY, zCoord + d.offsetZ );
		if ( !(te instanceof IPowerReceptor) )
			return;

		IPowerProvider p = ((IPowerReceptor) te).getPowerProvider();
		float given = Math.min( OUTPUT, ((IPowerReceptor) te).powerRequest() );
		if ( p != null && given > 0 )
			p.receiveEnergy( given );
	}
}
