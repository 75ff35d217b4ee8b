package appeng.util;

import java.util.List;

import unnamed.ItemStack;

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

	/**
	 * Says which of the other fields a request or reply uses.
	 */
	public PACKETS Packet;

	/** pullItem and putItem: the item type and how many to move. */
	public ItemStack item;

	/** The reply: the items listed (null without a powered network), or how many moved. */
	public List items;
	public int count;
}
