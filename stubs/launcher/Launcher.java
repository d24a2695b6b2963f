// The start: does what the game does when it loads this mod, on the stand-ins, and no more.
package launcher;

import com.lorralix.faautomation.FAAutomation;
import com.lorralix.faautomation.fluid.ModFluids;
import com.stal111.forbidden_arcanus.common.block.entity.forge.essence.EssenceType;

import java.util.*;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Launcher {
    private static boolean loaded;

    /** Loads the mod once per JVM, as NeoForge does, and gives back a new server with one level. */
    public static synchronized MinecraftServer start() {
        if (!loaded) {
            IEventBus modBus = BusBuilder.builder().build();
            new FAAutomation(modBus);
            modBus.post(new RegisterEvent());
            modBus.post(new RegisterCapabilitiesEvent());
            loaded = true;
        }
        return new MinecraftServer(List.of(new ServerLevel(new HashMap<>())));
    }

    public static void main(String[] args) {
        start().tick();
        System.out.println(FAAutomation.MOD_ID + " " + FAAutomation.VERSION);
        for (EssenceType type : EssenceType.values()) System.out.println(ModFluids.getFluid(type).getFluidType().getDescriptionId());
    }
}
