// Stand-in for the Minecraft server API.
package org.bukkit.block;

public interface Block {
    org.bukkit.Material getType();
}
