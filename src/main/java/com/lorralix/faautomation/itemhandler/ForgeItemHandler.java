package com.lorralix.faautomation.itemhandler;

import com.stal111.forbidden_arcanus.common.block.entity.forge.HephaestusForgeBlockEntity;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Forge item interface by side, over the forge's own slots: 0-3 enhancers, 4 main, 5-8 essence inputs.
 * <p>
 * UP puts one item into the empty main slot, the horizontal sides fill the essence inputs, DOWN
 * takes out a finished ritual's result. The null side does all three.
 */
public class ForgeItemHandler implements IItemHandler {
    static final int MAIN_SLOT = 4;

    private final HephaestusForgeBlockEntity blockEntity;
    private final IItemHandler handler;
    private final @Nullable Direction side;

    public ForgeItemHandler(HephaestusForgeBlockEntity blockEntity, IItemHandler handler, @Nullable Direction side) {
        this.blockEntity = blockEntity;
        this.handler = handler;
        this.side = side;
    }

    @Override
    public int getSlots() {
        return handler.getSlots();
    }

    @Override
    public @NotNull ItemStack getStackInSlot(int slot) {
        return handler.getStackInSlot(slot);
    }

    @Override
    public @NotNull ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
        if (slot == MAIN_SLOT && (side == null || side == Direction.UP)) {
            // One item into an empty slot only, so neither an ingredient nor a result is topped up.
            if (stack.isEmpty() || !handler.getStackInSlot(MAIN_SLOT).isEmpty()
                    || !handler.insertItem(MAIN_SLOT, stack.copyWithCount(1), simulate).isEmpty()) {
                return stack;
            }
            return stack.copyWithCount(stack.getCount() - 1);
        }
        // The essence inputs from the horizontal sides; the enhancers take nothing.
        if (slot > MAIN_SLOT && side != Direction.UP && side != Direction.DOWN) {
            return handler.insertItem(slot, stack, simulate);
        }
        return stack;
    }

    @Override
    public @NotNull ItemStack extractItem(int slot, int amount, boolean simulate) {
        // An item put there by hand, or an ingredient, is no ritual result and stays.
        if (slot == MAIN_SLOT && (side == null || side == Direction.DOWN) && RitualResultTracker.isRitualResult(blockEntity)) {
            return handler.extractItem(slot, amount, simulate);
        }
        return ItemStack.EMPTY;
    }

    @Override
    public int getSlotLimit(int slot) {
        return handler.getSlotLimit(slot);
    }

    @Override
    public boolean isItemValid(int slot, @NotNull ItemStack stack) {
        return handler.isItemValid(slot, stack);
    }
}
