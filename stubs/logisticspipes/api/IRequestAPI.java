/*
 * Stand-in for Logistics Pipes' request API: a request pipe that lists what its pipe network
 * offers and orders items from it.
 */
package logisticspipes.api;

import java.util.List;

import unnamed.ItemStack;

public interface IRequestAPI
{
	List<ItemStack> getProvidedItems();

	List<ItemStack> getCraftedItems();

	/**
	 * Orders the stack from the pipe network; the items travel to the pipe. Returns what the
	 * network could not provide or craft.
	 */
	List<ItemStack> performRequest(ItemStack wanted);
}
