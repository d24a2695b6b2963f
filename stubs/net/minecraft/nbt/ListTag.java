// Stand-in for Minecraft's ListTag: a plain list of tags.
package net.minecraft.nbt;

public class ListTag extends java.util.ArrayList<Tag> implements Tag { }
