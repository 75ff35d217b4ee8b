/*
 * Stand-in for the game's host program (the game can't be had here): loads the mods named on the
 * command line the way the loader does, runs one world with one player whose client runs in the
 * same process, and takes the player's actions as typed commands, one a line, answering each.
 *
 *   java -cp <classes>:<lwjgl_util> unnamed.MinecraftServer <mod class>... [--dir run] [--seed n]
 */
package unnamed;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.IConnectionHandler;
import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Runs mods against one shared world in a single process, unlike the game's server, which keeps
 * its worlds apart from the client and ticks them about twenty times a second on its own thread.
 * Here the client and server sides take turns on the same World, switched by the effective side,
 * and time moves only when the tick command asks for it. Packets between the sides are copied into
 * a queue and delivered by flush after each step, instead of crossing a network connection. Mods
 * are loaded by class name from the command line rather than found in a mods folder.
 */
public class MinecraftServer
{
	/** English names of the vanilla pieces: Block or Item field, then name; the 16 dyes by damage. */
	private static final String NAMES = "stone=Stone,grass=Grass,dirt=Dirt,cobblestone=Cobblestone,planks=Wooden Planks,wood=Wood,bedrock=Bedrock,sand=Sand,gravel=Gravel,oreGold=Gold Ore,oreIron=Iron Ore,glass=Glass,sandStone=Sandstone,pistonStickyBase=Sticky Piston,pistonBase=Piston,obsidian=Obsidian,chest=Chest,workbench=Crafting Table,tilledField=Farmland,lever=Lever,torchRedstoneActive=Redstone Torch,ice=Ice,glowStone=Glowstone,fenceIron=Iron Bars,"
			+ "diamond=Diamond,ingotIron=Iron Ingot,ingotGold=Gold Ingot,coal=Coal,stick=Stick,wheat=Wheat,bread=Bread,flint=Flint,bucketLava=Lava Bucket,redstone=Redstone,lightStoneDust=Glowstone Dust,bone=Bone,enderPearl=Ender Pearl,blazeRod=Blaze Rod,blazePowder=Blaze Powder";
	private static final String DYES = "Ink Sac,Rose Red,Cactus Green,Cocoa Beans,Lapis Lazuli,Purple Dye,Cyan Dye,Light Gray Dye,Gray Dye,Pink Dye,Lime Dye,Dandelion Yellow,Light Blue Dye,Magenta Dye,Orange Dye,Bone Meal";
	/** Chunks of terrain around the spawn; the generators run on all but the outer ring. */
	private static final int RADIUS = 3;

	private static MinecraftServer instance;

	private final File dir;
	private final long seed;
	public World world;
	public EntityPlayerMP player;
	private final Minecraft mc = Minecraft.getMinecraft();
	private final NetworkManager net = new NetworkManager()
	{
	};
	private final NetLoginHandler netHandler = new NetLoginHandler();
	private final ArrayDeque<Runnable> queue = new ArrayDeque<Runnable>();
	private Container serverContainer;
	private int windowCounter, mouseX, mouseY;

	private MinecraftServer(File runDir, long worldSeed)
	{
		dir = runDir;
		seed = worldSeed;
		instance = this;
	}

	public static MinecraftServer getServer()
	{
		return instance;
	}

	public static void main(String[] args) throws Exception
	{
		File runDir = new File("run");
		long worldSeed = 1;
		List<Class> mods = new ArrayList<Class>();
		for (int i = 0; i < args.length; i++)
			if ( args[i].equals("--dir") )
				runDir = new File(args[++i]);
			else if ( args[i].equals("--seed") )
				worldSeed = Long.parseLong(args[++i]);
			else
				mods.add(Class.forName(args[i]));
		MinecraftServer s = start(runDir, worldSeed, mods);
		s.commandLoop();
		s.stop();
		System.exit(0);
	}

	/** Loads the mods, makes the world and logs the player in, as main does before the commands. */
	public static MinecraftServer start(File runDir, long worldSeed, List<Class> mods) throws Exception
	{
		MinecraftServer s = new MinecraftServer(runDir, worldSeed);
		s.loadMods(mods);
		s.startWorld();
		s.login();
		return s;
	}

	// ---- sides: the effective side says which one runs; the player's open container follows it ----

	public <T> T on(Side s, Supplier<T> r)
	{
		Side old = FMLCommonHandler.instance().getEffectiveSide();
		setSide(s);
		try
		{
			return r.get();
		}
		finally
		{
			setSide(old);
		}
	}

	private void setSide(Side s)
	{
		if ( FMLCommonHandler.instance().getEffectiveSide() == s )
			return;
		if ( s == Side.CLIENT )
			serverContainer = player.openContainer;
		player.openContainer = s == Side.SERVER ? serverContainer : mc.currentScreen instanceof GuiContainer ? ((GuiContainer) mc.currentScreen).inventorySlots : player.inventoryContainer;
		// Both sides use the one World here, so its isRemote flag is flipped along with the
		// effective side; in the game, each side has its own world object.
		world.isRemote = s == Side.CLIENT;
		FMLCommonHandler.instance().setEffectiveSide(s);
	}

	public void run(Side s, Runnable r)
	{
		on(s, () -> {
			r.run();
			return null;
		});
	}

	// ---- the loader: @Mod classes, their @NetworkMod channels and load phases ----

	private void loadMods(List<Class> classes) throws Exception
	{
		List<Object> mods = new ArrayList<Object>();
		for (Class c : classes)
		{
			Mod m = (Mod) c.getAnnotation(Mod.class);
			if ( m == null )
				throw new IllegalArgumentException(c.getName() + " has no @Mod annotation");
			System.out.println("loading mod " + m.modid() + " (" + m.name() + " " + m.version() + ")");
			mods.add(c.newInstance());
			NetworkMod nm = (NetworkMod) c.getAnnotation(NetworkMod.class);
			if ( nm != null )
			{
				addChannels(nm.channels(), nm.packetHandler(), null);
				addChannels(nm.clientPacketHandlerSpec().channels(), nm.clientPacketHandlerSpec().packetHandler(), Side.CLIENT);
				addChannels(nm.serverPacketHandlerSpec().channels(), nm.serverPacketHandlerSpec().packetHandler(), Side.SERVER);
			}
			ModLoader.loaded.add(m.modid());
		}
		// Only these three load phases run, and each mod gets a pre-init event naming
		// config/<modid>.cfg; the server-starting and server-started events that FML also fires
		// never reach a mod here.
		Object[][] phases = { { Mod.PreInit.class, null }, { Mod.Init.class, new FMLInitializationEvent() }, { Mod.PostInit.class, new FMLPostInitializationEvent() } };
		for (Object[] p : phases)
			for (Object mod : mods)
			{
				File cfg = new File(dir, "config/" + mod.getClass().getAnnotation(Mod.class).modid() + ".cfg");
				cfg.getParentFile().mkdirs();
				for (Method m : mod.getClass().getMethods())
					if ( m.isAnnotationPresent((Class) p[0]) )
						m.invoke(mod, p[1] == null ? new FMLPreInitializationEvent(cfg) : p[1]);
			}
	}

	private void addChannels(String[] channels, Class<? extends IPacketHandler> c, Side side) throws Exception
	{
		if ( c == NetworkMod.NULL.class )
			return;
		IPacketHandler h = c.newInstance();
		for (String ch : channels)
			if ( side == null )
				NetworkRegistry.instance().registerChannel(h, ch);
			else
				NetworkRegistry.instance().registerChannel(h, ch, side);
	}

	// ---- the world: generated around the spawn, or loaded from <dir>/world.dat ----

	private File saveFile()
	{
		return new File(dir, "world.dat");
	}

	public void startWorld() throws Exception
	{
		for (String n : NAMES.split(","))
		{
			String[] kv = n.split("=");
			Field f;
			try
			{
				f = Block.class.getField(kv[0]);
			}
			catch (NoSuchFieldException e)
			{
				f = Item.class.getField(kv[0]);
			}
			LanguageRegistry.addName(f.get(null), kv[1]);
		}
		String[] dyes = DYES.split(",");
		for (int i = 0; i < 16; i++)
			LanguageRegistry.addName(new ItemStack(Item.dyePowder, 1, i), dyes[i]);
		LanguageRegistry.addName(new ItemStack(Item.coal, 1, 1), "Charcoal");
		for (String k : new String[] { "inventory=Inventory", "chest=Chest", "crafting=Crafting" })
			I18n.table.put("container." + k.split("=")[0], k.split("=")[1]);

		world = new World();
		world.rand.setSeed(seed);
		player = new EntityPlayerMP(world, "Player");
		int ground = world.provider.getAverageGroundLevel();
		player.setPosition(0.5, ground, 0.5);
		mc.theWorld = world;
		mc.thePlayer = player;
		if ( saveFile().exists() )
		{
			load(CompressedStreamTools.readCompressed(new FileInputStream(saveFile())));
			System.out.println("loaded " + world.chunks.size() + " chunks and " + world.getTiles().size() + " tile entities from " + saveFile());
			return;
		}
		// The terrain is flat layers of bedrock, stone, dirt and grass over a 7 by 7 chunk square
		// (-3 to 3 with RADIUS 3). The game's landscape is generated instead, and here no further
		// chunks are made as the player moves.
		for (int cx = -RADIUS; cx <= RADIUS; cx++)
			for (int cz = -RADIUS; cz <= RADIUS; cz++)
			{
				World.Chunk c = world.getChunk(cx, cz, true);
				for (int x = 0; x < 16; x++)
					for (int z = 0; z < 16; z++)
						for (int y = 0; y < ground; y++)
							c.ids[World.index(x, y, z)] = (short) (y == 0 ? Block.bedrock : y < ground - 4 ? Block.stone : y < ground - 1 ? Block.dirt : Block.grass).blockID;
			}
		IChunkProvider chunks = (cx, cz) -> world.getChunk(cx, cz, false) != null;
		run(Side.SERVER, () -> {
			// Mod world generators run once, at start, on the inner 5 by 5 chunks (-2 to 2), so
			// each one has loaded neighbours to write into; the game runs them as each chunk is
			// populated.
			for (int cx = 1 - RADIUS; cx < RADIUS; cx++)
				for (int cz = 1 - RADIUS; cz < RADIUS; cz++)
					GameRegistry.generateWorld(cx, cz, world, chunks, chunks, seed);
		});
		System.out.println("generated " + world.chunks.size() + " chunks around the spawn");
	}

	private void load(NBTTagCompound root)
	{
		NBTTagList l = root.getTagList("Chunks");
		for (int i = 0; i < l.tagCount(); i++)
		{
			NBTTagCompound t = (NBTTagCompound) l.tagAt(i);
			World.Chunk c = world.getChunk(t.getInteger("X"), t.getInteger("Z"), true);
			ByteBuffer.wrap(t.getByteArray("Ids")).asShortBuffer().get(c.ids);
			System.arraycopy(t.getByteArray("Meta"), 0, c.meta, 0, c.meta.length);
		}
		l = root.getTagList("TileEntities");
		for (int i = 0; i < l.tagCount(); i++)
		{
			TileEntity te = TileEntity.createAndLoadEntity((NBTTagCompound) l.tagAt(i));
			if ( te != null )
				world.setBlockTileEntity(te.xCoord, te.yCoord, te.zCoord, te);
		}
		for (ByteBuffer power = ByteBuffer.wrap(root.getByteArray("Power")); power.hasRemaining();)
			world.poweredSources.add(power.getLong());
		NBTTagCompound p = root.getCompoundTag("Player");
		player.inventory.readFromNBT(p.getTagList("Inventory"));
		player.inventory.currentItem = p.getInteger("SelectedItemSlot");
	}

	/**
	 * Everything goes into one compressed NBT file, written to world.dat.tmp and then renamed over
	 * world.dat, not into the game's region files and level.dat. Loose entities such as dropped
	 * items, and the player's position, are not saved.
	 */
	private void save() throws Exception
	{
		NBTTagCompound root = new NBTTagCompound();
		NBTTagList l = new NBTTagList();
		for (World.Chunk c : world.chunks.values())
		{
			NBTTagCompound t = new NBTTagCompound();
			t.setInteger("X", c.xPosition);
			t.setInteger("Z", c.zPosition);
			ByteBuffer ids = ByteBuffer.allocate(c.ids.length * 2);
			ids.asShortBuffer().put(c.ids);
			t.setByteArray("Ids", ids.array());
			t.setByteArray("Meta", c.meta.clone());
			l.appendTag(t);
		}
		root.setTag("Chunks", l);
		l = new NBTTagList();
		for (TileEntity te : world.getTiles())
			try
			{
				NBTTagCompound t = new NBTTagCompound();
				te.writeToNBT(t);
				l.appendTag(t);
			}
			catch (RuntimeException e)
			{
				System.out.println("error: could not save the tile at " + te.xCoord + " " + te.yCoord + " " + te.zCoord + ": " + e);
			}
		root.setTag("TileEntities", l);
		ByteBuffer power = ByteBuffer.allocate(8 * world.poweredSources.size());
		for (long k : world.poweredSources)
			power.putLong(k);
		root.setByteArray("Power", power.array());
		NBTTagCompound p = new NBTTagCompound();
		p.setTag("Inventory", player.inventory.writeToNBT(new NBTTagList()));
		p.setInteger("SelectedItemSlot", player.inventory.currentItem);
		root.setCompoundTag("Player", p);
		dir.mkdirs();
		File tmp = new File(dir, "world.dat.tmp");
		CompressedStreamTools.writeCompressed(root, new FileOutputStream(tmp));
		saveFile().delete();
		if ( !tmp.renameTo(saveFile()) )
			throw new java.io.IOException("could not write " + saveFile());
	}

	// ---- the player's connection ----

	public void login()
	{
		// The login handshake is replaced by calling each connection handler in turn on its own
		// side, with no network connection; the client handlers get a freshly constructed
		// Packet1Login.
		List<IConnectionHandler> handlers = NetworkRegistry.instance().connectionHandlers;
		run(Side.CLIENT, () -> handlers.forEach(h -> h.connectionOpened(netHandler, this, net)));
		run(Side.SERVER, () -> {
			for (IConnectionHandler h : handlers)
				if ( h.connectionReceived(netHandler, net) != null )
					throw new IllegalStateException("login refused: " + h.connectionReceived(netHandler, net));
			handlers.forEach(h -> h.playerLoggedIn(player, netHandler, net));
		});
		run(Side.CLIENT, () -> handlers.forEach(h -> h.clientLoggedIn(netHandler, net, new Packet1Login())));
		for (TileEntity te : world.getTiles())
			world.markBlockForUpdate(te.xCoord, te.yCoord, te.zCoord);
		System.out.println("player " + player.username + " logged in at " + (int) player.posX + " " + (int) player.posY + " " + (int) player.posZ);
		flush();
	}

	public void stop() throws Exception
	{
		if ( mc.currentScreen != null )
			closeScreen(player);
		flush();
		save();
		run(Side.SERVER, () -> {
			world.getTiles().forEach(TileEntity::onChunkUnload);
			NetworkRegistry.instance().connectionHandlers.forEach(h -> h.connectionClosed(net));
		});
		System.out.println("saved " + world.getTiles().size() + " tile entities to " + saveFile());
	}

	/** Queues a copy of the packet for the other side's handler of its channel. */
	public void queuePacket(Packet p, boolean toClient)
	{
		// Only custom payload packets reach the other side here; any other packet is dropped,
		// where the game would send it over the connection.
		if ( !(p instanceof Packet250CustomPayload) )
			return;
		Packet250CustomPayload orig = (Packet250CustomPayload) p;
		Packet250CustomPayload copy = new Packet250CustomPayload(orig.channel, orig.data == null ? new byte[0] : orig.data.clone());
		copy.isChunkDataPacket = orig.isChunkDataPacket;
		queue.add(() -> {
			IPacketHandler h = (toClient ? NetworkRegistry.instance().clientChannels : NetworkRegistry.instance().serverChannels).get(copy.channel);
			if ( h == null )
				System.err.println("[net] no " + (toClient ? "client" : "server") + " handler for channel " + copy.channel);
			else
				run(toClient ? Side.CLIENT : Side.SERVER, () -> h.onPacketData(net, copy, player));
		});
	}

	/** Delivers what is queued between the sides, block updates and dropped items, until quiet. */
	private void flush()
	{
		// Every dropped item anywhere in the world goes straight into the player's inventory here,
		// with no distance, collision or pickup delay as in the game.
		for (int guard = 0; guard < 10000; guard++)
		{
			run(Side.SERVER, () -> {
				for (Object o : new ArrayList(world.loadedEntityList))
				{
					ItemStack is = o instanceof EntityItem ? ((EntityItem) o).item : null, before = is == null ? null : is.copy();
					if ( is != null && player.inventory.addItemStackToInventory(is) )
					{
						before.stackSize -= is.stackSize;
						System.out.println("picked up " + fmt(before));
					}
					if ( is != null && is.stackSize <= 0 )
						world.loadedEntityList.remove(o);
				}
				for (Long k : new ArrayList<Long>(world.blocksToUpdate))
				{
					world.blocksToUpdate.remove(k);
					int[] p = World.unkey(k);
					TileEntity te = world.getBlockTileEntity(p[0], p[1], p[2]);
					Packet pk = te == null ? null : te.getDescriptionPacket();
					if ( pk != null )
						queuePacket(pk, true);
				}
				player.openContainer.detectAndSendChanges();
			});
			Runnable r = queue.poll();
			if ( r == null )
				return;
			r.run();
		}
		System.out.println("error: the sides kept sending each other updates; stopped after 10000");
	}

	// ---- windows: the server's container and the client's screen ----

	public void openGui(EntityPlayer p, Object mod, int id, World w, int x, int y, int z)
	{
		IGuiHandler h = NetworkRegistry.instance().guiHandlers.get(mod);
		if ( h == null )
			throw new IllegalArgumentException("no GUI handler registered for " + mod);
		Object c = FMLCommonHandler.instance().getEffectiveSide().isClient() ? null : h.getServerGuiElement(id, p, w, x, y, z);
		if ( FMLCommonHandler.instance().getEffectiveSide().isClient() )
			mc.displayGuiScreen((GuiScreen) h.getClientGuiElement(id, p, w, x, y, z));
		else if ( c != null )
			openWindow((Container) c, () -> (GuiScreen) h.getClientGuiElement(id, p, w, x, y, z));
	}

	public void openChest(EntityPlayer p, IInventory inv)
	{
		openWindow(new ContainerChest(p.inventory, inv), () -> new GuiChest(p.inventory, inv));
	}

	/** Opens the container on the server, then the screen on the client, then syncs the slots. */
	private void openWindow(Container c, Supplier<GuiScreen> client)
	{
		run(Side.SERVER, () -> {
			if ( player.openContainer != player.inventoryContainer )
				player.openContainer.onContainerClosed(player);
			c.windowId = windowCounter = windowCounter % 100 + 1;
			player.openContainer = c;
		});
		run(Side.CLIENT, () -> {
			GuiScreen gui = client.get();
			mc.displayGuiScreen(gui);
			if ( gui instanceof GuiContainer )
				((GuiContainer) gui).inventorySlots.windowId = c.windowId;
		});
		run(Side.SERVER, () -> c.addCraftingToCrafters(player));
	}

	public void closeScreen(EntityPlayer p)
	{
		run(Side.SERVER, () -> {
			if ( player.openContainer != player.inventoryContainer )
			{
				player.openContainer.onContainerClosed(player);
				player.openContainer.removeCraftingFromCrafters(player);
				player.openContainer = player.inventoryContainer;
			}
		});
		run(Side.CLIENT, () -> mc.displayGuiScreen(null));
	}

	/** A click on the client's screen, applied to the server's container only. */
	public ItemStack windowClick(int windowId, int slot, int button, int mode)
	{
		// The click reaches the server's container directly rather than as a window-click packet,
		// and the client's copy is updated only by what detectAndSendChanges then sends through
		// sendSlots.
		return on(Side.SERVER, () -> {
			Container c = player.openContainer;
			ItemStack r = c.windowId == windowId ? c.slotClick(slot, button, mode, player) : null;
			c.detectAndSendChanges();
			return r;
		});
	}

	/**
	 * The client's copy of the container takes the stacks that differ from its own, unless the
	 * server's has changed again since (a newer update follows; the sides share the tiles, so a
	 * stale one written back would be sent back and forth).
	 */
	public void sendSlots(Container c, List stacks, int first)
	{
		List<ItemStack> copy = new ArrayList<ItemStack>();
		for (Object o : stacks)
			copy.add(o == null ? null : ((ItemStack) o).copy());
		queue.add(() -> run(Side.CLIENT, () -> {
			Container cc = player.openContainer;
			for (int i = 0; cc != c && cc.windowId == c.windowId && i < copy.size() && first + i < cc.inventorySlots.size(); i++)
				if ( !ItemStack.areItemStacksEqual(cc.getSlot(first + i).getStack(), copy.get(i)) && ItemStack.areItemStacksEqual(c.getSlot(first + i).getStack(), copy.get(i)) )
					cc.putStackInSlot(first + i, copy.get(i));
		}));
	}

	// ---- time: tick handlers around the tiles' updates ----

	private void tick()
	{
		// One call is one tick, run only by the tick command, while the game's server ticks
		// continuously. Each tick runs the server handlers around the tile updates, then the
		// client handlers and screen, then flushes the packets they queued.
		run(Side.SERVER, () -> {
			List<ITickHandler> h = TickRegistry.serverHandlers;
			tickHandlers(h, TickType.SERVER, true);
			tickHandlers(h, TickType.WORLD, true, world);
			world.updateEntities();
			tickHandlers(h, TickType.WORLD, false, world);
			tickHandlers(h, TickType.PLAYER, true, player);
			tickHandlers(h, TickType.PLAYER, false, player);
			tickHandlers(h, TickType.SERVER, false);
			if ( !player.openContainer.canInteractWith(player) )
				closeScreen(player);
		});
		run(Side.CLIENT, () -> {
			tickHandlers(TickRegistry.clientHandlers, TickType.CLIENT, true);
			if ( mc.currentScreen != null )
				mc.currentScreen.updateScreen();
			tickHandlers(TickRegistry.clientHandlers, TickType.CLIENT, false);
		});
		flush();
	}

	private static void tickHandlers(List<ITickHandler> handlers, TickType type, boolean start, Object... data)
	{
		for (ITickHandler h : new ArrayList<ITickHandler>(handlers))
			if ( h.ticks() != null && h.ticks().contains(type) && start )
				h.tickStart(EnumSet.of(type), data);
			else if ( h.ticks() != null && h.ticks().contains(type) )
				h.tickEnd(EnumSet.of(type), data);
	}

	// ---- input for the open screen ----

	private void mouseEvent(int button, boolean down, int wheel)
	{
		Mouse.eventX = mouseX;
		Mouse.eventY = mc.displayHeight - mouseY - 1;
		Mouse.eventButton = button;
		Mouse.eventButtonState = down;
		Mouse.eventDWheel = wheel;
		if ( button >= 0 )
			Mouse.buttons[button] = down;
		if ( mc.currentScreen != null )
			run(Side.CLIENT, mc.currentScreen::handleMouseInput);
		Mouse.eventDWheel = 0;
	}

	private void keyEvent(int key, char c)
	{
		Keyboard.eventKey = key;
		Keyboard.eventCharacter = c;
		Keyboard.eventKeyState = true;
		if ( mc.currentScreen != null )
			run(Side.CLIENT, mc.currentScreen::handleKeyboardInput);
	}

	private void click(int x, int y, int button)
	{
		mouseX = x;
		mouseY = y;
		renderFrame();
		mouseEvent(button, true, 0);
		mouseEvent(button, false, 0);
	}

	/** Draws the open screen once, as every frame does; the font records what it shows. */
	private void renderFrame()
	{
		GuiScreen s = mc.currentScreen;
		mc.fontRenderer.drawn.clear();
		try
		{
			if ( s != null )
				run(Side.CLIENT, () -> s.drawScreen(mouseX, mouseY, 0));
		}
		catch (RuntimeException e)
		{
			System.out.println("error: drawing " + s.getClass().getName() + ": " + e);
			e.printStackTrace();
		}
	}

	// ---- commands ----

	private void commandLoop() throws Exception
	{
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;)
		{
			line = line.trim();
			if ( line.isEmpty() || line.startsWith("#") )
				continue;
			System.out.println("> " + line);
			if ( line.equals("quit") )
				return;
			System.out.println(command(line));
		}
	}

	/** Runs one typed command and gives back the answer. */
	public String command(String line)
	{
		List<String> t = new ArrayList<String>();
		Matcher m = Pattern.compile("\"([^\"]*)\"(\\S*)|(\\S+)").matcher(line);
		while (m.find())
			t.add(m.group(3) != null ? m.group(3) : m.group(1) + m.group(2));
		String answer;
		try
		{
			answer = command(t.get(0), t.subList(1, t.size()).toArray(new String[0]), line);
		}
		catch (Throwable e)
		{
			answer = "error: " + e;
			e.printStackTrace();
		}
		flush();
		renderFrame();
		return answer;
	}

	private String command(String cmd, String[] a, String line) throws Exception
	{
		GuiScreen screen = mc.currentScreen;
		int[] n = new int[a.length];
		for (int i = 0; i < a.length; i++)
			n[i] = a[i].matches("-?\\d+") ? Integer.parseInt(a[i]) : 0;
		if ( screen == null && "click button type key scroll".contains(cmd) || cmd.equals("click") && !(screen instanceof GuiContainer) )
			return "no " + (screen == null ? "" : "container ") + "screen open";
		switch (cmd)
		{
		case "give":
			ItemStack is = parseItem(a[0]), shown = is.copy();
			is.stackSize = shown.stackSize = a.length > 1 ? n[1] : 1;
			run(Side.SERVER, () -> player.inventory.addItemStackToInventory(is));
			shown.stackSize -= is.stackSize;
			return "gave " + fmt(shown) + (is.stackSize > 0 ? "; no room for " + is.stackSize : "");
		case "hold":
			// Any number is taken as the held slot here; the game only lets the player select
			// hotbar slots 0 to 8.
			player.inventory.currentItem = n[0];
			return "holding slot " + n[0] + ": " + fmt(player.getCurrentEquippedItem());
		case "sneak":
			player.sneaking = a[0].equals("on");
			return "sneaking " + a[0];
		case "place":
		case "use":
			return on(Side.SERVER, () -> cmd.equals("place") ? place(n[0], n[1], n[2], a.length > 3 ? n[3] : 1) : use(n[0], n[1], n[2], a.length > 3 ? n[3] : 1));
		case "useitem":
			ItemStack held = player.getCurrentEquippedItem();
			if ( held == null )
				return "nothing held";
			String name = fmt(held);
			setHeld(on(Side.SERVER, () -> held.useItemRightClick(world, player)));
			return "used " + name + "; now holding " + fmt(player.getCurrentEquippedItem());
		case "break":
			return on(Side.SERVER, () -> breakBlock(n[0], n[1], n[2]));
		case "tick":
			for (int i = 0; i < (a.length > 0 ? n[0] : 1); i++)
				tick();
			return "ticked " + (a.length > 0 ? n[0] : 1);
		case "block":
			return on(Side.SERVER, () -> describeBlock(n[0], n[1], n[2]));
		case "power":
			run(Side.SERVER, () -> {
				long k = World.key(n[0], n[1], n[2]);
				if ( a[3].equals("on") ? world.poweredSources.add(k) : world.poweredSources.remove(k) )
				{
					world.notifyBlockOfNeighborChange(n[0], n[1], n[2], 0);
					world.notifyBlocksOfNeighborChange(n[0], n[1], n[2], world.getBlockId(n[0], n[1], n[2]));
				}
			});
			return "power source at " + n[0] + " " + n[1] + " " + n[2] + " " + a[3];
		case "inv":
			StringBuilder sb = new StringBuilder("holding slot " + player.inventory.currentItem + ", sneaking " + (player.sneaking ? "on" : "off"));
			for (int i = 0; i < 36; i++)
				if ( player.inventory.getStackInSlot(i) != null )
					sb.append("\nslot " + i + ": " + fmt(player.inventory.getStackInSlot(i)));
			return sb.append("\ncursor: " + fmt(player.inventory.getItemStack())).toString();
		case "screen":
			return describeScreen();
		case "click":
			GuiContainer g = (GuiContainer) screen;
			Slot s = g.inventorySlots.getSlot(n[0]);
			String how = a.length > 1 ? a[1] : "left";
			Keyboard.down[Keyboard.KEY_LSHIFT] = how.equals("shift");
			click(g.guiLeft + s.xDisplayPosition + 8, g.guiTop + s.yDisplayPosition + 8, how.equals("right") ? 1 : 0);
			Keyboard.down[Keyboard.KEY_LSHIFT] = false;
			flush();
			return "clicked slot " + n[0] + " (" + how + "): slot now " + fmt(s.getStack()) + ", cursor " + fmt(player.inventory.getItemStack());
		case "button":
			renderFrame();
			int k = a.length > 1 ? n[1] : 0;
			for (Object o : new ArrayList(screen.buttonList))
			{
				GuiButton b = (GuiButton) o;
				if ( b.id == n[0] && k-- == 0 )
				{
					click(b.xPosition + b.width / 2, b.yPosition + b.height / 2, 0);
					return "pressed button " + b.id + " \"" + b.displayString + "\"" + (b.enabled && b.drawButton ? "" : " (disabled or hidden)");
				}
			}
			return "no button " + line.substring(7);
		case "type":
			for (char c : line.substring(5).toCharArray())
				keyEvent(Keyboard.getKeyIndex(String.valueOf(c)), c);
			return "typed \"" + line.substring(5) + "\"";
		case "key":
			int key = Keyboard.getKeyIndex(a[0]);
			if ( key == 0 )
				return "no key " + a[0];
			keyEvent(key, Keyboard.charOf(key));
			return "pressed " + a[0];
		case "scroll":
			for (int i = 0; i < Math.abs(n[0]); i++)
				mouseEvent(-1, false, n[0] > 0 ? 120 : -120);
			return "scrolled " + n[0];
		case "mouse":
			mouseX = n[0];
			mouseY = n[1];
			mouseEvent(-1, false, 0);
			Slot over = screen instanceof GuiContainer ? ((GuiContainer) screen).getSlotAtPosition(mouseX, mouseY) : null;
			return "mouse at " + mouseX + " " + mouseY + (over == null ? "" : ", over slot " + over.slotNumber + ": " + fmt(over.getStack()));
		case "close":
			if ( screen != null )
				run(Side.CLIENT, player::closeScreen);
			return screen == null ? "no screen open" : "closed " + screen.getClass().getName();
		case "craft":
			InventoryCrafting grid = new InventoryCrafting(null, 3, 3);
			for (int i = 0; i < 9; i++)
				grid.setInventorySlotContents(i, a[i].equals("-") ? null : parseItem(a[i]));
			return "crafts " + fmt(on(Side.SERVER, () -> CraftingManager.getInstance().findMatchingRecipe(grid, world)));
		case "smelt":
			return "smelts into " + fmt(FurnaceRecipes.smelting().getSmeltingResult(parseItem(a[0])));
		case "count":
			ItemStack b = parseItem(a[0]);
			boolean anyMeta = a[0].matches("\\d+");
			int meta = b.getItem().getMetadata(b.getItemDamage()), count = 0;
			for (World.Chunk c : world.chunks.values())
				for (int i = 0; i < c.ids.length; i++)
					if ( (c.ids[i] & 0xFFF) == b.itemID && (anyMeta || c.meta[i] == meta) )
						count++;
			return count + " of " + (anyMeta ? "block " + b.itemID : blockName(b.itemID, meta)) + " in " + world.chunks.size() + " chunks";
		case "computer":
			return dan200.computer.ComputerMod.command(world, n[0], n[1], n[2], java.util.Arrays.copyOfRange(a, 3, a.length), this::tick);
		default:
			return "commands: give hold sneak place use useitem break tick block power inv screen click button type key scroll mouse close craft smelt count computer quit";
		}
	}

	private void setHeld(ItemStack is)
	{
		player.inventory.setInventorySlotContents(player.inventory.currentItem, is == null || is.stackSize <= 0 ? null : is);
	}

	/** Where a click on face side hits the block: the middle of that face. */
	private static float[] hit(int side)
	{
		float f = side % 2;
		return new float[] { side < 4 ? 0.5F : f, side > 1 ? 0.5F : f, side < 2 || side > 3 ? 0.5F : f };
	}

	/** The held block item used on face side of the block beside x,y,z, so that it lands there. */
	private String place(int x, int y, int z, int side)
	{
		ItemStack held = player.getCurrentEquippedItem();
		if ( held == null || !(held.getItem() instanceof ItemBlock) )
			return "not holding a block";
		float[] h = hit(side);
		String name = fmt(held);
		held.tryPlaceItemIntoWorld(player, world, x - (side == 5 ? 1 : side == 4 ? -1 : 0), y - (side == 1 ? 1 : side == 0 ? -1 : 0), z - (side == 3 ? 1 : side == 2 ? -1 : 0), side, h[0], h[1], h[2]);
		setHeld(held);
		int id = world.getBlockId(x, y, z), meta = world.getBlockMetadata(x, y, z);
		if ( id != ((ItemBlock) held.getItem()).getBlockID() )
			return "could not place " + name + " at " + x + " " + y + " " + z;
		return "placed " + blockName(id, meta) + " at " + x + " " + y + " " + z + " (" + id + ":" + meta + ")";
	}

	/** A right-click on a block: the held item first, then the block, then the item on the block, then the item alone. */
	private String use(int x, int y, int z, int side)
	{
		ItemStack held = player.getCurrentEquippedItem();
		float[] h = hit(side);
		Block b = Block.blocksList[world.getBlockId(x, y, z)];
		String what = blockName(world.getBlockId(x, y, z), world.getBlockMetadata(x, y, z)), r;
		if ( held != null && held.getItem().onItemUseFirst(held, player, world, x, y, z, side, h[0], h[1], h[2]) )
			r = "the held " + held.getDisplayName() + " used the click";
		else if ( b != null && (!player.isSneaking() || held == null || held.getItem().shouldPassSneakingClickToBlock(world, x, y, z)) && b.onBlockActivated(world, x, y, z, player, side, h[0], h[1], h[2]) )
			r = what + " used the click";
		else if ( held == null )
			r = "nothing happened";
		else if ( held.tryPlaceItemIntoWorld(player, world, x, y, z, side, h[0], h[1], h[2]) )
			r = "the held " + held.getDisplayName() + " was used on " + what;
		else
		{
			setHeld(held.useItemRightClick(world, player));
			r = "the held " + held.getDisplayName() + " was used";
		}
		if ( held != null && held.stackSize <= 0 && held == player.getCurrentEquippedItem() )
			setHeld(null);
		return "use " + x + " " + y + " " + z + " side " + side + ": " + r + "; now holding " + fmt(player.getCurrentEquippedItem());
	}

	/** The player breaks the block; the held item wears, and the drops are picked up. */
	private String breakBlock(int x, int y, int z)
	{
		int id = world.getBlockId(x, y, z), meta = world.getBlockMetadata(x, y, z);
		Block b = Block.blocksList[id];
		if ( b == null )
			return "nothing to break at " + x + " " + y + " " + z;
		String name = blockName(id, meta);
		ItemStack held = player.getCurrentEquippedItem();
		// Breaking is instant here, and harvestBlock runs whenever the removal succeeds, without
		// the game's digging time, its check that the player can harvest the block, or its
		// creative-mode skip of the drops.
		if ( b.removeBlockByPlayer(world, player, x, y, z) )
			b.harvestBlock(world, player, x, y, z, meta);
		if ( held != null && held.getItem().onBlockDestroyed(held, world, id, x, y, z, player) && held.stackSize <= 0 )
			setHeld(null);
		return "broke " + name + " at " + x + " " + y + " " + z;
	}

	private String describeBlock(int x, int y, int z)
	{
		int id = world.getBlockId(x, y, z), meta = world.getBlockMetadata(x, y, z);
		Block b = Block.blocksList[id];
		TileEntity te = b == null ? null : world.getBlockTileEntity(x, y, z);
		String weak = "", strong = "";
		for (int s = 0; s < 6; s++)
		{
			weak += b != null && b.isProvidingWeakPower(world, x, y, z, s) ? 1 : 0;
			strong += b != null && b.isProvidingStrongPower(world, x, y, z, s) ? 1 : 0;
		}
		boolean source = world.poweredSources.contains(World.key(x, y, z));
		return "block " + x + " " + y + " " + z + ": " + id + ":" + meta + " " + blockName(id, meta) + ", tile " + (te == null ? "-" : te.getClass().getName()) + ", gives weak power " + weak + " strong " + strong + " (sides 0-5), powered "
				+ (source || world.isBlockIndirectlyGettingPowered(x, y, z) ? "yes" : "no") + (source ? ", power source on" : "");
	}

	/** What the open screen draws, its buttons, text fields and slots, and the cursor stack. */
	private String describeScreen()
	{
		GuiScreen s = mc.currentScreen;
		if ( s == null )
			return "no screen open";
		renderFrame();
		Container c = s instanceof GuiContainer ? ((GuiContainer) s).inventorySlots : null;
		StringBuilder sb = new StringBuilder("screen " + s.getClass().getName() + (c == null ? "" : " (window " + c.windowId + ", " + c.getClass().getName() + ")"));
		for (String d : mc.fontRenderer.drawn)
			sb.append("\ntext: " + d);
		List<Integer> ids = new ArrayList<Integer>();
		for (Object o : s.buttonList)
		{
			GuiButton b = (GuiButton) o;
			int k = java.util.Collections.frequency(ids, b.id);
			ids.add(b.id);
			sb.append("\nbutton " + b.id + (k > 0 ? " " + k : "") + ": \"" + b.displayString + "\" " + (b.enabled ? "enabled" : "disabled") + (b.drawButton ? "" : " hidden") + " @" + b.xPosition + "," + b.yPosition);
		}
		for (Class k = s.getClass(); k != GuiScreen.class; k = k.getSuperclass())
			for (Field f : k.getDeclaredFields())
				if ( f.getType() == GuiTextField.class )
					try
					{
						f.setAccessible(true);
						GuiTextField tf = (GuiTextField) f.get(s);
						sb.append("\nfield " + f.getName() + ": \"" + tf.getText() + "\"" + (tf.isFocused() ? " focused" : "") + (tf.getVisible() ? "" : " hidden"));
					}
					catch (Exception e)
					{
					}
		for (int i = 0; c != null && i < c.inventorySlots.size(); i++)
		{
			Slot sl = c.getSlot(i);
			sb.append("\nslot " + i + " " + sl.getClass().getSimpleName() + " @" + sl.xDisplayPosition + "," + sl.yDisplayPosition + ": " + fmt(sl.getStack()));
		}
		return sb.append("\ncursor: " + fmt(player.inventory.getItemStack())).toString();
	}

	// ---- names ----

	/** An item by id[:damage], or by the display name it was given (any case). */
	public static ItemStack parseItem(String s)
	{
		Matcher m = Pattern.compile("(\\d+)(?::(-?\\d+))?").matcher(s);
		if ( m.matches() && Item.itemsList[Integer.parseInt(m.group(1))] != null )
			return new ItemStack(Integer.parseInt(m.group(1)), 1, m.group(2) == null ? 0 : Integer.parseInt(m.group(2)));
		ItemStack named = LanguageRegistry.named.get(s.toLowerCase());
		if ( named != null )
			return named.copy();
		for (Item it : Item.itemsList)
			try
			{
				List subs = new ArrayList();
				it.getSubItems(it.itemID, null, subs);
				for (Object o : subs)
					if ( ((ItemStack) o).getDisplayName().equalsIgnoreCase(s) )
						return ((ItemStack) o).copy();
			}
			catch (RuntimeException e)
			{
			}
		throw new IllegalArgumentException("unknown item " + s);
	}

	private static String blockName(int id, int meta)
	{
		Block b = Block.blocksList[id];
		if ( b == null )
			return id == 0 ? "air" : "unknown block";
		String n = name(new ItemStack(id, 1, b.damageDropped(meta)));
		return n.endsWith(".name") ? b.getBlockName() : n;
	}

	private static String name(ItemStack is)
	{
		try
		{
			return is.getDisplayName();
		}
		catch (RuntimeException e)
		{
			return "?";
		}
	}

	public static String fmt(ItemStack is)
	{
		return is == null ? "-" : is.stackSize + " x " + name(is) + " (" + is.itemID + ":" + is.getItemDamage() + ")" + (is.hasTagCompound() ? " " + is.getTagCompound().getTags().size() + " tags" : "");
	}
}
