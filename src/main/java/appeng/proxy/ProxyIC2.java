package appeng.proxy;

import appeng.api.exceptions.AppEngException;
import appeng.util.Platform;

import ic2.api.Ic2Recipes;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyTile;

import net.minecraftforge.common.MinecraftForge;

import unnamed.ItemStack;
import unnamed.ModLoader;
import unnamed.TileEntity;

public class ProxyIC2 implements IProxyIC2
{

	/**
	 * A successfully built instance implies IndustrialCraft 2 and its API are loaded.
	 */
	public ProxyIC2() throws AppEngException
	{
		if ( !ModLoader.isModLoaded( "IC2" ) )
			throw new AppEngException( "IC2 is not available." );

		// The mod check can pass while the API classes are absent; touching one turns that into
		// AppEngException here.
		try
		{
			// touches the API type so a missing class fails here
			IEnergyTile.class.getName();
		}
		catch (NoClassDefFoundError e)
		{
			throw new AppEngException( "IC2 API is not available." );
		}
	}

	@Override
	public void addMaceratorRecipe(ItemStack in, ItemStack out)
	{
		// Both recipe methods pass their stacks to IC2 unchanged.
		Ic2Recipes.addMaceratorRecipe( in, out );
	}

	@Override
	public void addCompressorRecipe(ItemStack in, ItemStack out)
	{
		Ic2Recipes.addCompressorRecipe( in, out );
	}

	@Override
	public void addToEnergyNet(TileEntity te)
	{
		// The energy net lives on the server; tiles that take no energy stay off it.
		if ( te instanceof IEnergyTile && Platform.isServer() )
			MinecraftForge.EVENT_BUS.post( new EnergyTileLoadEvent( (IEnergyTile) te ) );
	}

	@Override
	public void removeFromEnergyNet(TileEntity te)
	{
		// Same checks as addToEnergyNet, so only a tile that could have joined the net is taken
		// off it.
		if ( te instanceof IEnergyTile && Platform.isServer() )
			MinecraftForge.EVENT_BUS.post( new EnergyTileUnloadEvent( (IEnergyTile) te ) );
	}

}
