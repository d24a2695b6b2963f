/*
 * Registers one fluid type and one fluid for each essence kind under the fa_automation namespace,
 * and maps between essence kinds and those fluids. Each fluid is built from the supplier of its
 * matching type. Both deferred registers must therefore be attached to the mod event bus through
 * register before any supplier here is read. getFluid and getEssenceType form a two-way lookup
 * that the fluid handlers use to turn stored essence amounts into fluid stacks and to reject other
 * fluids. The nested type class chooses the display name and the still and flowing textures for
 * each essence.
 */
package com.lorralix.faautomation.fluid;

import com.stal111.forbidden_arcanus.common.block.entity.forge.essence.EssenceType;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.Util;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class ModFluids {
    private static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(NeoForgeRegistries.FLUID_TYPES, "fa_automation");
    private static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(Registries.FLUID, "fa_automation");

    /**
     * Only the souls type passes true, so it alone takes its textures from this mod rather than
     * from the forbidden_arcanus liquid textures.
     */
    public static final Supplier<FluidType> AUREAL_TYPE = FLUID_TYPES.register("aureal", () -> new EssenceFluidType(EssenceType.AUREAL, false));
    public static final Supplier<FluidType> SOULS_TYPE = FLUID_TYPES.register("souls", () -> new EssenceFluidType(EssenceType.SOULS, true));
    public static final Supplier<FluidType> BLOOD_TYPE = FLUID_TYPES.register("blood", () -> new EssenceFluidType(EssenceType.BLOOD, false));
    public static final Supplier<FluidType> EXPERIENCE_TYPE = FLUID_TYPES.register("experience", () -> new EssenceFluidType(EssenceType.EXPERIENCE, false));

    /**
     * Each fluid gets the supplier rather than the type itself, so the type is looked up only when
     * the fluid needs it, after the type has been registered.
     */
    public static final Supplier<Fluid> AUREAL = FLUIDS.register("aureal", () -> new EssenceFluid(AUREAL_TYPE));
    public static final Supplier<Fluid> SOULS = FLUIDS.register("souls", () -> new EssenceFluid(SOULS_TYPE));
    public static final Supplier<Fluid> BLOOD = FLUIDS.register("blood", () -> new EssenceFluid(BLOOD_TYPE));
    public static final Supplier<Fluid> EXPERIENCE = FLUIDS.register("experience", () -> new EssenceFluid(EXPERIENCE_TYPE));

    /**
     * Both registers must be attached to the mod event bus during setup, or every supplier above
     * stays unbound and get() cannot return a value.
     */
    public static void register(IEventBus eventBus) {
        FLUID_TYPES.register(eventBus);
        FLUIDS.register(eventBus);
    }

    /**
     * A switch expression on an enum with no default must name every constant to compile, so each
     * EssenceType has exactly one fluid here.
     */
    public static Fluid getFluid(EssenceType type) {
        return switch (type) {
            case AUREAL -> AUREAL.get();
            case SOULS -> SOULS.get();
            case BLOOD -> BLOOD.get();
            case EXPERIENCE -> EXPERIENCE.get();
        };
    }

    /**
     * Reverse lookup by reference comparison against each registered fluid, in enum order; it
     * returns null for any fluid that is not one of the essence fluids, and callers treat that as
     * a rejection.
     */
    public static EssenceType getEssenceType(Fluid fluid) {
        for (EssenceType type : EssenceType.values()) {
            if (getFluid(type) == fluid) {
                return type;
            }
        }
        return null;
    }

    private static class EssenceFluidType extends FluidType {
        private final ResourceLocation stillTexture;
        private final ResourceLocation flowingTexture;

        /**
         * For a serialized name n, the description id becomes essence.forbidden_arcanus.n. With
         * customTexture the textures are fa_automation:fluid/n_still and fluid/n_flow; otherwise
         * they are forbidden_arcanus:block/liquid/n_still and block/liquid/n_flow.
         */
        EssenceFluidType(EssenceType type, boolean customTexture) {
            super(Properties.create()
                    .descriptionId(Util.makeDescriptionId("essence", ResourceLocation.fromNamespaceAndPath("forbidden_arcanus", type.getSerializedName()))));
            String texturePart = (customTexture ? "fluid" : "block/liquid") + "/" + type.getSerializedName();
            String namespace = customTexture ? "fa_automation" : "forbidden_arcanus";
            this.stillTexture = ResourceLocation.fromNamespaceAndPath(namespace, texturePart + "_still");
            this.flowingTexture = ResourceLocation.fromNamespaceAndPath(namespace, texturePart + "_flow");
        }

        /**
         * Hands the two texture locations fixed in the constructor to the client rendering
         * extension, so nothing is recomputed per call.
         */
        @Override
        public void initializeClient(@NotNull Consumer<IClientFluidTypeExtensions> consumer) {
            consumer.accept(new IClientFluidTypeExtensions() {

                @Override
                public @NotNull ResourceLocation getStillTexture() {
                    return stillTexture;
                }

                @Override
                public @NotNull ResourceLocation getFlowingTexture() {
                    return flowingTexture;
                }
            });
        }
    }
}
