// Stand-in for NeoForge's DeferredRegister; only what this mod calls.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final Map<String, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private final Map<String, T> values = new HashMap<>();

    public static <T> DeferredRegister<T> create(ResourceLocation registry, String namespace) { return new DeferredRegister<>(); }

    /** The supplier resolves once RegisterEvent has been posted on the bus this register is on. */
    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> supplier) {
        entries.put(name, supplier);
        return () -> {
            if (!values.containsKey(name)) throw new IllegalStateException("Registry object not present: " + name);
            return (I) values.get(name);
        };
    }

    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> entries.forEach((name, supplier) -> values.put(name, supplier.get())));
    }
}
