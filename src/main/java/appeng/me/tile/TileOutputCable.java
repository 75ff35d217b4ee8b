/*
 * Export bus on an ME grid. Every sixth tick, if its redstone mode allows and it is powered, it
 * walks its configured slots in order and stops after the first successful extraction. Depending
 * on the stack mode, a slot's item is either extracted from the grid's cell array and put into the
 * inventory the bus faces, or turned into crafting requests to the controller. orientation picks
 * both the target block and the one side that refuses cables. orientation, color, both modes and
 * the config slots are saved to NBT; orientation and color also go through the tile packet.
 */
package appeng.me.tile;

import appeng.api.WorldCoord;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.IDirectionalMETile;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IPushable;
import appeng.api.me.tiles.ITileIOCable;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEngInternalInventory;
import appeng.common.IAppEngNetworkTile;
import appeng.me.basetiles.TileCableBase;
import appeng.me.crafting.CraftRequest;
import appeng.me.crafting.CraftingManager;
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
import unnamed.TileEntity;
import unnamed.RenderBlocks;
import unnamed.NBTTagCompound;
import unnamed.IInventory;
import unnamed.EntityPlayer;
import unnamed.ItemStack;
import unnamed.IBlockAccess;

public class TileOutputCable extends TileCableBase implements 
		IPushable, ITileIOCable, IConfigureableTile, IAppEngNetworkTile, IGridMachine, IDirectionalMETile, IColoredMETile
{
    /**
     * The bus faces this way: the target inventory is one block along it, and canConnect refuses
     * cables only on this side.
     */
    ForgeDirection orientation;

    /**
     * Each grid assignment replaces craftingManager, so OutputItems checks isCrafting against a
     * manager created for the current grid.
     */
    @Override
    public void setGrid(IGridInterface gi) {
    	super.setGrid(gi);
    	craftingManager = new CraftingManager();
    }
    
    CraftingManager craftingManager;
    
    /**
     * Starts facing up with color 0 and redstone ignored, with eight configuration slots that name
     * what to export; sMode starts as Single from its field initializer.
     */
    public TileOutputCable()
    {
        orientation = ForgeDirection.UP;
        color = 0;
        rsMode = RedstoneMode.Ignore;
        item = new AppEngInternalInventory(this,8);
        craftingManager = new CraftingManager();
    }

    @Override
    public int getLightValue(){return 0;}
    
    @Override
    public int getLightOpacity(){        return 1;    }

    @Override
    public void setOrientationBySide(EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
    	super.setOrientationBySide(player, side, hitX, hitY, hitZ);
        // Faces the clicked side, and is reversed when player.isSneaking() holds.
        orientation = ForgeDirection.getOrientation(side);

        if (player.isSneaking())
            orientation = orientation.getOpposite();

        // take the color of the tile this cable is attached to
        WorldCoord pos = new WorldCoord(xCoord, yCoord, zCoord);
        // Steps one block against orientation, to the block behind the bus: with orientation UP
        // this looks at the block below, opposite the side it exports to.
        pos.add(orientation, -1);
        TileEntity te = this.worldObj.getBlockTileEntity(pos.x, pos.y, pos.z);
        // A neighbour that is not an IColoredMETile leaves color unchanged.
        if ( te instanceof IColoredMETile )
        	color = ((IColoredMETile)te).getColor();
    }

    int color;

    /**
     * Draws one tip box. It is thin (half-size 0.076) along the facing axis and thickness across
     * it, centered half a block out along orientation and pulled back by offset. For UP with
     * offset 0.076 and thickness 0.10, y spans 0.848 to 1.0 and x, z span 0.4 to 0.6.
     */
    public void renderTipPart(Block block, RenderBlocks renderer, float offset, float thickness, int x, int y, int z) {
        renderer.overrideBlockTexture = 0x0e;

        float offX = orientation.offsetX / 2.0f;
        float offY = orientation.offsetY / 2.0f;
        float offZ = orientation.offsetZ / 2.0f;
        float centerX = 0.5f;
        float centerY = 0.5f;
        float centerZ = 0.5f;

        centerX += (orientation.offsetX * (-offset));
        centerY += (orientation.offsetY * (-offset));
        centerZ += (orientation.offsetZ * (-offset));

        // Direction offsets are -1, 0 or 1, so the test above .1 picks out the facing axis.
        float thickX = Math.abs(orientation.offsetX) > .1 ? 0.076f : thickness;
        float thickY = Math.abs(orientation.offsetY) > .1 ? 0.076f : thickness;
        float thickZ = Math.abs(orientation.offsetZ) > .1 ? 0.076f : thickness;

        renderer.setRenderBounds(centerX + offX - thickX, centerY + offY - thickY, centerZ + offZ - thickZ, centerX + offX + thickX, centerY + offY + thickY, centerZ + offZ + thickZ);
        renderer.renderStandardBlock(block, x, y, z);

        // Restores -1 so the texture override does not carry into later rendering.
        renderer.overrideBlockTexture = -1;
    }

    @Override
    public boolean canConnectRedstone(int side)
    {
        return true;
    }

    @Override
    public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer) {
        renderer.renderAllFaces = true;
        
      
        // color indexes the lit cable textures for the inner cable; the outer shell is drawn with
        // a fixed texture.
        int cableColor = this.cableColorTexturesLit[color];

        this.renderCableAt(0.11, world, x, y, z, block, modelId, renderer, cableColor, true, 0.00);
        this.renderCableAt(0.18, world, x, y, z, block, modelId, renderer, 0x11, false, 0.06);

        // Each box is pulled back 0.076 more and is wider; the last, at offset 0.304 with
        // half-width 0.25, sits nearest the center, so the tip narrows toward the facing side.
        renderTipPart(block, renderer, (float) 0.076, 0.10f, x, y, z);
        renderTipPart(block, renderer, (float) 0.076*2, 0.15f, x, y, z);
        renderTipPart(block, renderer, (float) 0.076*3, 0.20f, x, y, z);
        renderTipPart(block, renderer, (float) 0.076*4, 0.25f, x, y, z);
        
        renderer.renderAllFaces = false;
        super.renderWorldBlock(world, x, y, z, block, modelId, renderer);

        return true;
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        // Keys match writeToNBT.
        color = nbt.getByte("co");
        orientation = ForgeDirection.getOrientation(nbt.getByte("ori"));
        item.readFromNBT(nbt.getCompoundTag("it"));

        try
        {
        	// Both mode strings are parsed in one try, so if either name is unknown, both reset to
        	// Ignore and Single.
        	rsMode = RedstoneMode.valueOf( nbt.getString("rsMode") );
        	sMode = StackMode.valueOf( nbt.getString("sMode") );
        }
        catch ( IllegalArgumentException err )
        {
        	rsMode =  RedstoneMode.Ignore;
        	sMode = StackMode.Single;
        }
    }

    @Override
    public void writeToNBT(NBTTagCompound nbt) {
        super.writeToNBT(nbt);
        nbt.setByte("co", (byte) color);
        nbt.setByte("ori", (byte) orientation.ordinal());
        nbt.setString("rsMode", rsMode.toString() );
        nbt.setString("sMode", sMode.toString() );

        NBTTagCompound it = new NBTTagCompound();
        // An empty compound is written when item is null, so the it tag is present in every saved
        // tile.
        if ( item != null)
        	item.writeToNBT(it);
        nbt.setCompoundTag("it", it);
    }

    @Override
    public int getBlockTextureFromSide(int side) {
        return 17;
    }

    @Override
    public boolean isBlockNormalCube()
    {
        return false;
    }

    @Override
    public void setColor(int offset) {
        color = offset;
    }

    @Override
    public int getColor() {
        return color;
    }

    /**
     * Reads orientation then color after the base fields, in the order configureTilePacket writes
     * them; an IOException is swallowed and leaves the remaining fields as they were.
     */
    @Override
    public void handleTilePacket(DataInputStream stream)
    {
        try
        {
            super.handleTilePacket(stream);
            orientation = ForgeDirection.getOrientation(stream.readByte());
            color = (int) stream.readByte();
        }
        catch (IOException e)
        {
        }
    }

    @Override
    public void configureTilePacket(DataOutputStream data)
    {
        try
        {
            super.configureTilePacket(data);
            data.writeByte((byte) orientation.ordinal());
            data.writeByte((byte) color);
        }
        catch (IOException e)
        {
        }
    }

    /**
     * Runs only while powered. For each filled slot it asks for one item (Single) or a full stack
     * (Stack), then trims the request by what simulateAdd says the target rejects: a Stack request
     * of 64 with 40 rejected becomes 24. Slots where craftingManager.isCrafting reports true are
     * skipped. The crafting modes queue requests and move on to the next slot; the other modes
     * extract, pay power and insert.
     */
    public void OutputItems()
    {
    	if ( !isPowered() )
    		return;
    	
    	for (int x = 0; x < item.getSizeInventory(); x++ )
			{
    			ItemStack itstck = item.getStackInSlot(x);
				if ( itstck != null )
				{
					WorldCoord wc = new WorldCoord(xCoord, yCoord, zCoord);
					wc.add(orientation, 1);
					
					InventoryAdaptor ia = InventoryAdaptor.getAdaptor(worldObj.getBlockTileEntity(wc.x, wc.y, wc.z), orientation.getOpposite());

					if (ia != null)
					{
						ItemStack willAdd = itstck.copy();
						// Single moves one item per call; Stack moves itstck.getMaxStackSize().
						willAdd.stackSize = sMode == StackMode.Stack ? itstck.getMaxStackSize() : 1;

						ItemStack canGet = ia.simulateAdd( willAdd );
						
						IGridInterface gi = getGrid();
						// A missing grid ends the whole pass, not just this slot.
						if ( gi == null )
							return;

						TileController tc = (TileController)gi.getController();

						if ( !craftingManager.isCrafting(willAdd) )
						{
							if ( canGet != null )
								willAdd.stackSize -= canGet.stackSize;
						
							if ( willAdd.stackSize > 0 )
							{
								// CraftOnly asks the controller for getCraftAmount and, if it
								// gives a stack, registers the pushed request and its prerequisite
								// requests with craftingManager.
								if ( sMode == StackMode.CraftOnly )
								{
									willAdd = tc.getCraftAmount(willAdd);
									if ( willAdd != null )
									{
										CraftRequest cr =(CraftRequest)  tc.pushRequest(willAdd, this, true );
										cr.requestedPreReqs( tc.craftingRequest(willAdd, true) );
										craftingManager.requestedPreReqs(cr);
									}
								}
								else if ( sMode == StackMode.Craft )
								{
									if ( willAdd != null )
									{
										// Craft pushes the request with an extra true flag and
										// records it; neither crafting mode takes anything from
										// storage.
										craftingManager.requestedPreReqs( tc.pushRequest(willAdd, this, true, true ) );
									}
								}
								else if ( willAdd.stackSize > 0 )
								{
									// A missing cell array ends the pass.
									IMEInventory mei = gi.getCellArray();
									if ( mei == null )
										return;
									
									ItemStack is = mei.extractItems(willAdd);
									
									if ( is != null )
									{
										// usePowerForAddition returns how many items the power
										// covers. If 24 are extracted with power for 10, 14 go
										// back into the cells and 10 go on; with power for none,
										// nothing is inserted.
										int allowItems = gi.usePowerForAddition( is.stackSize );

										// return what the available power can't move
										if ( allowItems < is.stackSize )
										{
											ItemStack addBack = is.copy();
											addBack.stackSize = is.stackSize - allowItems;
											is.stackSize = allowItems;
											mei.addItems(addBack);
											if ( is.stackSize == 0 )
												is = null;
										}
										
										if ( is != null )
										{
											ia.addItems( is );
										}
										
										// Once anything was extracted, no further slots are tried
										// this pass.
										return;
									}
		                            
		                        }
	                        }								
						}
					}
				}
			}
	}

	/**
	 * Tick countdown that spaces out export passes in updateEntity.
	 */
	int delay = 0;

    /**
     * Configuration slots naming what to export; getConfiguration() returns it and NBT stores it
     * under it.
     */
    public AppEngInternalInventory item;

    @Override
    public void updateEntity()
    {
    	super.updateEntity();
        // The decrement happens after the comparison. After the reset to 5, the test fails for
        // five ticks and passes on the sixth, and the reset happens whether or not the redstone
        // mode allowed a pass.
        if (delay-- <= 0) {
            // OnPulse matches none of these branches; that mode exports only through
            // pulseRedStone.
            if (rsMode == RedstoneMode.Ignore) {
            	OutputItems(); 
            } else if (rsMode == RedstoneMode.WhenOff && !getRedstoneState()) {
            	OutputItems();
            } else if (rsMode == RedstoneMode.WhenOn && getRedstoneState()) {
            	OutputItems();
            }

            delay = 5;
        }
    }

    @Override
    protected void pulseRedStone()
    {
        if (rsMode == RedstoneMode.OnPulse)
        {
        	OutputItems();
        }
    }

    /**
     * Steps through the six directions by ordinal and wraps to 0 before reaching UNKNOWN at
     * ordinal 6.
     */
    public void cycleOrientation() {
        int o = 1 + orientation.ordinal();
        if (o >= 6)
            o = 0;
        orientation = ForgeDirection.getOrientation(o);
    }

    @Override
    public boolean canConnect(ForgeDirection dir)
    {
        // Cables may join on every side except the facing one, where the target inventory sits.
        return dir.ordinal() != orientation.ordinal();
    }

    @Override
	public int getPowerDrainPerTick() {
		return 1;
	}

    /**
     * Constant names are what NBT and the configuration methods store and exchange; a name that no
     * longer parses makes readFromNBT fall back to the defaults.
     */
    enum RedstoneMode implements IConfigEnum
    {
        Ignore, WhenOff, WhenOn, OnPulse;

		@Override
		public appeng.util.IConfigEnum[] getValues() {
			return RedstoneMode.values();
		}
    }
    
    /**
     * Single and Stack set how many items one export request asks for; Craft and CraftOnly request
     * crafting instead of extracting.
     */
    enum StackMode implements IConfigEnum
    {
    	Single, Stack, Craft, CraftOnly;

		@Override
		public appeng.util.IConfigEnum[] getValues() {
			return StackMode.values();
		}
    }

    RedstoneMode rsMode = RedstoneMode.Ignore;
    StackMode sMode = StackMode.Single;

	/**
	 * These two names are the only keys the other configuration methods accept; any other name
	 * throws IllegalArgumentException.
	 */
	@Override
	public List getConfigurations() {
		List l = new ArrayList();
		l.add("RedstoneMode");
		l.add("StackMode");
		return l;
	}

	@Override
	public String nextConfiguration(String name) {
		if ( name.equals("RedstoneMode") )
		{
			rsMode = (RedstoneMode) Platform.nextEnum(rsMode);
			return rsMode.toString();
		}
		
		if ( name.equals("StackMode") )
		{
			sMode = (StackMode) Platform.nextEnum(sMode);
			return sMode.toString();
		}
		
		throw new IllegalArgumentException("Invalid Config name.");
	}

	@Override
	public String setConfiguration(String name, String value) {
		if ( name.equals("RedstoneMode") )
		{
			String old = rsMode.toString();
			// valueOf throws IllegalArgumentException for an unknown value before the assignment,
			// so rsMode stays unchanged; on success the previous name is returned.
			rsMode = RedstoneMode.valueOf(value);
			return old;
		}
		
		if ( name.equals("StackMode") )
		{
			String old = sMode.toString();
			sMode = StackMode.valueOf(value);
			return old;
		}
		
		throw new IllegalArgumentException("Invalid Config name.");
	}

	@Override
	public String getConfiguration(String name) {
		if ( name.equals("RedstoneMode") )
			return rsMode.toString();

		if ( name.equals("StackMode") )
			return sMode.toString();
		
		throw new IllegalArgumentException("Invalid Config name.");
	}

	/**
	 * Returns constant names in declaration order, e.g. Ignore, WhenOff, WhenOn, OnPulse for
	 * RedstoneMode.
	 */
	@Override
	public List getConfiguationOptions(String name) {
		Enum[] list = null;
		
		if ( name.equals("RedstoneMode") )
			list = RedstoneMode.values();

		if ( name.equals("StackMode") )
			list = StackMode.values();
		
		if ( list != null )
		{
			List out = new ArrayList();
			for (Enum x : list )
				out.add( x.toString() );
			
			return out;
		}
		
		throw new IllegalArgumentException("Invalid Config name.");
	}

	@Override
	public IInventory getConfiguration() {
		return item;
	}
	
	
	/**
	 * True only when simulateAdd on the facing inventory reports no leftover, so a stack that only
	 * partly fits is refused. A null item, or no adaptable inventory ahead, gives false.
	 */
	@Override
	public boolean canPushItem(ItemStack out) {
        if (out == null)
            return false;

        WorldCoord wc = new WorldCoord(xCoord, yCoord, zCoord);
        wc.add(orientation, 1);

        InventoryAdaptor ia = InventoryAdaptor.getAdaptor(worldObj.getBlockTileEntity(wc.x, wc.y, wc.z), orientation.getOpposite());

        if (ia != null)
        {
            return ia.simulateAdd(out) == null;
        }

		return false;
	}

    /**
     * Charges power before inserting. It returns what was not delivered: the unpaid part plus
     * addItems' leftover, or null when everything went in. For 20 items with power for 15 and room
     * for 12, it returns 5 + 3 = 8. The caller's stack is trimmed in place to the paid amount, and
     * with no adaptable inventory ahead, out comes back whole.
     */
    @Override
    public ItemStack pushItem(ItemStack out)
    {
        if (out == null)
            return null;

        WorldCoord wc = new WorldCoord(xCoord, yCoord, zCoord);
        wc.add(orientation, 1);

        InventoryAdaptor ia = InventoryAdaptor.getAdaptor(worldObj.getBlockTileEntity(wc.x, wc.y, wc.z), orientation.getOpposite());

        if (ia != null)
        {
            ItemStack returnValue = out.copy();
            IGridInterface gi = getGrid();
            int allowItems =  gi.usePowerForAddition( out.stackSize );

            if ( allowItems < out.stackSize )
            {
                out.stackSize = allowItems;
                returnValue.stackSize -= allowItems;
            }
            else
            	returnValue.stackSize = 0;

            if ( out.stackSize > 0 )
            	out = ia.addItems( out );

            if ( out != null )
            	returnValue.stackSize += out.stackSize;

            if ( returnValue.stackSize == 0 )
            	return null;

            return returnValue;
        }

        return out;
    }


}
