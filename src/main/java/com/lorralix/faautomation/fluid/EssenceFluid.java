package com.lorralix.faautomation.fluid;

import java.util.function.Supplier;

import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidType;

/**
 * An essence as a fluid. The type supplier is kept and only resolved when the type is asked for.
 */
public class EssenceFluid extends Fluid {
    private final Supplier<FluidType> fluidType;

    public EssenceFluid(Supplier<FluidType> fluidType) {
        this.fluidType = fluidType;
    }

    @Override
    public FluidType getFluidType() {
        return this.fluidType.get();
    }
}
