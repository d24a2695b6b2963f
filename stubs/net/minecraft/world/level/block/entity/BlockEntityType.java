// Stand-in for Minecraft's BlockEntityType: an identity per kind of block entity.
package net.minecraft.world.level.block.entity;

public final class BlockEntityType<T extends BlockEntity> { }
