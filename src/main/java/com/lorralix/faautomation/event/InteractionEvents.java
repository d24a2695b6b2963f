/*
 * Toggles forge auto mode when a player sneak-uses an item carrying the ritual-starter component
 * on a Hephaestus forge, and leaves every other right-click alone. Such a click is cancelled on
 * both client and server, but only the server flips the saved state and gives sound and message
 * feedback.
 */
package com.lorralix.faautomation.event;

import com.lorralix.faautomation.automode.AutoModeData;
import com.stal111.forbidden_arcanus.common.block.HephaestusForgeBlock;
import com.stal111.forbidden_arcanus.core.init.ModDataComponents;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class InteractionEvents {
    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        boolean hasStarter = event.getItemStack().get(ModDataComponents.RITUAL_STARTER.get()) != null;
        boolean isForge = event.getLevel().getBlockState(event.getPos()).getBlock() instanceof HephaestusForgeBlock;
        // Clicks involving neither a starter item nor a forge leave here before the hand and sneak
        // checks.
        if (!hasStarter && !isForge) {
            return;
        }
        // Only the main-hand event acts, so a click that fires for both hands toggles just once.
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }
        // Sneak-using a ritual starter on a forge toggles auto mode
        if (!player.isSecondaryUseActive() || !hasStarter || !isForge) {
            return;
        }
        // Denying both block use and item use and then cancelling stops the forge's normal
        // interaction and the starter's own use from running.
        event.setUseBlock(TriState.FALSE);
        event.setUseItem(TriState.FALSE);
        event.setCancellationResult(InteractionResult.sidedSuccess(event.getLevel().isClientSide()));
        event.setCanceled(true);
        // On the client the work ends after cancelling, because the saved data lives only on the
        // server.
        if (!(event.getLevel() instanceof ServerLevel level) || !(player instanceof ServerPlayer sp)) {
            return;
        }
        boolean enabled = AutoModeData.get(level).toggle(level, event.getPos(), sp);
        level.playSound(null, event.getPos(),
                enabled ? SoundEvents.EXPERIENCE_ORB_PICKUP : SoundEvents.VILLAGER_NO,
                SoundSource.BLOCKS, 0.8F, enabled ? 0.9F : 0.7F);
        // Passing true shows the text on the action bar rather than in chat.
        sp.displayClientMessage(Component.translatable(enabled ? "block.fa_automation.auto_mode_enabled" : "block.fa_automation.auto_mode_disabled"), true);
    }
}
