package com.lorralix.faautomation.event;

import com.lorralix.faautomation.automode.AutoModeData;
import com.lorralix.faautomation.itemhandler.RitualResultTracker;

import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class ServerTickHandler {
    /**
     * The tracker runs once per server tick; auto mode runs once for every level.
     */
    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        RitualResultTracker.tick();
        for (ServerLevel level : event.getServer().getAllLevels()) {
            AutoModeData.get(level).tick(level);
        }
    }
}
