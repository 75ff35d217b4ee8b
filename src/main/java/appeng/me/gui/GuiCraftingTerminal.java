/*
 * Crafting terminal screen that reuses GuiTerminal with a taller 231 panel and its own background
 * path, and replaces the foreground with its own title, the inventory label and the search field.
 */
package appeng.me.gui;

import appeng.me.container.ContainerCraftingTerminal;

import unnamed.I18n;

public class GuiCraftingTerminal extends GuiTerminal
{

	public GuiCraftingTerminal(ContainerCraftingTerminal containerCraftingTerminal) {
		 super( containerCraftingTerminal );
        ySize = 231;
        background = "gui/me_craftingterm.png";
    }

	 /**
	  * This override takes over the whole method, so searchField.drawTextBox() must stay in it.
	  */
	 @Override
	 protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
    {
        fontRenderer.drawString("ME C-Terminal", 8, 6, 0x404040);
        fontRenderer.drawString(I18n.translate("container.inventory"), 8, ySize-96 + 3, 0x404040);

        searchField.drawTextBox();
    }

}
