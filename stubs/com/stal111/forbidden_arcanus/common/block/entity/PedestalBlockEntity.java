// Stand-in for Forbidden Arcanus' PedestalBlockEntity: holds one stack.
package com.stal111.forbidden_arcanus.common.block.entity;

import com.stal111.forbidden_arcanus.core.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class PedestalBlockEntity extends net.minecraft.world.level.block.entity.BlockEntity {
    private ItemStack stack = ItemStack.EMPTY;

    public PedestalBlockEntity(BlockPos pos, BlockState state) { super(ModBlockEntities.PEDESTAL.get(), pos, state); }
    public ItemStack getStack() { return stack; }

    public void setStackAndSync(ItemStack stack) {
        // Only stores and marks changed; the mod's pedestal also syncs clients.
        this.stack = stack;
        setChanged();
    }
}
