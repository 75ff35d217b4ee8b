package appeng.common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A tile that sends state of its own in its description packet (type 0); both methods must read
 * and write the same fields in the same order.
 */
public interface IAppEngNetworkTile
{
	void configureTilePacket(DataOutputStream data) throws IOException;

	/**
	 * Reads exactly what configureTilePacket wrote. Any difference shifts every later field.
	 */
	void handleTilePacket(DataInputStream stream) throws IOException;
}
