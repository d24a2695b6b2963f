// Stand-in for Forbidden Arcanus' ModDataComponents; only the component that marks a ritual starter.
package com.stal111.forbidden_arcanus.core.init;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;

public final class ModDataComponents {
    private static final DataComponentType<Boolean> STARTER = new DataComponentType<>();
    public static final Supplier<DataComponentType<Boolean>> RITUAL_STARTER = () -> STARTER;
}
