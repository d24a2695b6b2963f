// Stand-in for Minecraft's Item: an identity that stacks compare.
package net.minecraft.world.item;

public class Item { }
