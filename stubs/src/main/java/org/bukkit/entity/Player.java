package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

// Stand-in for the Bukkit API: an online player; only an op has permissions.
public class Player extends CommandSender {

	public boolean op;
	final PlayerInventory inventory = new PlayerInventory();

	public Player(String name) {
		super(name);
	}

	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		super.sendMessage("[" + getName() + "] " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}
}
