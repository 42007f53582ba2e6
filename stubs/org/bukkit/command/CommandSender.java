// Stand-in for the Minecraft server API: who types a command.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
