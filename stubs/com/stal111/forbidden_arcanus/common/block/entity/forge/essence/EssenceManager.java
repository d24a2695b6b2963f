// Stand-in for Forbidden Arcanus' EssenceManager: the essences a forge holds.
package com.stal111.forbidden_arcanus.common.block.entity.forge.essence;

import java.util.*;

public class EssenceManager {
    private final Map<EssenceType, Integer> storage = new EnumMap<>(EssenceType.class);

    public int getEssence(EssenceType type) { return storage.getOrDefault(type, 0); }
    public void setEssence(EssenceType type, int amount) { storage.put(type, amount); }
    public void increaseEssence(EssenceType type, int amount) { storage.merge(type, amount, Integer::sum); }

    public Map<EssenceType, Integer> getStorage() { return storage; }
}
