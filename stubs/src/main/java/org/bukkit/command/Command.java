package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for the Bukkit API: a command that a plugin's plugin.yml lists.
public record Command(JavaPlugin owner, String usage) {
}
