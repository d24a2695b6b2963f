/*
 * Exposes a Hephaestus forge's essence stores as one fluid tank per EssenceType and reads and
 * writes the forge's essence manager directly, so the handler buffers no fluid. A tank index
 * equals the EssenceType ordinal. getFluidInTank and getTankCapacity map an index to an essence,
 * while fill and drain map a fluid back to an essence through ModFluids and reject anything else.
 * Capacity follows the level of the forge block, and every executed change marks the block entity
 * as changed.
 */
package com.lorralix.faautomation.fluidhandler;

import com.lorralix.faautomation.fluid.ModFluids;
import com.stal111.forbidden_arcanus.common.block.HephaestusForgeBlock;
import com.stal111.forbidden_arcanus.common.block.entity.forge.HephaestusForgeBlockEntity;
import com.stal111.forbidden_arcanus.common.block.entity.forge.HephaestusForgeLevel;
import com.stal111.forbidden_arcanus.common.block.entity.forge.essence.EssenceManager;
import com.stal111.forbidden_arcanus.common.block.entity.forge.essence.EssenceType;

import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.NotNull;

/**
 * Forge Fluid 接口
 * <p>
 * 4 个槽位分别对应4 种精华，直接读写 Forge 的精华数据
 */
public class ForgeFluidHandler implements IFluidHandler {

    private final HephaestusForgeBlockEntity blockEntity;

    public ForgeFluidHandler(HephaestusForgeBlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }

    @Override
    public int getTanks() {
        return EssenceType.values().length; // 4
    }

    @Override
    public @NotNull FluidStack getFluidInTank(int tank) {
        EssenceType type = getEssenceType(tank);
        int amount = blockEntity.getEssenceManager().getEssence(type);
        return new FluidStack(ModFluids.getFluid(type), amount);
    }

    @Override
    public int getTankCapacity(int tank) {
        EssenceType type = getEssenceType(tank);
        BlockState state = blockEntity.getBlockState();
        // Falls back to the level ONE limits when the block state is not a forge block.
        if (state.getBlock() instanceof HephaestusForgeBlock forgeBlock) {
            return forgeBlock.getLevel().getMaxAmount(type);
        }
        return HephaestusForgeLevel.ONE.getMaxAmount(type);
    }

    @Override
    public boolean isFluidValid(int tank, @NotNull FluidStack stack) {
        return ModFluids.getFluid(getEssenceType(tank)) == stack.getFluid();
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        EssenceType type = ModFluids.getEssenceType(resource.getFluid());
        if (type == null) return 0;
        EssenceManager manager = blockEntity.getEssenceManager();
        // The ordinal doubles as the tank index, matching getEssenceType(int). Simulated and
        // executed calls return the same amount, and only execute changes the manager; for
        // example, capacity 1000, current 900 and an offer of 300 give toFill 100.
        int capacity = getTankCapacity(type.ordinal());
        int current = manager.getEssence(type);
        int space = capacity - current;
        int toFill = Math.min(space, resource.getAmount());

        if (toFill > 0 && action.execute()) {
            manager.increaseEssence(type, toFill);
            blockEntity.setChanged();
        }
        return toFill;
    }

    @Override
    public @NotNull FluidStack drain(FluidStack resource, FluidAction action) {
        EssenceType type = ModFluids.getEssenceType(resource.getFluid());
        if (type == null) return FluidStack.EMPTY;
        EssenceManager manager = blockEntity.getEssenceManager();
        int current = manager.getEssence(type);
        // A request for more than is stored is cut down to what is stored; for example, 40 stored
        // and 100 requested drains 40.
        int toDrain = Math.min(current, resource.getAmount());

        // Returns EMPTY rather than a zero-amount stack when the store is empty or the request is
        // zero.
        if (toDrain <= 0) return FluidStack.EMPTY;

        if (action.execute()) {
            manager.setEssence(type, current - toDrain);
            blockEntity.setChanged();
        }
        return new FluidStack(ModFluids.getFluid(type), toDrain);
    }

    @Override
    public @NotNull FluidStack drain(int maxDrain, FluidAction action) {
        // 从第一个有精华的槽位抽
        for (EssenceType type : EssenceType.values()) {
            EssenceManager manager = blockEntity.getEssenceManager();
            if (manager.getEssence(type) > 0) {
                // Only the first non-empty essence in enum order is drained, so one call never
                // mixes essences, even when maxDrain is larger than that store.
                return drain(new FluidStack(ModFluids.getFluid(type), maxDrain), action);
            }
        }
        return FluidStack.EMPTY;
    }

    /**
     * A tank index outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException here.
     */
    private EssenceType getEssenceType(int tank) {
        return EssenceType.values()[tank];
    }
}
