// Stand-in for NeoForge's RegisterEvent: posted once on the mod bus, when every register fills.
package net.neoforged.neoforge.registries;

public class RegisterEvent extends net.neoforged.bus.api.Event { }
