/*
 * Runs plugins from console lines: load reads plugin.yml, registers its commands and calls
 * onEnable, and run passes each line to dispatch until stop or end of input, then disables each
 * plugin. Unlike Bukkit, where Server is an interface, this is a class that makes itself Bukkit's
 * server when built.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// Stand-in for a Minecraft server: runs the plugins in ./plugins, driven by console lines.
public class Server {

	final List<JavaPlugin> plugins = new ArrayList<>();
	final Map<String, Command> commands = new HashMap<>();
	final Map<String, Player> players = new LinkedHashMap<>();

	public Server() {
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(jar);
		}
		server.run(new BufferedReader(new InputStreamReader(System.in)));
	}

	public Player[] getOnlinePlayers() {
		return players.values().toArray(new Player[0]);
	}

	// Loads a plugin jar or classes folder; its data folder is <name>/ beside it.
	public void load(File jar) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(jar.getParentFile(), (String) description.get("name"));
		Map<String, Map<String, String>> listed = (Map<String, Map<String, String>>) description.get("commands");
		listed.forEach((name, keys) -> commands.put(name.toLowerCase(), new Command(plugin, keys.getOrDefault("usage", "/<command>"))));
		plugins.add(plugin);
		plugin.onEnable();
	}

	// Any line but join, op, as, inventory and stop is the console's command.
	public void run(BufferedReader in) throws IOException {
		String line;
		while ((line = in.readLine()) != null && !line.equals("stop")) {
			String[] words = line.split(" ", 3);
			switch (words[0]) {
			case "join" -> players.put(words[1], new Player(words[1]));
			case "op" -> players.get(words[1]).op = true;
			case "as" -> dispatch(players.get(words[1]), words[2]);
			case "inventory" -> System.out.println(players.get(words[1]).getInventory().items);
			default -> dispatch(new CommandSender("CONSOLE"), line);
			}
		}
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command cmd = commands.get(words[0].toLowerCase());
		if (cmd == null) {
			sender.sendMessage("Unknown command.");
			return;
		}
		try {
			if (!cmd.owner().onCommand(sender, cmd, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage(cmd.usage().replace("<command>", words[0]));
			}
		} catch (Exception e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}
}
