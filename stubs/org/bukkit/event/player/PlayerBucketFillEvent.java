// Stand-in for the Minecraft server API.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerBucketFillEvent extends PlayerBucketEvent {
    /**
     * Bukkit's constructors also take the clicked block, its face and the bucket.
     */
    public PlayerBucketFillEvent(Player player, Block block, ItemStack itemStack) {
        super(player, block, itemStack);
    }
}
