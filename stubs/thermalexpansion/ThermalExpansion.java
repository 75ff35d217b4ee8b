/*
 * Stand-in for Thermal Expansion as a mod (modid "ThermalExpansion"), loaded when named on the
 * host program's command line; its pulverizer's recipes are kept in api.PulverizerRecipes.
 */
package thermalexpansion;

import cpw.mods.fml.common.Mod;

@Mod(modid = "ThermalExpansion", name = "Thermal Expansion", version = "stand-in")
public class ThermalExpansion
{
}
