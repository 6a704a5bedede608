package org.bukkit;

// Stand-in for the Bukkit API: hands plugins the running server.
public class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}
}
