// Stand-in for Forbidden Arcanus' ClibanoItemHandler: the clibano's slots as the given sides see them.
package com.stal111.forbidden_arcanus.common.block.entity.clibano;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

/** From UP into the input slots 1-2, from a horizontal side into the fuel slot 0, from DOWN out of the result slots 3-4. */
public class ClibanoItemHandler implements IItemHandler {
    private final IItemHandler handler;
    private final List<Direction> sides;

    public ClibanoItemHandler(IItemHandler handler, Direction... sides) {
        this.handler = handler;
        this.sides = List.of(sides);
    }

    private boolean canInsert(int slot) {
        return slot == 0 ? sides.stream().anyMatch(side -> side != Direction.UP && side != Direction.DOWN) : (slot == 1 || slot == 2) && sides.contains(Direction.UP);
    }

    public int getSlots() { return handler.getSlots(); }
    public ItemStack getStackInSlot(int slot) { return handler.getStackInSlot(slot); }
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) { return canInsert(slot) ? handler.insertItem(slot, stack, simulate) : stack; }

    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        return slot >= 3 && sides.contains(Direction.DOWN) ? handler.extractItem(slot, amount, simulate) : ItemStack.EMPTY;
    }

    public int getSlotLimit(int slot) { return handler.getSlotLimit(slot); }
    public boolean isItemValid(int slot, ItemStack stack) { return canInsert(slot) && handler.isItemValid(slot, stack); }
}
