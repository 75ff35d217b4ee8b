/*
 * Stand-in for Forge's event: what is posted on an event bus.
 */
package net.minecraftforge.event;

/**
 * Lacks Forge's event cancellation.
 */
public class Event
{
}
