// Stand-in for the Minecraft server: loads the plug-in as a server does, then plays the lines of
// standard input: "NAME /COMMAND ARGS", "console COMMAND ARGS", "NAME fill WATER|LAVA", "NAME empty",
// "NAME click", "NAME sneak", "NAME gamemode CREATIVE|SURVIVAL". A player is online from its first line.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {
    private final JavaPlugin plugin;

    public Console() throws ReflectiveOperationException {
        Bukkit.pluginManager = new PluginManager();
        Bukkit.players.clear();
        plugin = JavaPlugin.load();
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                console.run(line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e + (e.getCause() == null ? "" : ", caused by " + e.getCause()));
            }
        }
    }

    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].isEmpty()) {
            return;
        }
        String action = words.length > 1 ? words[1] : "";
        if (words[0].equals("console")) {
            command(System.out::println, action, words);
            return;
        }
        Player player = Bukkit.players.computeIfAbsent(words[0], Player::new);
        ItemStack hand = player.getInventory().getItemInMainHand();
        if (action.startsWith("/")) {
            command(player, action, words);
        } else if (action.equals("fill") && hand.getType() == Material.BUCKET) {
            Material block = Material.valueOf(words[2].toUpperCase());
            // The lambda works only because this stub's Block has one method; Bukkit's Block
            // interface has many.
            use(new PlayerBucketFillEvent(player, () -> block, new ItemStack(Material.valueOf(block + "_BUCKET"))));
        } else if (action.equals("empty") && hand.getType() == Material.WATER_BUCKET) {
            use(new PlayerBucketEmptyEvent(player, () -> Material.AIR, new ItemStack(Material.BUCKET)));
        } else if (action.equals("click")) {
            Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, hand));
        } else if (action.equals("sneak")) {
            player.setSneaking(!player.isSneaking());
            System.out.println(player.getName() + (player.isSneaking() ? " sneaks" : " stands"));
        } else if (action.equals("gamemode")) {
            player.setGameMode(GameMode.valueOf(words[2].toUpperCase()));
        }
        System.out.println(player.getName() + " holds " + player.getInventory().getItemInMainHand());
    }

    private void command(CommandSender sender, String typed, String[] words) {
        String label = typed.replaceFirst("^/", "");
        PluginCommand command = plugin.getCommand(label);
        if (command == null) {
            System.out.println("Unknown command: " + label);
        } else {
            command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
        }
    }

    // As a server does: unless cancelled, the hand holds the event's item afterwards
    private void use(PlayerBucketEvent event) {
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            event.getPlayer().getInventory().setItemInMainHand(event.getItemStack());
        }
    }
}
