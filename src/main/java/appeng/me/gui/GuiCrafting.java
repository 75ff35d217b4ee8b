/*
 * Lets the player choose an amount from 1 to 4096 for the stack in the container's first slot and
 * send a request for it to the server. Six step buttons or typed digits change the count, which is
 * clamped after each change and mirrored in the text field. Begin encodes the stack with that
 * count as compressed NBT and sends it as a custom payload. initGui creates the buttons at one
 * placeholder spot, and the background draw places them on every frame.
 */
package appeng.me.gui;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngPacketHandlerBase;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerCrafting;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.lwjgl.opengl.GL11;

import unnamed.GuiButton;
import unnamed.GuiTextField;
import unnamed.NBTTagCompound;
import unnamed.CompressedStreamTools;
import unnamed.Packet250CustomPayload;
import unnamed.PlayerInventory;
import unnamed.Slot;
import unnamed.ItemStack;

public class GuiCrafting extends AppEngGui
{
	/**
	 * Requested amount; every path that changes it clamps it to 1..4096.
	 */
	int count = 1;

	public GuiCrafting(PlayerInventory inventoryPlayer, IGridTileEntity tileEntity) {
		super( new ContainerCrafting(inventoryPlayer, tileEntity, null));
        ySize = 107;
    }

	private GuiTextField searchField;
    private GuiButton up1;
    private GuiButton up10;
    private GuiButton up64;
    private GuiButton down1;
    private GuiButton down10;
    private GuiButton down64;
    private GuiButton request;
 @Override
 public void initGui()
 {
	 super.initGui();

	 // The field stays focused and cannot lose focus, so typed digits always reach it; it opens
	 // showing the current count.
	 searchField = new GuiTextField(fontRenderer, 12, 56, 59, fontRenderer.FONT_HEIGHT);
	 searchField.setMaxStringLength(15);
	 searchField.setEnableBackgroundDrawing(false);
	 searchField.setVisible(false);
	 searchField.setTextColor(0xffffff);
	 searchField.setVisible(true);
	 searchField.setCanLoseFocus(false);
	 searchField.setFocused(true);
	 searchField.setText( Integer.toString( count ) );

	 buttonList.add(up1 = new GuiButton(1, 238, 94, 42, 20, "+1"));
	 buttonList.add(up10 = new GuiButton(1, 238, 94, 42, 20, "+10"));
	 buttonList.add(up64 = new GuiButton(1, 238, 94, 42, 20, "+64"));

	 buttonList.add(down1 = new GuiButton(1, 238, 94, 42, 20, "-1"));
	 buttonList.add(down10 = new GuiButton(1, 238, 94, 42, 20, "-10"));
	 buttonList.add(down64 = new GuiButton(1, 238, 94, 42, 20, "-64"));

	 buttonList.add(request = new GuiButton(1, 238, 94, 42, 20, "Begin"));
 }

 @Override
 protected void actionPerformed(GuiButton btn)
 {
	 if ( btn == up1 )
	 {
		 count++;
	 }
	 if ( btn == up10 )
	 {
		 // From the starting count of 1 these steps land on round numbers: +10 gives 10 and +64
		 // gives 64, not 11 and 65.
		 count += count == 1 ? 9 : 10;
	 }
	 if ( btn == up64 )
	 {
		 count += count == 1 ? 63 : 64;
	 }

	 if ( btn == down1 )
	 {
		 count--;
	 }
	 if ( btn == down10 )
	 {
		 count -= 10;
	 }
	 if ( btn == down64 )
	 {
		 count -= 64;
	 }
	 // Clamping runs after any button, so 5 minus 10 gives -5, which is raised to 1.
	 if ( count < 1 )
		 count = 1;
	 if ( count > 4096 )
		 count = 4096;

	 searchField.setText( Integer.toString( count ) );

	 if ( btn == request )
	 {
		 ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		 DataOutputStream data = new DataOutputStream( bytes );
		 try {
			// The payload is the request id, the int 1, then the compressed compound's length and
			// bytes; the compound holds the stack under "#0" and its size under "C0".
			data.writeInt( AppEngPacketHandlerBase.PACKET_REQUEST );
			data.writeInt( 1 );

			NBTTagCompound compound = new NBTTagCompound();

			NBTTagCompound stackTag = new NBTTagCompound();

			int isSize = 0;
			// The slot's stack has its size overwritten with the count before it is serialised; an
			// empty slot sends an empty tag and a size of 0.
			ItemStack stack = ((Slot) gci.inventorySlots.get( 0 )).getStack();
			if ( stack != null )
			{
				stack.stackSize = count;
				isSize = stack.stackSize;
				stack.writeToNBT( stackTag );
			}

			compound.setCompoundTag( "#" + 0 , stackTag );
			compound.setInteger("C"+0 , isSize );

			byte[] byteData = CompressedStreamTools.compress(compound);
			data.writeInt( byteData.length  );
			data.write(byteData);

		} catch (IOException e) {
		}

		Packet250CustomPayload packet = new Packet250CustomPayload("AX2AppEng.net",bytes.toByteArray());
		packet.isChunkDataPacket = false;

		PacketDispatcher.sendPacketToServer(packet);
	 }
 }

 protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
 {
     this.fontRenderer.drawString("ME Crafting", 8, 6, 0x404040);
     searchField.drawTextBox();
 }

 @Override
 protected void keyTyped(char typedChar, int keyCode)
 {
     if (this.checkHotkey(keyCode))
     {
         ;
     }
     else
     {
         // Only backspace (char 8) and digits are offered to the field; any other key, or one the
         // field rejects, goes to the base handler.
         if( (typedChar == 8 || Character.isDigit( typedChar ) ) && searchField.textboxKeyTyped(typedChar, keyCode) )
         {
        	 try
        	 {
        		 // If the text does not parse, for example after every digit is deleted, the
        		 // previous count is kept.
        		 count = Integer.valueOf( searchField.getText() );
        	 }
        	 catch(Exception e)
        	 {
        		 ;
        	 }
        	 if ( count < 1 )
    			 count = 1;
    		 // Only the upper clamp rewrites the field, so typing 5000 shows 4096, while a value
    		 // below 1 is clamped in count but left in the field as typed.
    		 if ( count > 4096 )
    		 {
    			 count = 4096;
    			 searchField.setText( ""+count );
    		 }
         }
         else
         {
             super.keyTyped(typedChar, keyCode);
         }
     }
 }


 protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
 {
     int texture = mc.renderEngine.getTexture(AppEngConfiguration.GfxPath("gui/crafting.png"));
     GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
     mc.renderEngine.bindTexture(texture);

     int x = (width - xSize) / 2;
     int y = (height - ySize) / 2;

     // The step buttons form two rows of three at x + 19, x + 69 and x + 119, with the + row at y
     // + 26 and the - row at y + 76.
     up1.xPosition = x + 65 - 46;
     up1.yPosition = y + 8 + 18;

     up10.xPosition = x + 115 - 46;
     up10.yPosition = y + 8 + 18;

     up64.xPosition = x + 165 - 46;
     up64.yPosition = y + 8 + 18;

     down1.xPosition = x + 65 - 46;
     down1.yPosition = y + 58 + 18;

     down10.xPosition = x + 115 - 46;
     down10.yPosition = y + 58 + 18;

     down64.xPosition = x + 165 - 46;
     down64.yPosition = y + 58 + 18;

     request.xPosition = x + 120;
     request.yPosition = y + 51;

     drawTexturedModalRect(x, y, 0, 0, xSize, ySize);
 }


}
