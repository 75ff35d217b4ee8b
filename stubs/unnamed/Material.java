/*
 * Stand-in for the game engine's block material: whether it is solid and opaque.
 */
package unnamed;

/**
 * Each material here is just two fixed flags; the game's material also keeps a map colour,
 * flammability and piston mobility.
 */
public class Material
{
	public static final Material air = new Material(false, false);
	public static final Material ground = new Material(true, true);
	public static final Material wood = new Material(true, true);
	public static final Material rock = new Material(true, true);
	public static final Material iron = new Material(true, true);
	public static final Material sand = new Material(true, true);
	public static final Material glass = new Material(true, false);
	public static final Material ice = new Material(true, false);
	public static final Material circuits = new Material(false, false);
	public static final Material piston = new Material(true, false);

	private final boolean solid;
	private final boolean opaque;

	public Material(boolean isSolid, boolean isOpaque)
	{
		solid = isSolid;
		opaque = isOpaque;
	}

	public boolean isSolid()
	{
		return solid;
	}

	public boolean isOpaque()
	{
		return opaque;
	}
}
