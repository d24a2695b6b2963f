// Stand-in for Minecraft's CompoundTag: a plain map of named values.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag extends HashMap<String, Object> implements Tag {
    public void putLong(String name, long value) { put(name, value); }
    public long getLong(String name) { return get(name) instanceof Long value ? value : 0L; }
    public void putUUID(String name, UUID value) { put(name, value); }
    public UUID getUUID(String name) { return (UUID) get(name); }
    public boolean hasUUID(String name) { return get(name) instanceof UUID; }
    /**
     * Type is ignored; Minecraft returns empty on mismatched element types.
     */
    public ListTag getList(String name, int type) { return get(name) instanceof ListTag list ? list : new ListTag(); }
}
