// Stand-in for Minecraft's Util; only what this mod calls.
package net.minecraft;

import net.minecraft.resources.ResourceLocation;

public final class Util {
    public static String makeDescriptionId(String type, ResourceLocation id) { return type + "." + id.namespace() + "." + id.path(); }
}
