/*
 * Slot that can send the contents of every slot in its container to one player in a single update.
 * The player is stored only on the server, and triggerUpdate returns early on the client, where
 * that field stays null.
 */
package appeng.slot;

import appeng.util.Platform;

import java.util.ArrayList;

import unnamed.Container;
import unnamed.EntityPlayer;
import unnamed.EntityPlayerMP;
import unnamed.IInventory;
import unnamed.Slot;

public class SlotRapid extends Slot {

	Container container;
	EntityPlayerMP player;

	public SlotRapid(Container _container, EntityPlayer _player, IInventory par1iInventory, int par2, int par3, int par4) {
		super(par1iInventory, par2, par3, par4);
		container = _container;
		
		if ( Platform.isClient() )
			return;
		player = (EntityPlayerMP)_player;
	}

	public void triggerUpdate() {
		
		if ( Platform.isClient() )
			return;
		
		ArrayList stacks = new ArrayList();
		
		for(int i = 0; i < container.inventorySlots.size();++i)
			stacks.add(((Slot) container.inventorySlots.get(i)).getStack());
		
		player.sendContainerUpdate(container, stacks);
	}

}
