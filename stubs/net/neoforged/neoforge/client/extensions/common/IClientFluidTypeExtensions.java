// Stand-in for NeoForge's IClientFluidTypeExtensions: the textures the renderer draws a fluid with.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.resources.ResourceLocation;

public interface IClientFluidTypeExtensions {
    ResourceLocation getStillTexture();

    ResourceLocation getFlowingTexture();
}
