package appeng.util;

/**
 * A request from a computer to a programmable interface, or its reply, passed between the two
 * threads.
 */
public class PIThreadCommand
{
	public enum PACKETS
	{
		remoteItems, localItems, pullItem, putItem
	}

	public PACKETS Packet;
}
