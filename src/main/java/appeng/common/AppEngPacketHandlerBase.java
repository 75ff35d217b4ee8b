/*
 * Holds numeric packet type IDs for packet handling; each constant is a distinct value from 0 to
 * 12, so a new type needs an unused number.
 */
package appeng.common;

public class AppEngPacketHandlerBase
{

	// generic tile updates.
	final static public int PACKET_TILE = 0;

	final static public int PACKET_ENCODE_ASSEMBLER = 1;

	final static public int PACKET_NMEIINV = 2;

	final static public int PACKET_CLICK_SLOTME = 3;

	final static public int PACKET_ENCODE_PREFORMATTER = 4;
	final static public int PACKET_CLICK_CRAFTME = 5;
	final static public int PACKET_REQUEST = 6;
	final static public int PACKET_CLICK_SLOTCRAFT = 7;
	final static public int PACKET_CONFIGURE_TILE = 8;

	final static public int PACKET_ACTION_TILE = 9;
	final static public int PACKET_CHANGE_PAGE = 10;
	final static public int PACKET_UPDATE_PAGENUM = 11;
	// cancel crafting job
	final static public int PACKET_CANCEL_CRAFTING = 12;
}
