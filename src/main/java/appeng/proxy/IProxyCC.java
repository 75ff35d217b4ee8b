package appeng.proxy;

/**
 * ComputerCraft integration; ProxyCC refuses construction when ComputerCraft is not loaded. The
 * mod's peripherals are tiles that implement IPeripheral, which ComputerCraft finds by itself, so
 * nothing is called through this interface.
 */
public interface IProxyCC
{

}
