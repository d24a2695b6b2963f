// Stand-in for NeoForge's NeoForgeRegistries; only the key this mod hands to DeferredRegister.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.ResourceLocation;

public final class NeoForgeRegistries {
    public static final ResourceLocation FLUID_TYPES = ResourceLocation.fromNamespaceAndPath("neoforge", "fluid_type");
}
