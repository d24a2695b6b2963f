// Stand-in for Forbidden Arcanus' HephaestusForgeBlockEntity: its slots, essences and ritual.
package com.stal111.forbidden_arcanus.common.block.entity.forge;

import com.stal111.forbidden_arcanus.common.block.entity.forge.essence.EssenceManager;
import com.stal111.forbidden_arcanus.common.block.entity.forge.ritual.RitualManager;
import com.stal111.forbidden_arcanus.core.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

/** Slots: 0-3 enhancers, 4 the main slot (ingredient, then result), 5-8 aureal, souls, blood and experience inputs. */
public class HephaestusForgeBlockEntity extends net.minecraft.world.level.block.entity.BlockEntity {
    private final ItemStackHandler itemStackHandler = new ItemStackHandler(9);
    private final EssenceManager essenceManager = new EssenceManager();
    private final RitualManager ritualManager = new RitualManager(this);

    public HephaestusForgeBlockEntity(BlockPos pos, BlockState state) { super(ModBlockEntities.HEPHAESTUS_FORGE.get(), pos, state); }
    public ItemStackHandler getItemStackHandler() { return itemStackHandler; }
    public ItemStack getStack(int slot) { return itemStackHandler.getStackInSlot(slot); }
    public EssenceManager getEssenceManager() { return essenceManager; }
    public RitualManager getRitualManager() { return ritualManager; }
    /**
     * Only the ritual advances here; the mod's forge tick also turns items in the input slots into
     * essence.
     */
    @Override
    public void tick() { ritualManager.tick(); }
}
