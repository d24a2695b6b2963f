// Stand-in for Forbidden Arcanus' EssenceUtremJarBlockEntity: an amount of its block state's essence, up to a limit.
package com.stal111.forbidden_arcanus.common.block.entity;

import com.stal111.forbidden_arcanus.core.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class EssenceUtremJarBlockEntity extends net.minecraft.world.level.block.entity.BlockEntity {
    private int amount;

    public EssenceUtremJarBlockEntity(BlockPos pos, BlockState state) { super(ModBlockEntities.ESSENCE_UTREM_JAR.get(), pos, state); }
    public int getAmount() { return amount; }
    public int getLimit() { return 1000; }

    /** A negative amount drains; the amount stays within 0 and the limit. */
    public void addEssence(int amount) {
        this.amount = Math.max(0, Math.min(getLimit(), this.amount + amount));
        setChanged();
    }
}
