/*
 * Stand-in for BuildCraft's power provider: the energy store that BuildCraft engines fill for a
 * machine.
 */
package buildcraft.api.power;

public interface IPowerProvider
{
	void configure(int latency, int minEnergyReceived, int maxEnergyReceived, int minActivationEnergy, int maxStoredEnergy);

	float getMaxEnergyStored();

	/**
	 * Takes between min and max energy from the store (only reports it without doUse) and returns
	 * the amount.
	 */
	float useEnergy(float min, float max, boolean doUse);

	float getEnergyStored();

	/**
	 * Stores what an engine gives, as far as the configured limits let it, and returns the amount
	 * taken.
	 */
	float receiveEnergy(float quantity);
}
