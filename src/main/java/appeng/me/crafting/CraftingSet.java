package appeng.me.crafting;

import appeng.util.InventoryAdaptor;
import appeng.util.inv.AdaptorList;

import java.util.ArrayList;
import java.util.List;

/**
 * What a simulated request would take from the pool, lack, and craft; the adaptors merge equal
 * stacks into their lists.
 */
public class CraftingSet
{
	public List used = new ArrayList();
	public List missing = new ArrayList();
	public List crafted = new ArrayList();

	/**
	 * Stacks added through invUsed land in used, merged with equal ones; invMissing fills missing
	 * the same way. crafted has no adaptor.
	 */
	public InventoryAdaptor invUsed = new AdaptorList(used);
	public InventoryAdaptor invMissing = new AdaptorList(missing);
}
