/*
 * Stand-in for the mod loader's network annotation: whether both sides need the mod, and the
 * packet handler of each side with its channels.
 */
package cpw.mods.fml.common.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NetworkMod
{
	boolean clientSideRequired() default false;

	boolean serverSideRequired() default false;

	String[] channels() default {};

	Class<? extends IPacketHandler> packetHandler() default NULL.class;

	SidedPacketHandler clientPacketHandlerSpec() default @SidedPacketHandler(channels = {}, packetHandler = NULL.class);

	SidedPacketHandler serverPacketHandlerSpec() default @SidedPacketHandler(channels = {}, packetHandler = NULL.class);

	@Retention(RetentionPolicy.RUNTIME)
	public @interface SidedPacketHandler
	{
		String[] channels();

		Class<? extends IPacketHandler> packetHandler();
	}

	/** No handler. */
	interface NULL extends IPacketHandler
	{
	}
}
