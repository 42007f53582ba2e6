// Stand-in for the Minecraft server API: the server's plug-in manager, online players and log.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    static PluginManager pluginManager = new PluginManager();
    static final Map<String, Player> players = new HashMap<>();

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Case-sensitive, unlike Bukkit, which ignores case.
     */
    public static Player getPlayerExact(String name) {
        return players.get(name);
    }

    public static Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }
}
