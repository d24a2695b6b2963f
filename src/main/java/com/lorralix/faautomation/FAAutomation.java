/*
 * Mod entry point. The constructor wires the mod onto two event buses: fluid registration and
 * capability registration go on the mod's own setup bus, and the right-click and server-tick
 * listeners go on the game-wide NeoForge bus.
 */
package com.lorralix.faautomation;

import com.lorralix.faautomation.event.CapabilityEvents;
import com.lorralix.faautomation.event.InteractionEvents;
import com.lorralix.faautomation.event.ServerTickHandler;
import com.lorralix.faautomation.fluid.ModFluids;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(FAAutomation.MOD_ID)
public class FAAutomation {
    public static final String MOD_ID = "fa_automation";
    public static final String VERSION = "1.0.7";
    public static final Logger LOGGER = LoggerFactory.getLogger("fa_automation");

    public FAAutomation(IEventBus modEventBus) {
        ModFluids.register(modEventBus);
        modEventBus.register(new CapabilityEvents());
        NeoForge.EVENT_BUS.register(new InteractionEvents());
        NeoForge.EVENT_BUS.register(new ServerTickHandler());
    }
}
