package org.bukkit;

// Stand-in for the Bukkit API: the classic numeric item ids that the plugin names, and a few common ones.
public enum Material {
	STONE(1), COBBLESTONE(4), BEDROCK(7), TNT(46), OBSIDIAN(49), MOB_SPAWNER(52), FLINT_AND_STEEL(259), DIAMOND(264),
	GOLDEN_APPLE(322), BLAZE_ROD(369), POTION(373), EYE_OF_ENDER(381), MONSTER_EGG(383), EXP_BOTTLE(384);

	final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
