// Stand-in for Forbidden Arcanus' ClibanoMainBlockEntity: only its slots, 0 fuel, 1-2 input, 3-4 results.
package com.stal111.forbidden_arcanus.common.block.entity.clibano;

import com.stal111.forbidden_arcanus.core.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * Slots only; the mod's clibano also burns fuel and smelts.
 */
public class ClibanoMainBlockEntity extends net.minecraft.world.level.block.entity.BlockEntity {
    private final ItemStackHandler itemStackHandler = new ItemStackHandler(5);

    public ClibanoMainBlockEntity(BlockPos pos, BlockState state) { super(ModBlockEntities.CLIBANO_MAIN.get(), pos, state); }
    public ItemStackHandler getItemStackHandler() { return itemStackHandler; }
}
