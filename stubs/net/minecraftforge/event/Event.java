/*
 * Stand-in for Forge's event: what is posted on an event bus.
 */
package net.minecraftforge.event;

public class Event
{
	private boolean canceled;

	public boolean isCanceled()
	{
		return canceled;
	}

	public void setCanceled(boolean c)
	{
		canceled = c;
	}
}
