// Stand-in for Forbidden Arcanus' HephaestusForgeLevel: the most of each essence, by ordinal, a forge level holds.
package com.stal111.forbidden_arcanus.common.block.entity.forge;

import com.stal111.forbidden_arcanus.common.block.entity.forge.essence.EssenceType;

public enum HephaestusForgeLevel {
    ONE(4000, 2000, 2000, 1000), TWO(8000, 4000, 4000, 2000);

    private final int[] maxAmounts;

    HephaestusForgeLevel(int... maxAmounts) { this.maxAmounts = maxAmounts; }
    public int getMaxAmount(EssenceType type) { return maxAmounts[type.ordinal()]; }
}
