// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public class Player {
    private final UUID uuid = UUID.randomUUID();
    private boolean shiftKeyDown;

    public UUID getUUID() { return uuid; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    public boolean isSecondaryUseActive() { return shiftKeyDown; }
    /**
     * Only prints the key; Minecraft shows the message.
     */
    public void displayClientMessage(Component message, boolean actionBar) { System.out.println("message " + message.key()); }
}
