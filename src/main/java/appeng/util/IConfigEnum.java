package appeng.util;

/**
 * A setting whose values can be cycled through, stored by name.
 */
public interface IConfigEnum
{
	IConfigEnum[] getValues();

	/**
	 * Same signature as Enum.ordinal(), so an enum implements this without extra code.
	 */
	int ordinal();
}
