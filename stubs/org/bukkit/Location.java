// Stand-in for the Minecraft server API: a place in the world.
package org.bukkit;

public class Location {
}
