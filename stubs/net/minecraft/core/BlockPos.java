// Stand-in for Minecraft's BlockPos; x and z take 26 bits of the packed long, y the low 12.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public long asLong() { return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF); }
    public static BlockPos of(long p) { return new BlockPos((int) (p >> 38), (int) (p << 52 >> 52), (int) (p << 26 >> 38)); }
}
