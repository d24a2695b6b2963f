// Stand-in for Forbidden Arcanus' ModBlockStateProperties; only ESSENCE_TYPE.
package com.stal111.forbidden_arcanus.common.block.properties;

import com.stal111.forbidden_arcanus.common.block.entity.forge.essence.EssenceType;

import net.minecraft.world.level.block.state.properties.Property;

public final class ModBlockStateProperties {
    /**
     * Name only; Minecraft properties list values.
     */
    public static final Property<EssenceType> ESSENCE_TYPE = new Property<>("essence_type");
}
