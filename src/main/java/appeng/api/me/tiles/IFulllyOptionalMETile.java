package appeng.api.me.tiles;

/**
 * A part that, while disabled, neither joins the network nor shows a cable connection.
 */
public interface IFulllyOptionalMETile extends IOptionalMETile
{
}
