// Stand-in for Forbidden Arcanus' ModSounds; only the ritual start sound.
package com.stal111.forbidden_arcanus.core.init;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;

public final class ModSounds {
    public static final Supplier<SoundEvent> BLACKSMITH_GAVEL_RITUAL_START = () -> new SoundEvent("blacksmith_gavel_ritual_start");
}
