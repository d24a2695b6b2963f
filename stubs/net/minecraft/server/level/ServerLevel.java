// Stand-in for Minecraft's ServerLevel: a Level with saved data, read from a saved world's tags by name.
package net.minecraft.server.level;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends net.minecraft.world.level.Level {
    private final DimensionDataStorage dataStorage;

    public ServerLevel(Map<String, CompoundTag> savedData) { this.dataStorage = new DimensionDataStorage(savedData); }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
}
