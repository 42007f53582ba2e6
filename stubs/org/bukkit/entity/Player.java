// Stand-in for the Minecraft server API: an online player, who prints what it is sent.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Location location = new Location();
    private final Spigot spigot = new Spigot();
    private boolean sneaking;
    private GameMode gameMode = GameMode.SURVIVAL;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Ignores location, volume and pitch and prints the sound name, where Bukkit plays the sound
     * to the player.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("[" + name + " hears] " + sound);
    }

    @Override
    public void sendMessage(String message) {
        // Prints to standard output instead of sending chat to the player.
        System.out.println("[" + name + "] " + message);
    }

    public Spigot spigot() {
        return spigot;
    }

    public class Spigot {
        public void sendMessage(ChatMessageType position, BaseComponent component) {
            System.out.println("[" + name + " " + position + "] " + component.toPlainText());
        }
    }
}
