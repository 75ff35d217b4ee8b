/*
 * A storage-level redstone emitter sitting on an ME cable network. On the server, every 21 ticks
 * while powered, it counts either the filter item held in its one-slot inventory or all stored
 * items. It compares that count with configuredLimit and emits redstone on the side opposite its
 * orientation, inverted or not by rsMode. Its state is saved to NBT and sent to clients through
 * tile packets. Rendering draws cable layers and then a torch, which renderTorchAtAngle builds and
 * addVertexWithUV rotates to face the orientation.
 */
package appeng.me.tile;

import appeng.api.WorldCoord;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.IDirectionalMETile;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.ITileIOCable;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEngInternalInventory;
import appeng.common.IAppEngNetworkTile;
import appeng.me.basetiles.TileCableBase;
import appeng.util.IConfigEnum;
import appeng.util.Platform;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.Block;
import unnamed.RenderBlocks;
import unnamed.Tessellator;
import unnamed.EntityPlayer;
import unnamed.EntityPlayerMP;
import unnamed.IInventory;
import unnamed.ItemStack;
import unnamed.NBTTagCompound;
import unnamed.TileEntity;
import unnamed.IBlockAccess;
import net.minecraftforge.common.ForgeDirection;

public class TileLevelEmitter extends TileCableBase implements ITileIOCable, IConfigureableTile, IDirectionalMETile,
        IAppEngNetworkTile, IGridMachine, IColoredMETile
{

	/**
	 * Cable may join on every side except this one, and redstone leaves through its opposite side.
	 */
	ForgeDirection orientation = ForgeDirection.UP;
	/**
	 * Index into cableColorTexturesLit, so it must stay within that array's bounds.
	 */
	int color = 0;
	/**
	 * Ticks left before the next grid poll; updateEntity resets it to 20.
	 */
	int delay = 0;
	/**
	 * Item-count threshold; loading and the set-limit action both clamp it to at least 1.
	 */
	public int configuredLimit = 1;
	/**
	 * The raw comparison result, before rsMode inverts it.
	 */
	boolean currentState;

	/**
	 * Filter slot: if it holds a stack, only that item type is counted, and if it is empty, every
	 * stored item is counted.
	 */
	public AppEngInternalInventory item = new AppEngInternalInventory( this, 1 );

	/**
	 * WhenOn emits while the threshold is met, and WhenOff emits while it is not.
	 */
	static enum RedstoneMode implements IConfigEnum
	{
		WhenOff, WhenOn;

		public IConfigEnum[] getValues()
		{
			return values();
		}
	};

	RedstoneMode rsMode = RedstoneMode.WhenOn;

	@Override
	public void setOrientationBySide(EntityPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		super.setOrientationBySide( player, side, hitX, hitY, hitZ );
		// The clicked face decides the facing, and sneaking reverses it.
		orientation = ForgeDirection.getOrientation( side );
		if ( player.isSneaking() )
			orientation = orientation.getOpposite();

		// Steps one block against the orientation to reach the block the emitter was placed on,
		// and copies its colour if it has one.
		WorldCoord pos = new WorldCoord( xCoord, yCoord, zCoord );
		pos.add( orientation, -1 );
		TileEntity te = worldObj.getBlockTileEntity( pos.x, pos.y, pos.z );
		if ( te instanceof IColoredMETile )
			color = ((IColoredMETile) te).getColor();
	}

	@Override
	public void setPowerStatus(boolean _hasPower)
	{
		super.setPowerStatus( _hasPower );
	}

	@Override
	public int getLightOpacity()
	{
		return 1;
	}

	/**
	 * Rotation centre for addVertexWithUV; renderTorchAtAngle must set it before emitting any
	 * vertex.
	 */
	double cenx;
	double ceny;
	double cenz;

	// Rotates the vertex around the block centre to match the orientation.
	public void addVertexWithUV(double x, double y, double z, double u, double v)
	{
		Tessellator tessellator = Tessellator.instance;
		x -= cenx;
		y -= ceny;
		z -= cenz;

		// UP needs no change, and each other branch swaps and negates axes about the centre. For
		// example, under EAST the torch tip at (0, 0.5, 0) becomes (0.5, 0, 0), pointing toward
		// +x.
		if ( orientation == ForgeDirection.DOWN )
		{
			y = -y;
			z = -z;
		}
		if ( orientation == ForgeDirection.EAST )
		{
			double t = x;
			x = y;
			y = t;
			y = -y;
		}
		if ( orientation == ForgeDirection.WEST )
		{
			double t = x;
			x = -y;
			y = t;
		}
		if ( orientation == ForgeDirection.SOUTH )
		{
			double t = z;
			z = y;
			y = t;
			y = -y;
		}
		if ( orientation == ForgeDirection.NORTH )
		{
			double t = z;
			z = -y;
			y = t;
		}
		x += cenx;
		y += ceny;
		z += cenz;
		tessellator.addVertexWithUV( x, y, z, u, v );
	}

	public void renderTorchAtAngle(double x, double y, double z)
	{
		int icon = 0x22;

		// The offset is 0 while the emitter is outputting power and 16 otherwise, which selects
		// icon 0x22 or 0x32. It uses the same test as isProvidingWeakPower, so the torch look
		// matches the signal.
		int off = (currentState ? rsMode == RedstoneMode.WhenOn : rsMode == RedstoneMode.WhenOff) ? 0 : 16;
		icon += off;

		cenx = x + 0.5;
		ceny = y + 0.5;
		cenz = z + 0.5;
		// The torch is raised 0.4 only after the centre is fixed, so it rotates about the block
		// centre and not about its own base.
		y = y + 0.4;

		// All offsets are zero, so the torch is built upright and any tilt comes only from
		// addVertexWithUV.
		double offZ = 0.0;
		double offY = 0.0;
		double offX = 0.0;

		// Low nibble gives the column and high nibble the row of 16-pixel tiles on a 256-pixel
		// sheet. For 0x22 that is iconX = 32 and iconY = 32, and for 0x32 it is iconX = 32 and
		// iconY = 48.
		int iconX = (icon & 0xf) << 4;
		int iconY = icon & 0xf0;
		float minU = iconX / 256.0F;
		float maxU = (iconX + 15.99F) / 256.0F;
		float minV = iconY / 256.0F;
		float maxV = (iconY + 15.99F) / 256.0F;
		// These fixed offsets select small sub-rectangles of the tile, which the top and bottom
		// caps use.
		double u1 = minU + 0.02734375D;
		double v1 = minV + 0.0234375D;
		double u2 = minU + 0.03515625D;
		double v2 = minV + 0.03125D;
		double u3 = minU + 0.02734375D;
		double v3 = minV + 0.05078125D;
		double u4 = minU + 0.03515625D;
		double v4 = minV + 0.05859375D;

		x += 0.5;
		z += 0.5;
		double x1 = x - 0.5D;
		double x2 = x + 0.5D;
		double z1 = z - 0.5D;
		double z2 = z + 0.5D;
		double w = 0.0625D;
		double h = 0.625D;
		double toff = 0.0D;
		float voff = 0.0F;

		// Only the unlit icon passes this test; its top cap drops by 1/16 block and its texture
		// shifts down one pixel (1/256).
		if ( icon > 0x22 )
		{
			toff = 0.0625D;
			voff = 0.00390625F;
		}
		// Top cap quad at height h.
		addVertexWithUV( x + offX * (1.0D - h) - w, y + h - toff, z + offZ * (1.0D - h) - w, u1, v1 + voff );
		addVertexWithUV( x + offX * (1.0D - h) - w, y + h - toff, z + offZ * (1.0D - h) + w, u1, v2 + voff );
		addVertexWithUV( x + offX * (1.0D - h) + w, y + h - toff, z + offZ * (1.0D - h) + w, u2, v2 + voff );
		addVertexWithUV( x + offX * (1.0D - h) + w, y + h - toff, z + offZ * (1.0D - h) - w, u2, v1 + voff );
		// Bottom cap quad at the torch base.
		addVertexWithUV( x + w + offX, y, z - w + offZ, u4, v3 );
		addVertexWithUV( x + w + offX, y, z + w + offZ, u4, v4 );
		addVertexWithUV( x - w + offX, y, z + w + offZ, u3, v4 );
		addVertexWithUV( x - w + offX, y, z - w + offZ, u3, v3 );

		// Four side quads follow, each a full tile wide and set w from the centre line.
		addVertexWithUV( x - w, y + 1.0D, z1, minU, minV );
		addVertexWithUV( x - w + offX, y + 0.0D, z1 + offZ, minU, maxV );
		addVertexWithUV( x - w + offX, y + 0.0D, z2 + offZ, maxU, maxV );
		addVertexWithUV( x - w, y + 1.0D, z2, maxU, minV );

		addVertexWithUV( x + w, y + 1.0D, z2, minU, minV );
		addVertexWithUV( x + offX + w, y + 0.0D, z2 + offZ, minU, maxV );
		addVertexWithUV( x + offX + w, y + 0.0D, z1 + offZ, maxU, maxV );
		addVertexWithUV( x + w, y + 1.0D, z1, maxU, minV );

		addVertexWithUV( x1, y + 1.0D, z + w, minU, minV );
		addVertexWithUV( x1 + offX, y + 0.0D, z + w + offZ, minU, maxV );
		addVertexWithUV( x2 + offX, y + 0.0D, z + w + offZ, maxU, maxV );
		addVertexWithUV( x2, y + 1.0D, z + w, maxU, minV );

		addVertexWithUV( x2, y + 1.0D, z - w, minU, minV );
		addVertexWithUV( x2 + offX, y + 0.0D, z - w + offZ, minU, maxV );
		addVertexWithUV( x1 + offX, y + 0.0D, z - w + offZ, maxU, maxV );
		addVertexWithUV( x1, y + 1.0D, z - w, maxU, minV );
	}

	@Override
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId,
			RenderBlocks renderer)
	{
		// Set for the cable passes and cleared before the base renderer runs.
		renderer.renderAllFaces = true;

		int cableColor = cableColorTexturesLit[color];

		// A thin cable in the tile's colour, then two thicker layers using texture 17.
		renderCableAt( 0.11, world, x, y, z, block, modelId, renderer, cableColor, true, 0.0 );
		renderCableAt( 0.18, world, x, y, z, block, modelId, renderer, 17, false, 0.06 );
		renderCableAt( 0.18, world, x, y, z, block, modelId, renderer, 17, true, 0.07 );

		Tessellator tess = Tessellator.instance;
		// The torch is written straight to the tessellator, so brightness and colour must be set
		// here first.
		tess.setBrightness( block.getMixedBrightnessForBlock( world, x, y, z ) );
		tess.setColorOpaque_F( 1.0F, 1.0F, 1.0F );

		renderTorchAtAngle( x, y, z );

		renderer.renderAllFaces = false;
		super.renderWorldBlock( world, x, y, z, block, modelId, renderer );
		return true;
	}

	@Override
	public void readFromNBT(NBTTagCompound tag)
	{
		super.readFromNBT( tag );
		color = tag.getByte( "co" );
		orientation = ForgeDirection.getOrientation( tag.getByte( "ori" ) );
		item.readFromNBT( tag.getCompoundTag( "it" ) );
		configuredLimit = tag.getInteger( "configuredLimit" );
		currentState = tag.getBoolean( "currentState" );

		// Keeps loaded data to the same minimum of 1 that the set-limit action enforces.
		if ( configuredLimit < 1 )
			configuredLimit = 1;

		// valueOf throws for any stored name that is not a constant, so such data falls back to
		// WhenOn.
		try
		{
			rsMode = RedstoneMode.valueOf( tag.getString( "rsMode" ) );
		}
		catch (IllegalArgumentException err)
		{
			rsMode = RedstoneMode.WhenOn;
		}
	}

	@Override
	public void writeToNBT(NBTTagCompound tag)
	{
		super.writeToNBT( tag );
		tag.setByte( "co", (byte) color );
		tag.setByte( "ori", (byte) orientation.ordinal() );
		// The mode is stored by name, while the orientation is stored by ordinal byte.
		tag.setString( "rsMode", rsMode.toString() );
		tag.setInteger( "configuredLimit", configuredLimit );
		tag.setBoolean( "currentState", currentState );

		NBTTagCompound itemTag = new NBTTagCompound();
		if ( item != null )
			item.writeToNBT( itemTag );
		tag.setCompoundTag( "it", itemTag );
	}

	@Override
	public int getBlockTextureFromSide(int side)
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
			super.handleTilePacket( stream );
			// Fields are read in the exact order configureTilePacket writes them: orientation,
			// colour, limit, state, mode.
			orientation = ForgeDirection.getOrientation( stream.readByte() );
			int newColor = stream.readByte();
			// An out-of-range colour or mode index is ignored and the previous value kept.
			if ( newColor >= 0 && newColor < cableColorTexturesLit.length )
				color = newColor;
			configuredLimit = stream.readInt();
			currentState = stream.readBoolean();
			int mode = stream.readInt();
			RedstoneMode[] modes = RedstoneMode.values();
			if ( mode >= 0 && mode < modes.length )
				rsMode = modes[mode];
		}
		catch (IOException e)
		{
			// A truncated packet returns before markForUpdate, leaving any fields already read in
			// place.
			return;
		}
		markForUpdate();
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try
		{
			super.configureTilePacket( data );
			data.writeByte( (byte) orientation.ordinal() );
			data.writeByte( (byte) color );
			data.writeInt( configuredLimit );
			data.writeBoolean( currentState );
			data.writeInt( rsMode.ordinal() );
		}
		catch (IOException e)
		{
			return;
		}
	}

	@Override
	public void updateEntity()
	{
		super.updateEntity();
		// Only the server computes state, and clients receive it through packets.
		if ( Platform.isClient() )
			return;

		if ( !hasPower )
			return;

		boolean oldState = currentState;

		ItemStack target = item.getStackInSlot( 0 );
		// Post-decrement: when delay is 0 the poll runs and delay becomes 20, and after 20 more
		// ticks it reaches 0 again, so polls are 21 ticks apart. Without a grid, delay keeps
		// decreasing and the poll runs as soon as a grid appears.
		if ( delay-- <= 0 && getGrid() != null )
		{

			// Stays false unless an inventory exists and meets the limit; for example, with a
			// limit of 64, 70 items give true and 63 give false.
			currentState = false;
			IMEInventory inv = getGrid().getCellArray();
			if ( inv != null )
			{
				if ( target != null )
					currentState = inv.countOfItemType( target ) >= configuredLimit;
				else
					currentState = inv.storedItemCount() >= configuredLimit;
			}
			delay = 20;
		}

		// Only a change resyncs clients and updates neighbouring redstone.
		if ( currentState != oldState )
		{
			markForUpdate();
			notifyNeightbors();
		}
	}

	@Override
	public boolean canConnectRedstone(int side)
	{
		return side == orientation.getOpposite().ordinal();
	}

	@Override
	public boolean isProvidingWeakPower(int s)
	{
		if ( orientation.getOpposite().ordinal() == s )
			return currentState ? rsMode == RedstoneMode.WhenOn : rsMode == RedstoneMode.WhenOff;

		// A side of -1 also reports the output.
		if ( s == -1 )
			return currentState ? rsMode == RedstoneMode.WhenOn : rsMode == RedstoneMode.WhenOff;

		return false;
	}

	public void cycleOrientation()
	{
		// Steps through the six ordinals and wraps 5 back to 0.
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
		return dir.ordinal() != orientation.ordinal();
	}

	@Override
	public List getConfigurations()
	{
		List names = new ArrayList();
		names.add( "RedstoneMode" );
		return names;
	}

	@Override
	public String nextConfiguration(String name)
	{
		if ( name.equals( "RedstoneMode" ) )
		{
			// Assigns the next mode and returns its name.
			return (this.rsMode = (RedstoneMode) Platform.nextEnum( this.rsMode )).toString();
		}
		throw new IllegalArgumentException( "Invalid Config name." );
	}

	@Override
	public String setConfiguration(String name, String value)
	{
		if ( name.equals( "RedstoneMode" ) )
		{
			String old = this.rsMode.toString();
			// valueOf throws for an unknown value, leaving the old mode in place. Neighbours are
			// notified so the output changes at once, and the previous name is returned.
			this.rsMode = RedstoneMode.valueOf( value );
			this.notifyNeightbors();
			return old;
		}
		throw new IllegalArgumentException( "Invalid Config name." );
	}

	@Override
	public String getConfiguration(String name)
	{
		if ( name.equals( "RedstoneMode" ) )
		{
			return this.rsMode.toString();
		}
		throw new IllegalArgumentException( "Invalid Config name." );
	}

	@Override
	public List getConfiguationOptions(String name)
	{
		// RedstoneMode is the only name known here; any other throws.
		Enum[] list = null;
		if ( name.equals( "RedstoneMode" ) )
			list = RedstoneMode.values();

		if ( list != null )
		{
			List out = new ArrayList();
			for (Enum x : list)
				out.add( x.toString() );
			return out;
		}

		throw new IllegalArgumentException( "Invalid Config name." );
	}

	@Override
	public IInventory getConfiguration()
	{
		return item;
	}

	@Override
	public void actionHandler(EntityPlayerMP player, int action, DataInputStream stream)
	{
		try
		{
			// Only the set-limit action is handled, and other action codes are ignored.
			switch (action)
			{
				case ACTION_SET_LIMIT:
					// If the read fails, the exception is swallowed before assignment and the
					// limit stays as it was.
					configuredLimit = stream.readInt();
					if ( configuredLimit < 1 )
						configuredLimit = 1;
					markForUpdate();
					break;
			}
		}
		catch (IOException e)
		{
		}
	}
}
