package appeng.api.me.util;

import unnamed.TileEntity;

/**
 * Assemblers that work together; its accelerators limit the crafts at once.
 */
public interface IAssemblerCluster
{
	void cycleCpus();

	TileEntity getAssembler(int which);

	void addCraft();

	/**
	 * Checked before addCraft so that the number of crafts stays within the accelerators' limit.
	 */
	boolean canCraft();
}
