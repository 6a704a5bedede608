/*
 * Gives every online player a stack of one item chosen by numeric id, and lists the plugin's
 * permissions. onEnable writes the default config to disk, and onCommand reads that config again
 * on every command. For giveall, the path runs in this order: permission check, argument
 * validation, id and amount normalising, then the built-in and custom ban checks. Any ban that
 * matches ends the command with a message before anything is given. Only after all checks pass is
 * each online player handed the item, with an optional chat notice.
 */
package co.Landeren.GiveEveryone;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Process extends JavaPlugin {

	// Initiate the plugin
	Logger log = Logger.getLogger("Minecraft");
	/**
	 * Put in front of the plugin's log lines and chat messages.
	 */
	String Prefix = "[GiveEveryone]";

	@Override
	public void onDisable() {
		log.info(Prefix + "GiveAll has been disabled...");
		log.info(Prefix + " Could the server be stopping?");
	}

	@Override
	public void onEnable() {
		// Everything starts here check if it works and enables config
		log.info(Prefix + " GiveAll has been enabled!");
		log.info(Prefix + " Loading config...");
		// Merges the bundled default values into the loaded config and saves it, so keys such as
		// BAN_TNT and BAN_ID_0 exist in the file on disk.
		this.getConfig().options().copyDefaults(true);
		saveConfig();
		log.info(Prefix + " Config Loaded!");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		// Commands are matched on the typed label, ignoring case, and each handled branch returns
		// true so Bukkit prints no usage text of its own.
		if (commandLabel.equalsIgnoreCase("giveall")){
		// Check If Permission Is valid.
		if(!sender.hasPermission("giveeveryone.give"))
		{
			sender.sendMessage("You do not have the correct permission to use this command.");

			// Returning here stops the command before any argument is read or item given.
			return true;
		}

		// A missing or non-numeric argument shows the usage
		try {
			// Indexing args[1] in this log line means fewer than two arguments throws before
			// anything is logged, which lands in the catch below.
			log.info(Prefix + " " + sender.getName() + " is sending " + args[1] + " of " + args[0] + " to everyone!");
			// An argument that isn't a whole number throws here, with the same result.
			Integer.parseInt(args[0]);
			// The parsed values are thrown away here and parsed again further down, once both are
			// known to be valid integers.
			Integer.parseInt(args[1]);

		} catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
			sender.sendMessage(Prefix + " To use the give all command type: /giveall [item id] [amount]");
			return true;
		}

		
		int id = 0;
		int amount = 0;
		
		// Gets the online players
		List<Player> onlinePlayers = Arrays.asList(Bukkit.getServer()
				.getOnlinePlayers());
		// The iterator is created before the ban checks but only walked once all of them pass.
		Iterator<Player> iterator = onlinePlayers.iterator();

		// Parses the item id and amount
		id = Integer.parseInt(args[0]);
		// An id of 0 is replaced by 1 before the ban checks, so it is checked and given as 1.
		if (id == 0) {
			id = 1;
		}
		
		
		amount = Integer.parseInt(args[1]);
		// Clamps the stack to 1..64; for example 100 becomes 64, and 0 or -5 becomes 1.
		if (amount < 1) {
			amount = 1;
		} else if (amount > 64) {
			amount = 64;
		}
		
		//Checks if ID is one of the IDs in the config
		if(getConfig().getBoolean("BAN_TNT") == true) {
			if (id == 46){
				sender.sendMessage(Prefix + " TNT is banned!");
				return true;
			}
		}
			
		if(getConfig().getBoolean("BAN_BEDROCK") == true) {
			if (id == 7){
				sender.sendMessage(Prefix + " Bedrock is banned!");
				return true;
			}
		}
		
		if(getConfig().getBoolean("BAN_FLINT_AND_TINDER") == true) {
			if (id == 259){
				sender.sendMessage(Prefix + " Flint and tinder is banned!");
				return true;
			}
		}
	
		if(getConfig().getBoolean("BAN_BLAZE_CHARGE") == true) {
			if (id == 369){
				sender.sendMessage(Prefix + " Blaze charges are banned!");
				return true;
			}
		}
		
		if(getConfig().getBoolean("BAN_MOB_EGGS") == true) {
			if (id == 383){
				sender.sendMessage(Prefix + " Mob eggs are banned!");
				return true;
			}
		}
		
		if(getConfig().getBoolean("BAN_MOB_SPAWNERS") == true) {
			if (id == 52){
				sender.sendMessage(Prefix + " Mob spawners are banned!");
				return true;
			}
		}
		
		if(getConfig().getBoolean("BAN_GOLDEN_APPLE") == true) {
			if (id == 322){
				sender.sendMessage(Prefix + " Golden apples are banned!");
				return true;
			}
		}
		
		if(getConfig().getBoolean("BAN_POTIONS") == true) {
			if (id == 373){
				sender.sendMessage(Prefix + " Potions are banned!");
				return true;
			}
		}
		
		if(getConfig().getBoolean("BAN_ENCHANTING_BOTTLE") == true) {
			if (id == 384){
				sender.sendMessage(Prefix + " Enchanting bottles are banned!");
				return true;
			}
		}
		
		if(getConfig().getBoolean("BAN_ENDER_PEARLS") == true) {
			if (id == 381){
				sender.sendMessage(Prefix + " Ender pearls are banned!");
				return true;
			}
		}
		
		if(getConfig().getBoolean("BAN_OBSIDIAN") == true) {
			if (id == 49){
				sender.sendMessage(Prefix + " Obsidian is banned!");
				return true;
			}
		}
		
		//Checks custom IDs
		if((getConfig().getInt("BAN_ID_0")) != 999) {
			if (id == getConfig().getInt("BAN_ID_0")){
				Material mat = Material.getMaterial(id);
				sender.sendMessage(Prefix + " " + mat + " is banned!");
				return true;
			}
		}
		
		if(getConfig().getInt("BAN_ID_1") != 999) {
			if (id == getConfig().getInt("BAN_ID_1")){
				Material mat = Material.getMaterial(id);
				sender.sendMessage(Prefix + " " + mat + " is banned!");
				return true;
			}
		}
		
		if(getConfig().getInt("BAN_ID_2") != 999) {
			if (id == getConfig().getInt("BAN_ID_2")){
				Material mat = Material.getMaterial(id);
				sender.sendMessage(Prefix + " " + mat + " is banned!");
				return true;
			}
		}
		
		if(getConfig().getInt("BAN_ID_3") != 999) {
			if (id == getConfig().getInt("BAN_ID_3")){
				Material mat = Material.getMaterial(id);
				sender.sendMessage(Prefix + " " + mat + " is banned!");
				return true;
			}
		}
		
		if(getConfig().getInt("BAN_ID_4") != 999) {
			if (id == getConfig().getInt("BAN_ID_4")){
				Material mat = Material.getMaterial(id);
				sender.sendMessage(Prefix + " " + mat + " is banned!");
				return true;
			}
		}
		
		if(getConfig().getInt("BAN_ID_5") != 999) {
			if (id == getConfig().getInt("BAN_ID_5")){
				Material mat = Material.getMaterial(id);
				sender.sendMessage(Prefix + " " + mat + " is banned!");
				return true;
			}
		}
		
		if(getConfig().getInt("BAN_ID_6") != 999) {
			if (id == getConfig().getInt("BAN_ID_6")){
				Material mat = Material.getMaterial(id);
				sender.sendMessage(Prefix + " " + mat + " is banned!");
				return true;
			}
		}
		
		if(getConfig().getInt("BAN_ID_7") != 999) {
			if (id == getConfig().getInt("BAN_ID_7")){
				Material mat = Material.getMaterial(id);
				sender.sendMessage(Prefix + " " + mat + " is banned!");
				return true;
			}
		}
		
		if(getConfig().getInt("BAN_ID_8") != 999) {
			if (id == getConfig().getInt("BAN_ID_8")){
				Material mat = Material.getMaterial(id);
				sender.sendMessage(Prefix + " " + mat + " is banned!");
				return true;
			}
		}
		
		if(getConfig().getInt("BAN_ID_9") != 999) {
			if (id == getConfig().getInt("BAN_ID_9")){
				Material mat = Material.getMaterial(id);
				sender.sendMessage(Prefix + " " + mat + " is banned!");
				return true;
			}
		}
		
		
		// Loops through the online players and gives each player the items
		while (iterator.hasNext()) {
			Player onlinePlayer = iterator.next();

			PlayerInventory inventory = onlinePlayer.getInventory();

			// A fresh ItemStack is built for each player, so no stack object is shared between
			// inventories.
			ItemStack itemstack = new ItemStack(id, amount);

			inventory.addItem(itemstack);

			// Broadcast_Message is read from the config inside the loop, once per player.
			if (getConfig().getBoolean("Broadcast_Message") == true) {
				onlinePlayer.sendMessage(Prefix + " You have been given " + amount + " " + itemstack.getType().name() + "!");
			}
		}
		// Reports the clamped amount rather than the typed one, so a request for 100 reads 64.
		// This is sent even when no player is online.
		sender.sendMessage(Prefix + " You have sent " + amount + " " + new ItemStack(id, amount).getType().name() + " to every online player!");
		return true;
		}
		// Sends a list of all the commands and their permissions to the player.
		if (commandLabel.equalsIgnoreCase("geperms")) {
			// Sent to anyone who runs the command, since this branch has no permission check.
			sender.sendMessage("---- GiveEveryone Permissions ---- \n/giveall:  giveeveryone.give \n/geperms:  giveeveryone.geperms");
			return true;
		}
		// Reached for any other label.
		return false;
	}
}
