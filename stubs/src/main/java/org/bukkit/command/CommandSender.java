package org.bukkit.command;

// Stand-in for the Bukkit API: who sends a command; as it is, the console, which may do anything.
public class CommandSender {

	final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return true;
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}
}
