package org.bukkit.inventory;

import org.bukkit.Material;

// Stand-in for the Bukkit API: an amount of one item id.
public record ItemStack(int id, int amount) {

	public Material getType() {
		return Material.getMaterial(id);
	}

	@Override
	public String toString() {
		return amount + " " + getType();
	}
}
