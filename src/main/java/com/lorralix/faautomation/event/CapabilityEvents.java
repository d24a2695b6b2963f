/*
 * Exposes item and fluid handlers for the forge, pedestal, utrem jar and clibano block entities by
 * registering one capability provider per block entity type. Each provider passes a key and a
 * factory to cached, which returns the handler still held for that block entity or side, or else
 * builds and stores a new one. The forge's item capability is handled differently: it first passes
 * the forge to RitualResultTracker, then keys handlers by side, with a separate handler for a null
 * side.
 */
package com.lorralix.faautomation.event;

import com.lorralix.faautomation.fluidhandler.ForgeFluidHandler;
import com.lorralix.faautomation.fluidhandler.UtremJarFluidHandler;
import com.lorralix.faautomation.itemhandler.ForgeItemHandler;
import com.lorralix.faautomation.itemhandler.PedestalItemHandler;
import com.lorralix.faautomation.itemhandler.RitualResultTracker;
import com.stal111.forbidden_arcanus.common.block.entity.EssenceUtremJarBlockEntity;
import com.stal111.forbidden_arcanus.common.block.entity.PedestalBlockEntity;
import com.stal111.forbidden_arcanus.common.block.entity.clibano.ClibanoItemHandler;
import com.stal111.forbidden_arcanus.common.block.entity.clibano.ClibanoMainBlockEntity;
import com.stal111.forbidden_arcanus.common.block.entity.forge.HephaestusForgeBlockEntity;
import com.stal111.forbidden_arcanus.core.init.ModBlockEntities;

import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

import net.minecraft.core.Direction;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

/**
 * Handlers are cached per block entity, so repeated queries return the same instance while it is held. Weak keys
 * and values let an entry disappear once its block entity is no longer referenced elsewhere.
 */
public class CapabilityEvents {
    /**
     * Two-level cache: the outer key is the forge and the inner EnumMap is keyed by the queried
     * side.
     */
    private static final Map<HephaestusForgeBlockEntity, EnumMap<Direction, WeakReference<ForgeItemHandler>>> FORGE_ITEM_HANDLERS = new WeakHashMap<>();
    private static final Map<HephaestusForgeBlockEntity, WeakReference<ForgeItemHandler>> FORGE_ITEM_HANDLERS_NO_SIDE = new WeakHashMap<>();
    /**
     * The fluid, pedestal and jar providers ignore the side, so a single handler per block entity
     * serves every face.
     */
    private static final Map<HephaestusForgeBlockEntity, WeakReference<ForgeFluidHandler>> FORGE_FLUID_HANDLERS = new WeakHashMap<>();
    private static final Map<PedestalBlockEntity, WeakReference<PedestalItemHandler>> PEDESTAL_ITEM_HANDLERS = new WeakHashMap<>();
    private static final Map<EssenceUtremJarBlockEntity, WeakReference<UtremJarFluidHandler>> JAR_FLUID_HANDLERS = new WeakHashMap<>();
    private static final Map<ClibanoMainBlockEntity, EnumMap<Direction, WeakReference<ClibanoItemHandler>>> CLIBANO_ITEM_HANDLERS = new WeakHashMap<>();

    @SubscribeEvent
    public void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, ModBlockEntities.HEPHAESTUS_FORGE.get(), (forge, side) -> {
            // Runs on every item-capability query for a forge, whatever the side, even when a
            // cached handler is returned.
            RitualResultTracker.track(forge);
            if (side == null) {
                return cached(FORGE_ITEM_HANDLERS_NO_SIDE, forge,
                        f -> new ForgeItemHandler(f, f.getItemStackHandler(), null));
            }
            // The EnumMap is created once per forge. The factory captures forge from the enclosing
            // lambda, so each handler receives the forge plus its own side.
            return cached(FORGE_ITEM_HANDLERS.computeIfAbsent(forge, f -> new EnumMap<>(Direction.class)), side, s -> new ForgeItemHandler(forge, forge.getItemStackHandler(), s));
        });
        event.registerBlockEntity(Capabilities.FluidHandler.BLOCK, ModBlockEntities.HEPHAESTUS_FORGE.get(),
                (be, side) -> cached(FORGE_FLUID_HANDLERS, be, ForgeFluidHandler::new));
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, ModBlockEntities.PEDESTAL.get(),
                (be, side) -> cached(PEDESTAL_ITEM_HANDLERS, be, PedestalItemHandler::new));
        event.registerBlockEntity(Capabilities.FluidHandler.BLOCK, ModBlockEntities.ESSENCE_UTREM_JAR.get(),
                (be, side) -> cached(JAR_FLUID_HANDLERS, be, UtremJarFluidHandler::new));
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, ModBlockEntities.CLIBANO_MAIN.get(),
                (clibano, side) -> {
                    // A null side gets no clibano item handler, unlike the forge, which has a
                    // sideless one.
                    if (side == null) return null;
                    EnumMap<Direction, WeakReference<ClibanoItemHandler>> cache = CLIBANO_ITEM_HANDLERS.computeIfAbsent(clibano, c -> new EnumMap<>(Direction.class));
                    // Top, bottom and the horizontal sides each get their own handler
                    return cached(cache, side, s -> switch (s) {
                        case Direction.UP -> new ClibanoItemHandler(clibano.getItemStackHandler(), new Direction[]{Direction.UP});
                        case Direction.DOWN -> new ClibanoItemHandler(clibano.getItemStackHandler(), new Direction[]{Direction.DOWN});
                        default -> new ClibanoItemHandler(clibano.getItemStackHandler(), new Direction[]{Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST});
                    });
                });
    }

    // A handler refers to its block entity, so it is held weakly.
    private static <K, V> V cached(Map<K, WeakReference<V>> cache, K key, Function<K, V> factory) {
        // Example: the first query finds no entry and builds a handler. Later queries get that
        // same object until nothing else references it; then ref.get() returns null and a fresh
        // handler is built and stored.
        WeakReference<V> ref = cache.get(key);
        V handler = ref == null ? null : ref.get();
        // Assigning inside the put keeps the new handler in a strong local until it is returned,
        // so it cannot be cleared between storing and returning it.
        if (handler == null) cache.put(key, new WeakReference<>(handler = factory.apply(key)));
        return handler;
    }
}
