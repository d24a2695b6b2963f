// Stand-in for Forbidden Arcanus' RitualManager: finds, starts and ends a forge's ritual.
package com.stal111.forbidden_arcanus.common.block.entity.forge.ritual;

import com.stal111.forbidden_arcanus.common.block.entity.forge.HephaestusForgeBlockEntity;
import com.stal111.forbidden_arcanus.common.block.entity.forge.essence.EssenceType;

import java.util.*;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;

public class RitualManager {
    /** The known rituals, filled as a data pack would. */
    public static final List<Ritual> RITUALS = new ArrayList<>();

    private final HephaestusForgeBlockEntity forge;
    private Ritual activeRitual;
    private int ticksLeft;

    public RitualManager(HephaestusForgeBlockEntity forge) { this.forge = forge; }
    public boolean isRitualActive() { return activeRitual != null; }

    /** The first ritual whose ingredient is in the main slot and whose essences the forge holds. */
    public Optional<Ritual> getValidRitual() {
        ItemStack main = forge.getStack(4);
        return RITUALS.stream().filter(ritual -> !main.isEmpty() && main.getItem() == ritual.ingredient()
                && ritual.essences().entrySet().stream().allMatch(e -> forge.getEssenceManager().getEssence(e.getKey()) >= e.getValue())).findFirst();
    }

    public boolean startRitual(Player player, Map<EssenceType, Integer> storage) {
        Optional<Ritual> ritual = getValidRitual();
        if (isRitualActive() || ritual.isEmpty()) return false;
        activeRitual = ritual.get();
        activeRitual.essences().forEach((type, amount) -> storage.merge(type, -amount, Integer::sum));
        ticksLeft = activeRitual.duration();
        return true;
    }

    /** When the ritual's ticks run out, its result replaces the ingredient in the main slot. */
    public void tick() {
        if (activeRitual != null && --ticksLeft <= 0) {
            forge.getItemStackHandler().setStackInSlot(4, activeRitual.result().copy());
            activeRitual = null;
        }
    }

    public record Ritual(Item ingredient, Map<EssenceType, Integer> essences, ItemStack result, int duration) { }
}
