/*
 * A network part that decides, side by side, whether a connection is allowed.
 */
package appeng.api.me.tiles;

import net.minecraftforge.common.ForgeDirection;

public interface IDirectionalMETile
{
	boolean canConnect(ForgeDirection dir);
}
