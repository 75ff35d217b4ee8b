/*
 * Stand-in for ComputerCraft's computer access: the computer that a peripheral is attached to.
 */
package dan200.computer.api;

/**
 * Declares nothing here, unlike ComputerCraft's, which lets a peripheral queue events on the
 * computer.
 */
public interface IComputerAccess
{
}
