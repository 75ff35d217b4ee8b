/*
 * Contract for objects that supply a NetworkedIMEI and accept update calls.
 */
package appeng.me;

public interface IMENetworkContainer
{
    public abstract NetworkedIMEI GetNetworkIME();

    public abstract void update();
}
