// Stand-in for Forbidden Arcanus' ModBlockEntities: one BlockEntityType per block entity this mod drives.
package com.stal111.forbidden_arcanus.core.init;

import com.stal111.forbidden_arcanus.common.block.entity.*;
import com.stal111.forbidden_arcanus.common.block.entity.clibano.ClibanoMainBlockEntity;
import com.stal111.forbidden_arcanus.common.block.entity.forge.HephaestusForgeBlockEntity;

import java.util.function.Supplier;

import net.minecraft.world.level.block.entity.*;

public final class ModBlockEntities {
    public static final Supplier<BlockEntityType<HephaestusForgeBlockEntity>> HEPHAESTUS_FORGE = type();
    public static final Supplier<BlockEntityType<PedestalBlockEntity>> PEDESTAL = type();
    public static final Supplier<BlockEntityType<EssenceUtremJarBlockEntity>> ESSENCE_UTREM_JAR = type();
    public static final Supplier<BlockEntityType<ClibanoMainBlockEntity>> CLIBANO_MAIN = type();

    /**
     * Each field gets one fixed, unregistered type; the mod's real types live in the game's
     * registry.
     */
    private static <T extends BlockEntity> Supplier<BlockEntityType<T>> type() {
        BlockEntityType<T> type = new BlockEntityType<>();
        return () -> type;
    }
}
