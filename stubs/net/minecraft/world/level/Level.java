// Stand-in for Minecraft's Level: block entities and players in plain collections.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class Level {
    private static final BlockState AIR = new Block().defaultBlockState();

    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Player> players = new ArrayList<>();
    private final Random random = new Random();

    /**
     * State comes only from block entities; elsewhere a fixed default.
     */
    public BlockState getBlockState(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.get(pos);
        return blockEntity == null ? AIR : blockEntity.getBlockState();
    }

    /**
     * Always false here.
     */
    public boolean isClientSide() { return false; }

    public <T extends BlockEntity> Optional<T> getBlockEntity(BlockPos pos, BlockEntityType<T> type) {
        BlockEntity blockEntity = blockEntities.get(pos);
        return blockEntity != null && blockEntity.getType() == type ? Optional.of((T) blockEntity) : Optional.empty();
    }

    public Player getPlayerByUUID(UUID uuid) { return players.stream().filter(p -> p.getUUID().equals(uuid)).findFirst().orElse(null); }
    public List<Player> players() { return players; }

    /**
     * Only prints; no sound is played.
     */
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("sound " + sound.name() + " at " + pos + " pitch " + pitch);
    }

    public Random getRandom() { return random; }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        BlockEntity blockEntity = blockEntities.get(pos);
        return blockEntity == null ? null : capability.getCapability(blockEntity, context);
    }

    public void setBlockEntity(BlockEntity blockEntity) { blockEntities.put(blockEntity.getBlockPos(), blockEntity); }
    /**
     * Throws on a position without one; Minecraft does nothing.
     */
    public void removeBlockEntity(BlockPos pos) { blockEntities.remove(pos).setRemoved(); }
    public void tickBlockEntities() { blockEntities.values().forEach(BlockEntity::tick); }
}
