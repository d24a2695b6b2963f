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

import java.util.EnumMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.Direction;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

/**
 * Handlers are cached per block entity, so repeated queries return the same instance. Weak keys
 * let an entry disappear once its block entity is no longer referenced elsewhere.
 */
public class CapabilityEvents {
    /**
     * A forge gets one handler per queried side, plus a separate one for the null side.
     */
    private static final Map<HephaestusForgeBlockEntity, EnumMap<Direction, ForgeItemHandler>> FORGE_ITEM_HANDLERS = new WeakHashMap<>();
    private static final Map<HephaestusForgeBlockEntity, ForgeItemHandler> FORGE_ITEM_HANDLERS_NO_SIDE = new WeakHashMap<>();
    private static final Map<HephaestusForgeBlockEntity, ForgeFluidHandler> FORGE_FLUID_HANDLERS = new WeakHashMap<>();
    private static final Map<PedestalBlockEntity, PedestalItemHandler> PEDESTAL_ITEM_HANDLERS = new WeakHashMap<>();
    private static final Map<EssenceUtremJarBlockEntity, UtremJarFluidHandler> JAR_FLUID_HANDLERS = new WeakHashMap<>();
    private static final Map<ClibanoMainBlockEntity, EnumMap<Direction, ClibanoItemHandler>> CLIBANO_ITEM_HANDLERS = new WeakHashMap<>();

    @SubscribeEvent
    public void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, ModBlockEntities.HEPHAESTUS_FORGE.get(), (be, side) -> {
            HephaestusForgeBlockEntity forge = (HephaestusForgeBlockEntity) be;
            // Every forge item-handler lookup passes the forge to RitualResultTracker.track,
            // including lookups answered from the cache.
            RitualResultTracker.track(forge);
            // A query with no side gets its own handler, built with a null direction.
            if (side == null) {
                return FORGE_ITEM_HANDLERS_NO_SIDE.computeIfAbsent(forge,
                        f -> new ForgeItemHandler(f, f.getItemStackHandler(), null));
            }
            return FORGE_ITEM_HANDLERS.computeIfAbsent(forge, f -> new EnumMap<>(Direction.class))
                    .computeIfAbsent(side, s -> new ForgeItemHandler(forge, forge.getItemStackHandler(), s));
        });
        // One fluid handler per forge is shared by all sides; the side is ignored.
        event.registerBlockEntity(Capabilities.FluidHandler.BLOCK, ModBlockEntities.HEPHAESTUS_FORGE.get(),
                (be, side) -> FORGE_FLUID_HANDLERS.computeIfAbsent((HephaestusForgeBlockEntity) be, ForgeFluidHandler::new));
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, ModBlockEntities.PEDESTAL.get(),
                (be, side) -> PEDESTAL_ITEM_HANDLERS.computeIfAbsent((PedestalBlockEntity) be, PedestalItemHandler::new));
        event.registerBlockEntity(Capabilities.FluidHandler.BLOCK, ModBlockEntities.ESSENCE_UTREM_JAR.get(),
                (be, side) -> JAR_FLUID_HANDLERS.computeIfAbsent((EssenceUtremJarBlockEntity) be, UtremJarFluidHandler::new));
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, ModBlockEntities.CLIBANO_MAIN.get(),
                (be, side) -> {
                    ClibanoMainBlockEntity clibano = (ClibanoMainBlockEntity) be;
                    // The clibano exposes no item handler for a null side.
                    if (side == null) return null;
                    EnumMap<Direction, ClibanoItemHandler> cache = CLIBANO_ITEM_HANDLERS.computeIfAbsent(clibano, c -> new EnumMap<>(Direction.class));
                    // Top, bottom and the horizontal sides each get their own handler
                    return cache.computeIfAbsent(side, s -> switch (s) {
                        case Direction.UP -> new ClibanoItemHandler(clibano.getItemStackHandler(), new Direction[]{Direction.UP});
                        case Direction.DOWN -> new ClibanoItemHandler(clibano.getItemStackHandler(), new Direction[]{Direction.DOWN});
                        default -> new ClibanoItemHandler(clibano.getItemStackHandler(), new Direction[]{Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST});
                    });
                });
    }
}
