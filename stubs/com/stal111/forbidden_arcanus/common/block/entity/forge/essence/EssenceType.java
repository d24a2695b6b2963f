// Stand-in for Forbidden Arcanus' EssenceType.
package com.stal111.forbidden_arcanus.common.block.entity.forge.essence;

public enum EssenceType {
    AUREAL, SOULS, BLOOD, EXPERIENCE;

    public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }
}
