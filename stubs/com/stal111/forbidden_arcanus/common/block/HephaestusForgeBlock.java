// Stand-in for Forbidden Arcanus' HephaestusForgeBlock: one block per forge level.
package com.stal111.forbidden_arcanus.common.block;

import com.stal111.forbidden_arcanus.common.block.entity.forge.HephaestusForgeLevel;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class HephaestusForgeBlock extends net.minecraft.world.level.block.Block {
    /**
     * Name only; Minecraft properties also list their values.
     */
    public static final Property<Boolean> ACTIVATED = new Property<>("activated");

    private final HephaestusForgeLevel level;

    public HephaestusForgeBlock(HephaestusForgeLevel level) { this.level = level; }
    public HephaestusForgeLevel getLevel() { return level; }
    @Override
    public BlockState defaultBlockState() { return super.defaultBlockState().setValue(ACTIVATED, false); }
}
