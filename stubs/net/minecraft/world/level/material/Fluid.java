// Stand-in for Minecraft's Fluid, with the one member NeoForge adds.
package net.minecraft.world.level.material;

public abstract class Fluid {
    public abstract net.neoforged.neoforge.fluids.FluidType getFluidType();
}
