package appeng.api.me.util;

/**
 * A crafting job queued on a network.
 */
public interface ICraftRequest
{
}
