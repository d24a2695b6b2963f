// Stand-in for NeoForge's ItemStackHandler: slots that stack up to 64.
package net.neoforged.neoforge.items;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    private final ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.EMPTY);
    }

    public int getSlots() { return stacks.length; }
    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
    public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }

    /**
     * Skips isItemValid and change notification, unlike NeoForge.
     */
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack existing = stacks[slot];
        boolean fits = existing.isEmpty() || ItemStack.isSameItemSameComponents(existing, stack);
        // Caps at 64 only; NeoForge also caps at the item's own stack size.
        int moved = fits ? Math.min(stack.getCount(), getSlotLimit(slot) - existing.getCount()) : 0;
        if (moved <= 0) return stack;
        if (!simulate) stacks[slot] = stack.copyWithCount(existing.getCount() + moved);
        return stack.copyWithCount(stack.getCount() - moved);
    }

    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks[slot];
        int moved = Math.min(amount, existing.getCount());
        if (moved <= 0) return ItemStack.EMPTY;
        if (!simulate) stacks[slot] = existing.copyWithCount(existing.getCount() - moved);
        return existing.copyWithCount(moved);
    }

    public int getSlotLimit(int slot) { return 64; }
    public boolean isItemValid(int slot, ItemStack stack) { return true; }
}
