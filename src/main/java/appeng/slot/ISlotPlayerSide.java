package appeng.slot;

/**
 * Marks the slots on the player's side of a screen; shift-clicking moves items between these and
 * the machine's slots.
 */
public interface ISlotPlayerSide
{
}
