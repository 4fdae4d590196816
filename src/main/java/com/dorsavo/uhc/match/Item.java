/*
 * Wraps an ItemStack with its name, tier and chance, and styles the stack's meta when it is built.
 * The constructor changes the ItemStack passed to it and keeps that same object.
 */
package com.dorsavo.uhc.match;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Item {

	public String name;
	public int tier;
	public ItemStack item;
	public ItemMeta m;
	public int chance;
	
	public Item(String name, int tier, ItemStack item, int chance, ArrayList<String> lore, int custommodeldata) {
		this.name = name;
		this.tier = tier;
		this.item = item;
		this.chance = chance;

		// The meta is a working copy, so the changes below reach the stack only when setItemMeta
		// writes it back.
		ItemMeta m = item.getItemMeta();
		// A null lore or name leaves the meta's existing lore or display name as it was.
		if(lore != null)
			m.setLore(lore);
		if(name != null)
			m.setDisplayName(ChatColor.YELLOW + name);
		// Always set, so a value of 0 is still written into the meta.
		m.setCustomModelData(custommodeldata);
		item.setItemMeta(m);
	}
}
