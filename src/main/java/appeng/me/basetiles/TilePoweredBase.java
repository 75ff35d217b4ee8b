/*
 * Keeps a float pool of ME power for a tile, filled from BuildCraft through a power provider and
 * from IC2 through injectEnergy, and drained by useMEEnergy. init must run before filling, since
 * it reads the cap from getMaxStoredPower and, when the BuildCraft proxy exists, creates and
 * configures the provider. One BuildCraft unit counts as 5 ME units and one IC2 unit as 2, and
 * each entry point converts both ways.
 */
package appeng.me.basetiles;

import appeng.api.me.tiles.IMEPowerStorage;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.util.Platform;

import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.IPowerReceptor;

import ic2.api.Direction;
import ic2.api.energy.tile.IEnergySink;

import unnamed.TileEntity;

public abstract class TilePoweredBase extends TileME implements IPowerReceptor, IEnergySink, IMEPowerStorage {

    public float maxStoredPower;
    public float storedPower;

    @Override
    public void updateEntity() {
        super.updateEntity();
        if (Platform.isClient()) {
            // client has no logic.
            return;
        }

        if (powerProvider != null) {
            // Turns the missing ME power into BuildCraft units and asks for no more than the
            // provider can hold. With a cap of 1000 and 500 stored, want is 100; whatever is
            // actually used is multiplied by 5 back into ME units.
            float want = (maxStoredPower - storedPower) / 5.0f;

            float used = powerProvider.useEnergy(1.0f, Math.min(want, powerProvider.getMaxEnergyStored()), true);
            storedPower += used * 5.0f;
        }
    }

    abstract protected int getMaxStoredPower();

    @Override
    protected void init() {
        super.init();
        maxStoredPower = getMaxStoredPower();

        if (AppEng.BCProxy != null) {
            powerProvider = AppEng.BCProxy.createPowerProvider();
            powerProvider.configure(0, 1, 320, 8, 640);

            worldObj.setBlockMetadataWithNotify(xCoord, yCoord, zCoord, worldObj.getBlockMetadata(xCoord, yCoord, zCoord));// force a refresh.
        }
    }

    @Override
    public boolean acceptsEnergyFrom(TileEntity emitter, Direction direction) {
        return true;
    }

    @Override
    public int demandsEnergy() {
        // Asks IC2 for half the free room, rounded down: 7 ME units of room gives a demand of 3.
        return (int) Math.floor((maxStoredPower - storedPower) / 2.0f);
    }

    public int addMEPower(int amt) {
        storedPower += amt;
        if (storedPower > maxStoredPower) {
            // The overflow is rounded up and returned so the caller sees what did not fit. With a
            // cap of 100 and 95 stored, adding 10 gives 105, the pool is clamped to 100 and 5 is
            // returned.
            int diff = (int) Math.ceil(storedPower - maxStoredPower);
            storedPower = maxStoredPower;
            return diff;
        }
        return 0;
    }

    @Override
    public int injectEnergy(Direction directionFrom, int amount) {
        // IC2 energy is doubled into ME units and any leftover is halved back by integer division.
        // Injecting 5 with 5 units of room adds 10, leaves 5 over, and returns 2.
        return addMEPower(amount * 2) / 2;
    }

    @Override
    public int getMaxSafeInput() {
        return 2048;
    }

    /*
     * BC Interfaces
     */
    IPowerProvider powerProvider;

    public TilePoweredBase() {
        super();
    }

    @Override
    public void setPowerProvider(IPowerProvider provider) {
        powerProvider = provider;
    }

    @Override
    public IPowerProvider getPowerProvider() {
        return powerProvider;
    }

    @Override
    public void doWork() {

    }

    @Override
    public int powerRequest() {
        // The cast applies before the division, so the room is truncated first: 12.5 units of room
        // gives 12 / 5 = 2.
        return (int) (maxStoredPower - storedPower) / 5;
    }

    @Override
    public boolean useMEEnergy(float use, String for_what) {
        if (AppEngConfiguration.allowLogging && AppEngConfiguration.logPowerUsage)
            AppEng.log(use + " units for " + for_what);

        return useMEEnergy(use);
    }

    /**
     * Takes the use, scaled by the multiplier, from storedPower; free when power is not required.
     */
    @Override
    public boolean useMEEnergy(float use) {
        if (!AppEngConfiguration.requirePower)
            return true;

        // The check is all or nothing: use 10 with a multiplier of 2 needs 20 stored, and with
        // only 15 stored nothing is taken and false is returned.
        use *= AppEngConfiguration.powerUsageMultiplier;
        if (storedPower >= use) {
            storedPower -= use;
            return true;
        }
        return false;
    }

}
