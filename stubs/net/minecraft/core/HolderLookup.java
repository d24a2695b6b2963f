// Stand-in for Minecraft's HolderLookup; the provider is only passed along.
package net.minecraft.core;

public interface HolderLookup { interface Provider { } }
