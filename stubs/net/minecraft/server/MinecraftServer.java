// Stand-in for Minecraft's MinecraftServer: its levels and its tick.
package net.minecraft.server;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public record MinecraftServer(List<ServerLevel> getAllLevels) {
    public void tick() {
        getAllLevels.forEach(ServerLevel::tickBlockEntities);
        // No Pre event, unlike NeoForge's server tick.
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
}
