// Stand-in for the Minecraft server API: a bucket used on a block; the item is what the hand holds afterwards unless cancelled.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public abstract class PlayerBucketEvent extends PlayerEvent {
    private final Block block;
    private ItemStack itemStack;
    private boolean cancelled;

    protected PlayerBucketEvent(Player player, Block block, ItemStack itemStack) {
        super(player);
        this.block = block;
        this.itemStack = itemStack;
    }

    public Block getBlock() {
        return block;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public void setItemStack(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
