/*
 * Exposes an essence utrem jar as a single fluid tank whose fluid is the essence fluid matching
 * the jar's ESSENCE_TYPE block state. The essence type is read from the block state on every call,
 * so the accepted fluid follows that state, while the amount and the limit come from the block
 * entity. Tank 0 is the only valid index; any other index reports empty, zero capacity or invalid.
 */
package com.lorralix.faautomation.fluidhandler;

import com.lorralix.faautomation.fluid.ModFluids;
import com.stal111.forbidden_arcanus.common.block.entity.EssenceUtremJarBlockEntity;
import com.stal111.forbidden_arcanus.common.block.entity.forge.essence.EssenceType;
import com.stal111.forbidden_arcanus.common.block.properties.ModBlockStateProperties;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.NotNull;

/**
 * 单格 Fluid 接口
 * <p>
 * 只接受与罐子精华类型相同的流体，可填入和取出
 */
public class UtremJarFluidHandler implements IFluidHandler {

    private final EssenceUtremJarBlockEntity blockEntity;

    public UtremJarFluidHandler(EssenceUtremJarBlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }

    @Override
    public int getTanks() {
        return 1;
    }

    @Override
    public @NotNull FluidStack getFluidInTank(int tank) {
        if (tank == 0) {
            return new FluidStack(ModFluids.getFluid(getEssenceType()), blockEntity.getAmount());
        }
        return FluidStack.EMPTY;
    }

    @Override
    public int getTankCapacity(int tank) {
        if (tank == 0) {
            return blockEntity.getLimit();
        }
        return 0;
    }

    @Override
    public boolean isFluidValid(int tank, @NotNull FluidStack stack) {
        return tank == 0 && stack.getFluid() == ModFluids.getFluid(getEssenceType());
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (resource.getFluid() != ModFluids.getFluid(getEssenceType())) return 0;

        // Remaining space is the limit minus the stored amount; for example, limit 500 and amount
        // 450 with 100 offered fills 50. Only an executed call changes the jar.
        int toFill = Math.min(blockEntity.getLimit() - blockEntity.getAmount(), resource.getAmount());
        if (toFill > 0 && action.execute()) {
            blockEntity.addEssence(toFill);
        }
        return toFill;
    }

    @Override
    public @NotNull FluidStack drain(FluidStack resource, FluidAction action) {
        if (resource.getFluid() != ModFluids.getFluid(getEssenceType())) return FluidStack.EMPTY;

        int toDrain = Math.min(blockEntity.getAmount(), resource.getAmount());
        if (toDrain <= 0) return FluidStack.EMPTY;

        if (action.execute()) {
            // Draining reuses addEssence with a negated amount.
            blockEntity.addEssence(-toDrain);
        }
        return new FluidStack(ModFluids.getFluid(getEssenceType()), toDrain);
    }

    @Override
    public @NotNull FluidStack drain(int maxDrain, FluidAction action) {
        // Builds a request for the jar's own fluid, so the type check in drain always passes and
        // only the amount limits the result.
        return drain(new FluidStack(ModFluids.getFluid(getEssenceType()), maxDrain), action);
    }

    private EssenceType getEssenceType() {
        return blockEntity.getBlockState().getValue(ModBlockStateProperties.ESSENCE_TYPE);
    }
}
