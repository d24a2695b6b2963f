/*
 * Per-level saved record of which Hephaestus forges are in auto mode and which player enabled each
 * one. toggle adds or removes an entry. tick walks the entries and starts a valid ritual on each
 * idle, activated forge in that player's name. save and load turn the map into an NBT list so it
 * survives restarts. Reach the instance through get, because the level's data storage keeps one
 * shared copy under a single name.
 */
package com.lorralix.faautomation.automode;

import com.stal111.forbidden_arcanus.common.block.HephaestusForgeBlock;
import com.stal111.forbidden_arcanus.common.block.entity.forge.HephaestusForgeBlockEntity;
import com.stal111.forbidden_arcanus.core.init.ModBlockEntities;
import com.stal111.forbidden_arcanus.core.init.ModSounds;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.saveddata.SavedData;

public class AutoModeData extends SavedData {
    private static final String DATA_NAME = "fa_automation_auto_mode";

    /**
     * Keyed by forge position, with the enabling player's UUID as the value. There is one entry
     * per position, so disabling and then re-enabling can record a different owner.
     */
    private final Map<BlockPos, UUID> enabledForges = new HashMap<>();

    public static AutoModeData get(ServerLevel level) {
        // Returns the stored instance, reading it through load the first time it is accessed, or
        // creating an empty one when nothing has been saved.
        return level.getDataStorage().computeIfAbsent(new Factory<>(AutoModeData::new, AutoModeData::load, null), DATA_NAME);
    }

    /**
     * Flips the entry and reports the new state: the first call for a position returns true and
     * the second returns false. setDirty makes the change get written on the next save.
     */
    public boolean toggle(ServerLevel level, BlockPos pos, ServerPlayer player) {
        if (this.enabledForges.containsKey(pos)) {
            this.enabledForges.remove(pos);
        } else {
            this.enabledForges.put(pos, player.getUUID());
        }
        this.setDirty();
        return this.isEnabled(pos);
    }

    public boolean isEnabled(BlockPos pos) {
        return this.enabledForges.containsKey(pos);
    }

    public void tick(ServerLevel level) {
        if (this.enabledForges.isEmpty()) {
            return;
        }
        // An explicit iterator lets stale entries be removed mid-loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<BlockPos, UUID>> it = this.enabledForges.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<BlockPos, UUID> entry = it.next();
            BlockPos pos = entry.getKey();
            // Forget positions where the forge no longer exists
            if (!(level.getBlockEntity(pos, ModBlockEntities.HEPHAESTUS_FORGE.get()).orElse(null) instanceof HephaestusForgeBlockEntity forge)) {
                it.remove();
                this.setDirty();
                continue;
            }

            // Each of these checks skips the forge for this tick only. The entry stays, so the
            // start is retried on later ticks, for example once the owner is back in the level.
            if (!forge.getBlockState().getValue(HephaestusForgeBlock.ACTIVATED)) {
                continue;
            }
            var ritualManager = forge.getRitualManager();
            if (ritualManager.isRitualActive()) {
                continue;
            }
            if (ritualManager.getValidRitual().isEmpty()) {
                continue;
            }
            // The ritual is started on behalf of the player who enabled auto mode
            if (!(level.getPlayerByUUID(entry.getValue()) instanceof ServerPlayer player)) {
                continue;
            }

            if (ritualManager.startRitual(player, forge.getEssenceManager().getStorage())) {
                // The sound only plays when startRitual reports success, and its pitch falls
                // between 0.9 and 1.05.
                level.playSound(null, pos, ModSounds.BLACKSMITH_GAVEL_RITUAL_START.get(), SoundSource.BLOCKS, 0.85F, level.getRandom().nextFloat() * 0.15F + 0.9F);
            }
        }
    }

    @Override
    public CompoundTag save(CompoundTag compoundTag, HolderLookup.Provider provider) {
        ListTag listTag = new ListTag();
        for (Map.Entry<BlockPos, UUID> entry : this.enabledForges.entrySet()) {
            CompoundTag tag = new CompoundTag();
            tag.putLong("Pos", entry.getKey().asLong());
            tag.putUUID("Owner", entry.getValue());
            listTag.add(tag);
        }
        compoundTag.put("Forges", listTag);
        return compoundTag;
    }

    public static AutoModeData load(CompoundTag compoundTag, HolderLookup.Provider provider) {
        AutoModeData data = new AutoModeData();
        ListTag listTag = compoundTag.getList("Forges", Tag.TAG_COMPOUND);
        for (Tag value : listTag) {
            var tag = (CompoundTag) value;
            // Entries without an owner UUID are dropped, so a forge is never restored to auto mode
            // with nobody to start rituals for.
            if (!tag.hasUUID("Owner")) {
                continue;
            }
            data.enabledForges.put(BlockPos.of(tag.getLong("Pos")), tag.getUUID("Owner"));
        }
        return data;
    }
}
