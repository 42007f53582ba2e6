// Stand-in for the Minecraft server API.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS
}
