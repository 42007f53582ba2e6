// Stand-in for the Minecraft server API: the materials the plug-in and the console use.
package org.bukkit;

public enum Material {
    AIR, BUCKET, WATER_BUCKET, LAVA_BUCKET, WATER, LAVA
}
