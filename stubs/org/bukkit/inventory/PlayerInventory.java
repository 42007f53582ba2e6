// Stand-in for the Minecraft server API: a player's hand and the rest of the inventory.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {
    private ItemStack hand = new ItemStack(Material.AIR);
    private final List<ItemStack> rest = new ArrayList<>();

    public ItemStack getItemInHand() {
        return hand;
    }

    public ItemStack getItemInMainHand() {
        return hand;
    }

    /**
     * Keeps null; Bukkit would store AIR instead.
     */
    public void setItemInMainHand(ItemStack item) {
        hand = item;
    }

    // Fills the empty hand first, as a server fills the empty slot in hand
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            if (hand.getType() == Material.AIR) {
                hand = item;
            } else {
                rest.add(item);
            }
        }
    }
}
