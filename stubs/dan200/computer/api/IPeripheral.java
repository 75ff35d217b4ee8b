/*
 * Stand-in for ComputerCraft's peripheral: a tile whose methods computers next to it can call.
 */
package dan200.computer.api;

public interface IPeripheral
{
	String getType();

	String[] getMethodNames();

	/**
	 * method is an index into getMethodNames.
	 */
	Object[] callMethod(IComputerAccess computer, int method, Object[] arguments) throws Exception;

	boolean canAttachToSide(int side);

	void attach(IComputerAccess computer);

	void detach(IComputerAccess computer);
}
