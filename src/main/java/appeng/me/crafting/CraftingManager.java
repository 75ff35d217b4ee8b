/*
 * The root of a request tree: a CraftRequest with no stack whose children are the top-level jobs.
 * When any child completes, the owner, if there is one, is told through jobDone. isCrafting checks
 * only the direct children for a matching item type.
 */
package appeng.me.crafting;

import appeng.util.Platform;

import java.util.List;

import unnamed.ItemStack;

public class CraftingManager extends CraftRequest
{

	ICraftingManagerOwner owner;
	
	public CraftingManager(ICraftingManagerOwner owner)
	{
		super( null );	
		this.owner = owner;
	}
	
	public CraftingManager()
	{
		super( null );
		owner = null;
	}

	@Override
	protected void completePreReq(CraftRequest craftRequest)
	{
		super.completePreReq( craftRequest );
		if (owner != null)
			owner.jobDone(this);
	}
	
	public boolean isCrafting( ItemStack stack )
	{
		for (CraftRequest cr : (List<CraftRequest>)Prereqs)
			if (Platform.isSameItemType( stack, cr.getRequest() ))
				return true;
		return false;
	}
}
