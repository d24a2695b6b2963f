// Stand-in for NeoForge's Capabilities; only the two block capabilities this mod provides.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;

public final class Capabilities {
    public static final class ItemHandler {
        public static final BlockCapability<net.neoforged.neoforge.items.IItemHandler, Direction> BLOCK = new BlockCapability<>();
    }

    public static final class FluidHandler {
        public static final BlockCapability<net.neoforged.neoforge.fluids.capability.IFluidHandler, Direction> BLOCK = new BlockCapability<>();
    }
}
