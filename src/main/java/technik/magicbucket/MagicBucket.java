/*
 * Serves as the plugin entry point. onEnable publishes the instance, registers the three bucket
 * listeners and the command executor, and writes the default config.
 */
package technik.magicbucket;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import technik.magicbucket.Commands.MagicBucketCommand;
import technik.magicbucket.Listeners.BucketEmptyListener;
import technik.magicbucket.Listeners.BucketFillListener;
import technik.magicbucket.Listeners.PlayerInteractListener;

public final class MagicBucket extends JavaPlugin {

    public static MagicBucket plugin;

    @Override
    public void onEnable() {
        // Set first because every listener and the command read the config through this static
        // field.
        plugin = this;
        Bukkit.getPluginManager().registerEvents(new BucketEmptyListener(), this);
        Bukkit.getPluginManager().registerEvents(new BucketFillListener(), this);
        Bukkit.getPluginManager().registerEvents(new PlayerInteractListener(), this);

        getCommand("magicbucket").setExecutor(new MagicBucketCommand());


        // Writes the bundled config.yml only if no config file exists yet.
        saveDefaultConfig();

    }

    @Override
    public void onDisable() {
    }
}
