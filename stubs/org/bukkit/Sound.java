// Stand-in for the Minecraft server API.
package org.bukkit;

public enum Sound {
    ENTITY_ARROW_HIT_PLAYER
}
