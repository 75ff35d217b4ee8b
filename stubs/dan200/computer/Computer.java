/*
 * Stand-in for a ComputerCraft computer: attached to one peripheral, it calls the peripheral's
 * methods on a thread of its own, as a program running on it would.
 */
package dan200.computer;

import dan200.computer.api.IComputerAccess;
import dan200.computer.api.IPeripheral;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class Computer implements IComputerAccess
{
	/** Ticks a call may wait for its peripheral before it is interrupted. */
	static final int TICKS = 20;

	final IPeripheral peripheral;
	private Thread thread;
	private volatile boolean calling;
	private final ExecutorService runner = Executors.newSingleThreadExecutor(r -> {
		thread = new Thread(r, "computer");
		thread.setDaemon(true);
		return thread;
	});

	Computer(IPeripheral p)
	{
		peripheral = p;
		p.attach(this);
	}

	/**
	 * Calls the method on the computer's thread; the world ticks (tick) whenever the call waits,
	 * up to TICKS times. Throws what the method threw.
	 */
	Object[] call(int method, Object[] args, Runnable tick) throws Exception
	{
		Future<Object[]> f = runner.submit(() -> {
			calling = true;
			try
			{
				return peripheral.callMethod(this, method, args);
			}
			finally
			{
				calling = false;
			}
		});
		try
		{
			for (int i = 0;; i++)
			{
				// Until the call is done or waits for the peripheral, then one tick, after which the
				// woken call gets a moment to finish.
				for (int ms = 0; ms < 2000 && !f.isDone() && !(calling && thread.getState() == Thread.State.WAITING); ms++)
					Thread.sleep(1);
				if ( f.isDone() || i == TICKS )
					break;
				tick.run();
				try
				{
					f.get(200, TimeUnit.MILLISECONDS);
				}
				catch (TimeoutException e)
				{
				}
			}
			if ( !f.isDone() )
			{
				f.cancel(true);
				throw new Exception("no answer in " + TICKS + " ticks; interrupted");
			}
			return f.get();
		}
		catch (ExecutionException e)
		{
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}
}
