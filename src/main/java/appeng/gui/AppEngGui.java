/*
 * Base container screen that adds raised-depth icon and item drawing, hover tooltips for image
 * buttons, per-slot rendering rules and server-side click handling. drawScreen draws the normal
 * screen first, then looks through buttonList for a GuiImgButton under the cursor and passes its
 * name and value to drawTooltip. drawSlot temporarily replaces the shared itemRender field with
 * the AppEngRenderItem built in the constructor for some slot types, and tints other slots red
 * when their stack is not valid there. handleMouseClick turns clicks on two slot types into
 * packets built by the container, but only when that container is an AppEngContainer.
 */
package appeng.gui;

import appeng.api.Util;
import appeng.api.me.util.IAssemblerPattern;
import appeng.common.AppEngRenderItem;
import appeng.slot.SlotCraftingTerminal;
import appeng.slot.SlotDisabled;
import appeng.slot.SlotInaccessable;
import appeng.slot.SlotInaccessableHD;
import appeng.slot.SlotME;
import appeng.slot.SlotOutput;
import appeng.slot.SlotValidEncodedPattern;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.network.PacketDispatcher;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import unnamed.Container;
import unnamed.Packet250CustomPayload;
import unnamed.GuiContainer;
import unnamed.ItemStack;
import unnamed.RenderHelper;
import unnamed.RenderItem;
import unnamed.Slot;

public abstract class AppEngGui extends GuiContainer
{

	public Container gci;

	public void drawIcon(int x, int y, int iconIndex)
	{
		// zLevel is raised so the icon draws above the background, then reset to 0 so later
		// drawing is not lifted too.
		this.zLevel = 100.0F;
		// The icon sheet is 16 cells wide with 16-pixel cells. For example, index 35 gives row 2
		// and column 3, so the texture origin is (48, 32). Integer division already truncates, so
		// the floor call changes nothing.
		int uv_y = (int) Math.floor(iconIndex / 16);
		int uv_x = iconIndex - uv_y * 16;
		this.drawTexturedModalRect(x, y, uv_x * 16, uv_y * 16, 16, 16);
		this.zLevel = 0.0F;
	}

	public void drawItem(int x, int y, ItemStack stack)
	{
		this.zLevel = 100.0F;
		itemRender.zLevel = 100.0F;
		itemRender.renderItemAndEffectIntoGUI(fontRenderer, mc.renderEngine, stack, x, y);
		itemRender.zLevel = 0.0F;
		this.zLevel = 0.0F;
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
		super.drawScreen(mouseX, mouseY, partialTicks); // draw buttons
		for (Object button : buttonList)
		{
			if (button instanceof GuiImgButton)
			{
				int x = ((GuiImgButton) button).xPosition;
				int y = ((GuiImgButton) button).yPosition;

				// show the button's tooltip while the mouse is over it
				if (x < mouseX && x + 16 > mouseX && y < mouseY && y + 16 > mouseY && ((GuiImgButton) button).DisplayName != null)
				{
					// The tooltip is anchored 8 pixels right and 4 down from the button corner,
					// with DisplayValue shown as the second line.
					this.drawTooltip(x + 8, y + 4, 0, ((GuiImgButton) button).DisplayName + "\n" + ((GuiImgButton) button).DisplayValue);
				}
			}
		}
	}

	public void drawTooltip(int x, int y, int forceWidth, String Msg)
	{
		GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		RenderHelper.disableStandardItemLighting();
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		// Each newline starts a new line. The box width is the widest line, unless forceWidth is
		// positive.
		String[] lines = Msg.split("\n");
		if (lines.length > 0)
		{
			int maxWidth = 0;
			int lineIndex;
			int width;
			for (lineIndex = 0; lineIndex < lines.length; ++lineIndex)
			{
				width = fontRenderer.getStringWidth(lines[lineIndex]);
				if (width > maxWidth)
				{
					maxWidth = width;
				}
			}

			final int left = x + 12;
			int top = y - 12;
			// The height is 8 for the first line, plus a 2-pixel gap after the title and 10 for
			// each further line. For example, 3 lines give 8 + 2 + 20 = 30, which matches the
			// steps in the drawing loop below.
			int textHeight = 8;
			if (lines.length > 1)
			{
				textHeight += 2 + (lines.length - 1) * 10;
			}

			// If the box would run past the bottom of the screen (guiTop converts the relative top
			// to screen space), it is moved up so it ends 6 pixels above the edge.
			if (guiTop + top + textHeight + 6 > this.height)
			{
				top = this.height - textHeight - this.guiTop - 6;
			}

			if (forceWidth > 0)
			{
				maxWidth = forceWidth;
			}

			this.zLevel = 300.0F;
			itemRender.zLevel = 300.0F;
			int backgroundColor = 0xf0100010;
			this.drawGradientRect(left - 3, top - 4, left + maxWidth + 3, top - 3, backgroundColor, backgroundColor);
			this.drawGradientRect(left - 3, top + textHeight + 3, left + maxWidth + 3, top + textHeight + 4, backgroundColor, backgroundColor);
			this.drawGradientRect(left - 3, top - 3, left + maxWidth + 3, top + textHeight + 3, backgroundColor, backgroundColor);
			this.drawGradientRect(left - 4, top - 3, left - 3, top + textHeight + 3, backgroundColor, backgroundColor);
			this.drawGradientRect(left + maxWidth + 3, top - 3, left + maxWidth + 4, top + textHeight + 3, backgroundColor, backgroundColor);
			int borderColor = 0x505000ff;
			// This halves each RGB channel and keeps the alpha. The 0xfefefe mask clears each
			// channel's low bit so the shift cannot spill into the next channel.
			int borderShade = (borderColor & 0xfefefe) >> 1 | borderColor & 0xff000000;
			this.drawGradientRect(left - 3, top - 3 + 1, left - 3 + 1, top + textHeight + 3 - 1, borderColor, borderShade);
			this.drawGradientRect(left + maxWidth + 2, top - 3 + 1, left + maxWidth + 3, top + textHeight + 3 - 1, borderColor, borderShade);
			this.drawGradientRect(left - 3, top - 3, left + maxWidth + 3, top - 3 + 1, borderColor, borderColor);
			this.drawGradientRect(left - 3, top + textHeight + 2, left + maxWidth + 3, top + textHeight + 3, borderShade, borderShade);

			for (int lineNumber = 0; lineNumber < lines.length; ++lineNumber)
			{
				String line = lines[lineNumber];

				// The title line gets formatting code f and the other lines get code 7, each added
				// as a section-sign prefix.
				if (lineNumber == 0)
				{
					// bright white for title color.
					line = "\u00a7" + Integer.toHexString(15) + line;
				}
				else
				{
					line = "\u00a77" + line;
				}

				// A colour of -1 is opaque white; the prefixed codes set the visible colour.
				fontRenderer.drawString(line, left, top, -1);

				if (lineNumber == 0)
				{
					top += 2;
				}

				top += 10;
			}

			this.zLevel = 0.0F;
			itemRender.zLevel = 0.0F;
		}
	}

	/**
	 * This wraps the default itemRender and is used only while drawing SlotME or
	 * SlotInaccessableHD slots.
	 */
	AppEngRenderItem aeri;

	@Override
	protected void drawSlot(Slot slot)
	{
		if (slot instanceof SlotME || slot instanceof SlotInaccessableHD)
		{
			RenderItem out = this.itemRender;
			// The swap makes super.drawSlot use aeri. The original renderer is restored after the
			// call even when an exception is caught, because the catch does not rethrow.
			this.itemRender = this.aeri;
			try
			{
				super.drawSlot(slot);
			}
			catch (Exception err)
			{
				FMLLog.severe("[AppEng] AE prevented crash while drawing slot: " + err.toString(), new Object[] {});
			}

			this.itemRender = out;
			return;
		}

		try
		{
			ItemStack slotStack = slot.getStack();
			if (slotStack != null)
			{
				// Slots of these listed types count as valid whatever isItemValid returns.
				boolean isValid = slot.isItemValid(slotStack) || slot instanceof SlotCraftingTerminal || slot instanceof SlotOutput || slot instanceof SlotDisabled || slot instanceof SlotInaccessable;

				if (isValid && slot instanceof SlotValidEncodedPattern)
				{
					try
					{
						// An encoded-pattern slot is valid only if its pattern resolves, is
						// encoded and is craftable by the player. Any exception leaves it invalid.
						isValid = false;
						IAssemblerPattern asnp = Util.getAssemblerPattern(slotStack);
						if (asnp != null && asnp.isEncoded() && asnp.isCraftable(mc.thePlayer))
						{
							isValid = true;
						}
					}
					catch (Exception err)
					{

					}
				}

				if (!isValid)
				{
					// A translucent red 16x16 overlay is drawn before the item, with lighting off
					// so the colour stays flat.
					this.zLevel = 100.0F;
					itemRender.zLevel = 100.0F;

					GL11.glDisable(GL11.GL_LIGHTING);
					drawRect(slot.xDisplayPosition, slot.yDisplayPosition, slot.xDisplayPosition + 16, slot.yDisplayPosition + 16, 0x66ff6666);
					GL11.glEnable(GL11.GL_LIGHTING);
					this.zLevel = 0.0F;
					itemRender.zLevel = 0.0F;
				}
			}

			super.drawSlot(slot);
		}
		catch (Exception err)
		{
			FMLLog.severe("[AppEng] AE prevented crash while drawing slot: " + err.toString(), new Object[] {});
		}
	}

	public AppEngGui(Container container)
	{
		super(container);
		gci = container;
		aeri = new AppEngRenderItem(itemRender);
		ySize = 166;
	}

	@Override
	public void handleMouseClick(Slot slot, int slotId, int mouseButton, int modifierKeys)
	{
		// Clicks on ME and crafting-terminal slots skip the normal local handling. The container
		// builds the packet, and a null result means nothing is sent.
		if (slot instanceof SlotME && gci instanceof AppEngContainer)
		{
			SlotME slotme = (SlotME) slot;
			AppEngContainer container = (AppEngContainer) gci;
			Packet250CustomPayload pcp = container.getSlotMEPacket(slotme, mouseButton, modifierKeys);
			if (pcp != null)
			{
				PacketDispatcher.sendPacketToServer(pcp);
			}
		}
		else if (slot instanceof SlotCraftingTerminal && gci instanceof AppEngContainer)
		{
			SlotCraftingTerminal craftSlot = (SlotCraftingTerminal) slot;
			AppEngContainer container = (AppEngContainer) gci;
			Packet250CustomPayload pcp = container.getSlotCraftPacket(craftSlot, mouseButton, modifierKeys);
			if (pcp != null)
			{
				PacketDispatcher.sendPacketToServer(pcp);
			}
		}
		else
		{
			super.handleMouseClick(slot, slotId, mouseButton, modifierKeys);
		}
	}
}
