/*
 * Stand-in for the game engine's mod packet: a channel name and its bytes.
 */
package unnamed;

public class Packet250CustomPayload extends Packet
{
	public String channel;
	public byte[] data;
	public int length;

	public Packet250CustomPayload()
	{
	}

	public Packet250CustomPayload(String ch, byte[] bytes)
	{
		channel = ch;
		data = bytes;
		// No size check here; the game engine throws for payloads over 32767 bytes.
		length = bytes == null ? 0 : bytes.length;
	}
}
