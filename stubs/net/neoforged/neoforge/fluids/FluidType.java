// Stand-in for NeoForge's FluidType; only what this mod calls.
package net.neoforged.neoforge.fluids;

import java.util.function.Consumer;

import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;

public class FluidType {
    private final String descriptionId;

    public FluidType(Properties properties) { this.descriptionId = properties.descriptionId; }
    /**
     * Null when unset; NeoForge derives one from the registry name.
     */
    public String getDescriptionId() { return descriptionId; }

    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) { }

    public static final class Properties {
        private String descriptionId;

        public static Properties create() { return new Properties(); }

        public Properties descriptionId(String descriptionId) {
            this.descriptionId = descriptionId;
            return this;
        }
    }
}
