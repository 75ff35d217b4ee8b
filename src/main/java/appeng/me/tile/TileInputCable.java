/*
 * Implements an input bus cable end that pulls items from the inventory it faces and inserts them
 * into the attached grid's storage. The facing comes from the clicked side, and the colour is
 * copied from the cable behind; both are saved in NBT, sent in tile packets and used to draw the
 * tapered tip. An eight-slot inventory holds filter items, and InputItems tries them in turn,
 * moving at most one batch of one item or up to 64 per call at one grid energy per item. Calls
 * come from updateEntity every sixth tick under Ignore, WhenOff or WhenOn, or from pulseRedStone
 * under OnPulse.
 */
package appeng.me.tile;

import appeng.api.WorldCoord;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.IDirectionalMETile;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.ITileIOCable;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEngInternalInventory;
import appeng.common.IAppEngNetworkTile;
import appeng.me.basetiles.TileCableBase;
import appeng.util.IConfigEnum;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;

import unnamed.Block;
import unnamed.EntityPlayer;
import unnamed.IBlockAccess;
import unnamed.IInventory;
import unnamed.ItemStack;
import unnamed.NBTTagCompound;
import unnamed.RenderBlocks;
import unnamed.TileEntity;

public class TileInputCable extends TileCableBase implements ITileIOCable, IConfigureableTile, IDirectionalMETile, IAppEngNetworkTile, IGridMachine, IColoredMETile
{

	/**
	 * Side the bus faces: the neighbour on this side is the item source, and cables cannot connect
	 * on this side.
	 */
	ForgeDirection orientation;
	int color;
	
	static enum RedstoneMode implements IConfigEnum {
		Ignore,
		WhenOff,
		WhenOn,
		OnPulse;
		@Override public IConfigEnum[] getValues() { return values(); }
	}
	
	static enum StackMode implements IConfigEnum {
		Single,
		Stack;
		@Override public IConfigEnum[] getValues() { return values(); }
	}

	int delay = 0;

	public TileInputCable()
	{
		orientation = ForgeDirection.UP;
		color = 0;
		rsMode = RedstoneMode.Ignore;
		sMode = StackMode.Single;
		// Eight filter slots, exposed through getConfiguration().
		item = new AppEngInternalInventory(this, 8);
	}

	@Override
	public void setOrientationBySide(EntityPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		super.setOrientationBySide(player, side, hitX, hitY, hitZ);
		orientation = ForgeDirection.getOrientation( side );

		if ( player.isSneaking() )
			orientation = orientation.getOpposite();

		// Steps one block against the facing, to the block the bus is mounted on, and copies its
		// colour if that block is a coloured ME tile; otherwise the colour is left unchanged.
		WorldCoord pos = new WorldCoord( xCoord, yCoord, zCoord );
		pos.add( orientation, -1 );
		TileEntity te = worldObj.getBlockTileEntity( pos.x, pos.y, pos.z );

		if ( te instanceof IColoredMETile )
		{
			IColoredMETile cmet = (IColoredMETile) te;
			color = cmet.getColor();
		}
	}

	@Override
	public void setPowerStatus(boolean _hasPower)
	{
		super.setPowerStatus(_hasPower);
	}

	@Override
	public int getLightOpacity()
	{
		return 1;
	}

	/**
	 * Draws one plate of the tip. Its centre moves half a block from the block centre toward the
	 * facing, then back by offset; it is 0.076 thick either side along the facing axis and
	 * Thickness across it. Example: facing UP, offset .076 and Thickness .3 give Y 0.848 to 1.0
	 * and X and Z 0.2 to 0.8.
	 */
	public void renderTipPart(Block block, RenderBlocks renderer, float offset, float Thickness, int x, int y, int z)
	{
		renderer.overrideBlockTexture = 14;

		float offX = orientation.offsetX/2.0f;
		float offY = orientation.offsetY/2.0f;
		float offZ = orientation.offsetZ/2.0f;

		float centerX = 0.5f;
		float centerY = 0.5f;
		float centerZ = 0.5f;

		centerX += (orientation.offsetX*(-offset));
		centerY += (orientation.offsetY*(-offset));
		centerZ += (orientation.offsetZ*(-offset));

		float thickX = Math.abs(orientation.offsetX) > 0.1 ? 0.076f : Thickness;
		float thickY = Math.abs(orientation.offsetY) > 0.1 ? 0.076f : Thickness;
		float thickZ = Math.abs(orientation.offsetZ) > 0.1 ? 0.076f : Thickness;

		renderer.setRenderBounds(centerX+offX-thickX, centerY+offY-thickY, centerZ+offZ-thickZ, centerX+offX+thickX, centerY+offY+thickY, centerZ+offZ+thickZ);
		renderer.renderStandardBlock(block, x, y, z);

		// Clears the texture override so later drawing with this renderer uses normal textures.
		renderer.overrideBlockTexture = -1;
	}

	@Override
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		renderer.renderAllFaces = true;

		// color indexes the lit cable texture array, so it must lie within that array's range.
		int cableColor = cableColorTexturesLit[color];

		renderCableAt(.11, world, x, y, z, block, modelId, renderer, cableColor, true, 0);
		renderCableAt(.18, world, x, y, z, block, modelId, renderer, 17, false, .06);

		// Four plates, each set further back and thinner, form a taper that is widest at the
		// facing face.
		renderTipPart( block, renderer, .076f, .3f, x, y, z );
		renderTipPart( block, renderer, .152f, .25f, x, y, z );
		renderTipPart( block, renderer, .22799999f, .20f, x, y, z );
		renderTipPart( block, renderer, .304f, .15f, x, y, z );

		renderer.renderAllFaces = false;
		super.renderWorldBlock(world, x, y, z, block, modelId, renderer);
		return true;
	}

	@Override
	public void readFromNBT(NBTTagCompound nbt)
	{
		super.readFromNBT(nbt);
		color = nbt.getByte("co");
		orientation = ForgeDirection.getOrientation(nbt.getByte("ori"));
		item.readFromNBT( nbt.getCompoundTag("it") );
		// Both modes share one try, so an unknown stored name for either one resets both to their
		// defaults.
		try
		{
			rsMode = RedstoneMode.valueOf(nbt.getString("rsMode"));
			sMode = StackMode.valueOf(nbt.getString("sMode"));
		}
		catch (IllegalArgumentException err)
		{
			rsMode = RedstoneMode.Ignore;
			sMode = StackMode.Single;
		}
	}

	@Override
	public void writeToNBT(NBTTagCompound nbt)
	{
		super.writeToNBT(nbt);
		nbt.setByte("co", (byte) color);
		nbt.setByte("ori", (byte) orientation.ordinal());
		nbt.setString("rsMode", rsMode.toString());
		nbt.setString("sMode", sMode.toString());
		NBTTagCompound it = new NBTTagCompound();
		// An empty compound is still written when there is no filter inventory, so the tag is
		// present for reading.
		if ( item != null )
			item.writeToNBT(it);
		nbt.setTag("it", it);
	}

	@Override
	public int getBlockTextureFromSide(int face)
	{
		return 17;
	}

	@Override
	public boolean isBlockNormalCube()
	{
		return false;
	}

	@Override
	public void setColor(int offset)
	{
		color = offset;
	}

	@Override
	public int getColor()
	{
		return color;
	}

	@Override
	public void handleTilePacket(DataInputStream stream)
	{
		try
		{
			// Fields are read after the superclass data, in the order configureTilePacket writes
			// them: the facing byte, then the colour byte. A read failure returns before
			// markForUpdate.
			super.handleTilePacket(stream);
			orientation = ForgeDirection.getOrientation(stream.readByte());
			color = stream.readByte();
		}
		catch (IOException e)
		{
			return;
		}

		markForUpdate();
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try
		{
			super.configureTilePacket(data);
			data.writeByte( (byte) orientation.ordinal() );
			data.writeByte( (byte) color );
		}
		catch (IOException e)
		{
			return;
		}
	}

	@Override
	public boolean canConnectRedstone(int side)
	{
		return true;
	}

	public AppEngInternalInventory item;
	RedstoneMode rsMode = RedstoneMode.Ignore;
	StackMode sMode = StackMode.Single;
	
	
	public void InputItems()
	{
		if ( isPowered() == false )
			return;

		WorldCoord wc = new WorldCoord(xCoord, yCoord, zCoord);
		wc.add( orientation, 1 );

		// The source is the faced tile entity, accessed from its side that touches this bus; when
		// the adaptor is null, no filter moves anything.
		InventoryAdaptor ia = InventoryAdaptor.getAdaptor(worldObj.getBlockTileEntity( wc.x, wc.y, wc.z ), orientation.getOpposite());
		List options = item.getIMEI().getAvailableItems( new ArrayList() );
		// no filter configured: a null filter accepts any item
		if(options.size()==0)options.add(null);
		
		for (int x = 0; x < options.size(); x++)
		{
			ItemStack filter = (ItemStack) options.get( x );
	
			if ( ia != null )
			{
				// Simulation finds how many matching items could come out, 64 in Stack mode or 1
				// in Single, without removing them.
				ItemStack canGet = ia.simulateRemove(sMode==StackMode.Stack ? 64 : 1, filter);
				IGridInterface gi = getGrid();
				if ( canGet != null && gi != null )
				{
					IMEInventory mei = gi.getCellArray();
					if ( mei == null )
						return;
					
					// calculateItemAddition gives what the network would reject, so Amount is the
					// accepted count. Example: 64 offered with 10 rejected gives 54, which costs
					// 54 energy and removes 54 items.
					ItemStack is = mei.calculateItemAddition( canGet );
					int Amount = canGet.stackSize;
					if ( is != null )
						Amount -= is.stackSize;
					
					if ( Amount > 0 )
					{
						if ( gi.useMEEnergy( Amount, "input bus" ) )
						{
							// Returns after the first successful transfer, so each call moves
							// items for at most one filter.
							gi.signalInput( mei, ia.removeItems( Amount, filter) );
							return;
						}
					}
				}
			}
		}
	}

	@Override
	public void updateEntity()
	{
		super.updateEntity();
		// delay is reset to 5 after each run, so the bus acts on every sixth tick; OnPulse never
		// acts here, only in pulseRedStone.
		if ( delay-- <= 0 )
		{
			if ( rsMode == RedstoneMode.Ignore )
				InputItems();
			else if ( rsMode == RedstoneMode.WhenOff && getRedstoneState() == false )
				InputItems();
			else if ( rsMode == RedstoneMode.WhenOn && getRedstoneState() == true )
				InputItems();
			delay = 5;
		}
	}

	@Override
	protected void pulseRedStone()
	{
		if ( rsMode == RedstoneMode.OnPulse )
			InputItems();
	}

	public void cycleOrientation()
	{
		// Advances the facing to the next of the six directions, wrapping from the last back to
		// the first.
		int o = 1 + orientation.ordinal();
		if ( o >= 6 )
			o = 0;
		orientation = ForgeDirection.getOrientation( o );
	}

	@Override
	public int getPowerDrainPerTick()
	{
		return 1;
	}

	@Override
	public boolean canConnect(ForgeDirection dir)
	{
		// Refuses a connection only on the facing side.
		return dir.ordinal() != orientation.ordinal();
	}
	
	@Override
	public List getConfigurations()
	{
		List l = new ArrayList();
		l.add( "RedstoneMode" );
		l.add( "StackMode" );
		return l;
	}

	@Override
	public String nextConfiguration(String name)
	{		
		if ( name.equals( "RedstoneMode" ) )
			return (rsMode = (RedstoneMode) Platform.nextEnum( rsMode )).toString();
		if ( name.equals( "StackMode" ) )
			return (sMode = (StackMode) Platform.nextEnum( sMode )).toString();
		throw new IllegalArgumentException("Invalid Config name.");
	}

	@Override
	public String setConfiguration(String name, String value)
	{
		// valueOf throws for a value that names no constant; the previous name is returned.
		if ( name.equals( "RedstoneMode" ) )
		{
			String old = rsMode.toString();
			this.rsMode = RedstoneMode.valueOf(value);
			return old;
		}
		if ( name.equals( "StackMode" ) )
		{
			String old = sMode.toString();
			this.sMode = StackMode.valueOf(value);
			return old;
		}
		throw new IllegalArgumentException("Invalid Config name.");
	}

	@Override
	public String getConfiguration(String name)
	{
		if ( name.equals( "RedstoneMode" ) )
			return rsMode.toString();
		if ( name.equals( "StackMode" ) )
			return sMode.toString();
		throw new IllegalArgumentException("Invalid Config name.");
	}

	@SuppressWarnings("rawtypes")
	@Override
	public List getConfiguationOptions(String name)
	{
		// A setting name matching neither option leaves list null and throws.
		Enum[] list = null;
		if ( name.equals( "RedstoneMode" ) )
			list = RedstoneMode.values();
		if ( name.equals( "StackMode" ) )
			list = StackMode.values();

		if ( list != null )
		{
			List out = new ArrayList();
			for (Enum x : list)
				out.add(x.toString());
			return out;
		}
		
		throw new IllegalArgumentException("Invalid Config name.");
	}

	@Override
	public IInventory getConfiguration()
	{
		return item;
	}
}
