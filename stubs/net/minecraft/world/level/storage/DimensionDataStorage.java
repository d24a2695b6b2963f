// Stand-in for Minecraft's DimensionDataStorage: saved data by name, with a map of tags for a disk.
package net.minecraft.world.level.storage;

import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> saved;

    public DimensionDataStorage(Map<String, CompoundTag> saved) { this.saved = saved; }

    /** One instance per name, read back from a saved tag when there is one. */
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, n -> saved.containsKey(n) ? factory.deserializer().apply(saved.get(n), null) : factory.constructor().get());
    }

    /** Writes the dirty data into the saved tags and returns them. */
    public Map<String, CompoundTag> save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) saved.put(name, data.save(new CompoundTag(), null));
            data.setDirty(false);
        });
        return saved;
    }
}
