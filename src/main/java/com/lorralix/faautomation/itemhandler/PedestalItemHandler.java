/*
 * Lets any item handler user work a pedestal as one slot that holds one item. Each call reads or
 * writes the block entity's stack directly and keeps no copy of its own. A simulated call reports
 * the same outcome as a real one but leaves the pedestal unchanged.
 */
package com.lorralix.faautomation.itemhandler;

import com.stal111.forbidden_arcanus.common.block.entity.PedestalBlockEntity;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

import org.jetbrains.annotations.NotNull;

/**
 * Pedestal item interface: one slot of one item for every side. Changes go through
 * setStackAndSync, as a player's placing does.
 */
public class PedestalItemHandler implements IItemHandler {
    private final PedestalBlockEntity blockEntity;

    public PedestalItemHandler(PedestalBlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }

    @Override
    public int getSlots() {
        return 1;
    }

    @Override
    public @NotNull ItemStack getStackInSlot(int slot) {
        return slot == 0 ? blockEntity.getStack() : ItemStack.EMPTY;
    }

    @Override
    public @NotNull ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
        // An empty pedestal takes one item and returns the rest.
        if (slot != 0 || stack.isEmpty() || !blockEntity.getStack().isEmpty()) {
            return stack;
        }
        if (!simulate) {
            blockEntity.setStackAndSync(stack.copyWithCount(1));
        }
        // Offering three gives two back, whether simulated or not.
        return stack.copyWithCount(stack.getCount() - 1);
    }

    @Override
    public @NotNull ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack current = blockEntity.getStack();
        // Any positive amount takes the whole held stack.
        if (slot != 0 || amount <= 0 || current.isEmpty()) {
            return ItemStack.EMPTY;
        }
        if (!simulate) {
            blockEntity.setStackAndSync(ItemStack.EMPTY);
        }
        // current was read before the pedestal was emptied, so this copy still holds the removed
        // item.
        return current.copy();
    }

    @Override
    public int getSlotLimit(int slot) {
        return 1;
    }

    @Override
    public boolean isItemValid(int slot, @NotNull ItemStack stack) {
        // Slot 0 accepts any stack even when the pedestal is full; insertItem is what checks for
        // that.
        return slot == 0;
    }
}
