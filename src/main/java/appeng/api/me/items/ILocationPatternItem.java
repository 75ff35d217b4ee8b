package appeng.api.me.items;

/**
 * An item that holds an encoded location.
 */
public interface ILocationPatternItem
{
}
