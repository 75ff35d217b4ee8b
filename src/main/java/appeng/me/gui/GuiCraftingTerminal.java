package appeng.me.gui;

import appeng.me.container.ContainerCraftingTerminal;

import unnamed.bm;

public class GuiCraftingTerminal extends GuiTerminal
{

	/**
	 * Reuses GuiTerminal with a taller height and its own background texture.
	 */
	public GuiCraftingTerminal(ContainerCraftingTerminal containerCraftingTerminal) {
		 super( containerCraftingTerminal );
        c = 231;
        background = "gui/me_craftingterm.png";
    }

	 /**
	  * This override takes over the whole method, so searchField.f() must stay in it.
	  */
	 @Override
	 protected void b(int mouseX, int mouseY)
    {
        l.b("ME C-Terminal", 8, 6, 0x404040);
        l.b(bm.a("container.inventory"), 8, c-96 + 3, 0x404040);

        searchField.f();
    }

}
