/*
 * Base tile entity that ties a block into the mod's lifecycle. On its first update tick it runs
 * init, which joins the IC2 energy net when that proxy exists, announces grid tiles on the Forge
 * event bus, samples redstone and relights the block. invalidate, chunk unload and breakBlock each
 * run terminate, but the isLoaded guard lets it run only once per load. Redstone changes go from
 * onNeighborBlockChange to the pulseRedStone and onUpdateRedstone hooks, and the owner name is set
 * on placement and kept in NBT. Description packets carry tile state from server to client, and
 * sendAction carries player actions from client to server.
 */
package appeng.common;

import appeng.api.WorldCoord;
import appeng.api.events.GridTileLoadEvent;
import appeng.api.events.GridTileUnloadEvent;
import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.util.Platform;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import net.minecraftforge.common.MinecraftForge;

import unnamed.Block;
import unnamed.CompressedStreamTools;
import unnamed.EntityLiving;
import unnamed.EntityPlayer;
import unnamed.EntityPlayerMP;
import unnamed.IBlockAccess;
import unnamed.NBTTagCompound;
import unnamed.Packet;
import unnamed.Packet250CustomPayload;
import unnamed.RenderBlocks;
import unnamed.TileEntity;
import unnamed.World;

public abstract class AppEngTile extends TileEntity implements IInventoryNotifyable {

	/**
	 * True between init and terminate; it guards both so each runs once per load, and canUpdate
	 * stops ticking once it is set.
	 */
	protected boolean isLoaded = false;
	/**
	 * Last sampled indirect power state, refreshed only by onNeighborBlockChange.
	 */
	private boolean hasRedstone = false;
	/**
	 * Name of the placing player; empty until setOrientationBySide runs or NBT is read.
	 */
	private String Owner = "";

	public static final int ACTION_SET_PRIORITY = 1;
	public static final int ACTION_SET_LIMIT = 2;

	@Override
	public boolean canUpdate()
	{
		// Ticks are needed only until the first updateEntity has run init.
		return !isLoaded;
	}

	protected boolean getRedstoneState()
	{
		return hasRedstone;
	}

	/**
	 * Hook called only when power turns on; it does nothing here.
	 */
	protected void pulseRedStone()
	{

	}

	public void notifyNeightbors()
	{
		// Passes this block's own id, so neighbours see the change as coming from this block type.
		worldObj.notifyBlocksOfNeighborChange(
				xCoord,
				yCoord,
				zCoord,
				worldObj.getBlockId(
						xCoord,
						yCoord,
						zCoord));
	}

	@Override
	public void writeToNBT(NBTTagCompound par1nbtTagCompound)
	{
		super.writeToNBT(par1nbtTagCompound);
		par1nbtTagCompound.setString("owner", Owner);
	}

	@Override
	public void readFromNBT(NBTTagCompound par1nbtTagCompound)
	{
		super.readFromNBT(par1nbtTagCompound);
		Owner = par1nbtTagCompound.getString("owner");
	}

	/**
	 * True if any of the six neighbours, each tested with its own side number, or the block's own
	 * position with side 0, gives indirect power.
	 */
	private boolean isIndirectlyPowered(World world, int x, int y, int z)
	{
		return
				world.isBlockIndirectlyProvidingPowerTo(x, y - 1, z, 0) || // down
				world.isBlockIndirectlyProvidingPowerTo(x, y + 1, z, 1) || // up
				world.isBlockIndirectlyProvidingPowerTo(x, y, z - 1, 2) || // north
				world.isBlockIndirectlyProvidingPowerTo(x, y, z + 1, 3) || // south
				world.isBlockIndirectlyProvidingPowerTo(x + 1, y, z, 5) || // east
				world.isBlockIndirectlyProvidingPowerTo(x - 1, y, z, 4) || // west
				world.isBlockIndirectlyProvidingPowerTo(x, y, z, 0); // base.
	}

	public void onNeighborBlockChange()
	{
		boolean hadRedStone = hasRedstone;
		hasRedstone = isIndirectlyPowered(
				worldObj,
				xCoord,
				yCoord,
				zCoord);

		// By default getRedstoneState returns the fresh hasRedstone, so this fires only on a
		// change. After the flip, hadRedStone holds the new state: off to on runs pulseRedStone
		// and then onUpdateRedstone, while on to off runs only onUpdateRedstone.
		if ( hadRedStone != getRedstoneState() )
		{
			hadRedStone = !hadRedStone;

			if ( hadRedStone )
				pulseRedStone();

			onUpdateRedstone();
		}
	}

	public void onUpdateRedstone()
	{

	}

	public WorldCoord getLocation()
	{
		// A new WorldCoord is built on each call.
		return new WorldCoord(
				xCoord,
				yCoord,
				zCoord);
	}

	/**
	 * Set by init only when the IC2 proxy exists, so terminate removes only tiles that were added.
	 */
	boolean onIC2ENet;

	public boolean isAddedToEnergyNet()
	{
		return onIC2ENet;
	}

	protected void init()
	{
		if ( AppEng.IC2Proxy != null )
		{
			AppEng.IC2Proxy.addToEnergyNet(this);
			onIC2ENet = true;
		}

		// Only grid tiles are announced; on the server, MEGridEvents queues this position for a
		// network rebuild.
		if ( this instanceof IGridTileEntity )
			MinecraftForge.EVENT_BUS.post(
					new GridTileLoadEvent(
							worldObj,
							getLocation()));

		// Samples power once at load so hasRedstone starts correct; a tile that starts powered
		// also gets pulseRedStone and onUpdateRedstone.
		onNeighborBlockChange();
		worldObj.updateAllLightTypes(
				xCoord,
				yCoord,
				zCoord);
	}

	protected void terminate()
	{
		if ( onIC2ENet && AppEng.IC2Proxy != null )
		{
			AppEng.IC2Proxy.removeFromEnergyNet(this);
			onIC2ENet = false;
		}
	}

	@Override
	public void updateEntity()
	{
		super.updateEntity();
		// The first tick runs init once; later ticks skip it, and canUpdate then turns false.
		if ( !isLoaded )
		{
			isLoaded = true;
			init();
		}
	}

	@Override
	public void markForUpdate()
	{
		worldObj.markBlockForUpdate(
				xCoord,
				yCoord,
				zCoord);
	}

	public boolean renderWorldBlock(
			IBlockAccess world,
			int x,
			int y,
			int z,
			Block block,
			int modelId,
			RenderBlocks renderer)
	{
		return defaultRenderWorldBlock(
				world,
				x,
				y,
				z,
				block,
				modelId,
				renderer);
	}

	/**
	 * Static, so other render code can fall back to it. It resets the bounds to a full 0 to 1 cube
	 * on all axes before rendering, so bounds left by earlier shapes do not carry over.
	 */
	public static boolean defaultRenderWorldBlock(
			IBlockAccess world,
			int x,
			int y,
			int z,
			Block block,
			int modelId,
			RenderBlocks renderer)
	{
		block.setBlockBounds(
				0.0F,
				0.0F,
				0.0F,
				1.0F,
				1.0F,
				1.0F);

		renderer.setRenderBoundsFromBlock(block);
		renderer.renderStandardBlock(
				block,
				x,
				y,
				z);
		return true;
	}

	@Override
	public void invalidate()
	{
		super.invalidate();
		// invalidate and onChunkUnload both end a load, but only breakBlock also posts the unload
		// event.
		if ( isLoaded )
		{
			isLoaded = false;
			terminate();
		}
	}

	@Override
	public void onChunkUnload()
	{
		super.onChunkUnload();
		if ( isLoaded )
		{
			isLoaded = false;
			terminate();
		}
	}

	void breakBlock(
			World world,
			int x,
			int y,
			int z)
	{
		if ( isLoaded )
		{
			isLoaded = false;
			terminate();

			// Only a broken grid tile posts an unload, which makes MEGridEvents recalculate this
			// spot and its six neighbours.
			if ( this instanceof IGridTileEntity )
				MinecraftForge.EVENT_BUS.post(
						new GridTileUnloadEvent(
								worldObj,
								getLocation()));
		}
	}

	abstract public int getBlockTextureFromSide(int i);

	public Packet250CustomPayload getDescriptionPacket()
	{
		// Only configurable or network tiles send a description, and only on the server; every
		// other case returns null.
		if ( (this instanceof IConfigureableTile || this instanceof IAppEngNetworkTile) && Platform.isServer() )
		{
			try
			{
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream data = new DataOutputStream(
						bytes);
				try
				{
					// Layout is the packet id, then x, y and z, then tile data from
					// configureTilePacket, then one compressed NBT compound mapping each
					// configuration name to its value. The reader must follow this order.
					data.writeInt(AppEngPacketHandlerBase.PACKET_TILE);
					data.writeInt(xCoord);
					data.writeInt(yCoord);
					data.writeInt(zCoord);
					if ( this instanceof IAppEngNetworkTile )
						((IAppEngNetworkTile) this).configureTilePacket(data);

					if ( this instanceof IConfigureableTile )
					{
						List conf = ((IConfigureableTile) this).getConfigurations();
						NBTTagCompound c = new NBTTagCompound();
						for (Object x : conf)
							c.setString(
									(String) x,
									((IConfigureableTile) this).getConfiguration((String) x));
						byte cs[] = CompressedStreamTools
								.compress(
										c);
						data.write(cs);
					}
				}
				catch (IOException e)
				{

				}
				Packet250CustomPayload packet = new Packet250CustomPayload("AX2AppEng.net",bytes.toByteArray());
				packet.isChunkDataPacket = true;
				return packet;
			}
			catch (Exception err)
			{
				FMLLog.severe("[AppEng] Recovered from possible crash in descritibe packet generation.");
				err.printStackTrace();
			}
		}
		return null;
	}

	public boolean canConnectRedstone(int side)
	{
		return false;
	}

	@Override
	public void InvChanged(
			AppEngInternalInventory inv,
			String Operation)
	{

	}

	public boolean getDrops(
			World world,
			int x,
			int y,
			int z,
			List drops)
	{
		return false;
	}

	public void placedBy(
			EntityLiving entityliving)
	{

	}

	public boolean isBlockNormalCube()
	{
		return true;
	}

	public void setOrientationBySide(
			EntityPlayer player,
			int side,
			float hitX,
			float hitY,
			float hitZ)
	{
		// Placement records the placing player's name as owner, which writeToNBT then saves.
		Owner = player.getEntityName();
	}

	public int getLightOpacity()
	{
		// Full opacity of 255 and, below, no emitted light by default.
		return 255;
	}

	public int getLightValue()
	{
		return 0;
	}

	public boolean isProvidingWeakPower(
			int s)
	{
		return false;
	}

	public boolean isProvidingStrongPower(
			int s)
	{
		return false;
	}

	public void sendAction(
			int action,
			ByteArrayOutputStream msg)
	{
		// Runs only on the client. Layout is the action packet id, then x, y and z, then the
		// action code, then the raw bytes of msg, all sent to the server.
		if ( this instanceof AppEngTile && Platform.isClient() )
		{
			try
			{
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream data = new DataOutputStream(
						bytes);
				data.writeInt(AppEngPacketHandlerBase.PACKET_ACTION_TILE);
				data.writeInt(xCoord);
				data.writeInt(yCoord);
				data.writeInt(zCoord);
				data.writeInt(action);
				data.write(msg.toByteArray());

				Packet250CustomPayload packet = new Packet250CustomPayload("AX2AppEng.net",bytes.toByteArray());
				packet.isChunkDataPacket = false;
				PacketDispatcher.sendPacketToServer(
						packet);
			}
			catch (Exception e)
			{

			}
		}
	}

	/**
	 * The default ignores every action.
	 */
	public void actionHandler(
			EntityPlayerMP pmp,
			int action,
			DataInputStream stream)
	{
		// nothing.
	}

	/**
	 * Same packet as getDescriptionPacket, so it is null whenever that is.
	 */
	public Packet getPacket()
	{
		return getDescriptionPacket();
	}
}
