// Stand-in for NeoForge's PlayerInteractEvent; only RightClickBlock and what this mod calls.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.common.util.TriState;

public abstract class PlayerInteractEvent extends Event {
    public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        private final Player player;
        private final Level level;
        private final BlockPos pos;
        private final InteractionHand hand;
        private final ItemStack stack;

        public RightClickBlock(Player player, Level level, BlockPos pos, InteractionHand hand, ItemStack stack) {
            this.player = player; this.level = level; this.pos = pos; this.hand = hand; this.stack = stack;
        }

        public Player getEntity() { return player; }
        public Level getLevel() { return level; }
        public BlockPos getPos() { return pos; }
        public InteractionHand getHand() { return hand; }
        /**
         * Returns the stack passed in; NeoForge reads the player's hand.
         */
        public ItemStack getItemStack() { return stack; }

        /** Nothing here acts on the game's own use of the block, the item and the click's result. */
        public void setUseBlock(TriState useBlock) { }
        public void setUseItem(TriState useItem) { }
        public void setCancellationResult(InteractionResult result) { }
    }
}
