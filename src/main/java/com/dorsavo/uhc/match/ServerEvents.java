/*
 * Listens for crafting and blocks fishing rods, furnaces or shields while the matching
 * Configuration flag is on. Each blocked craft is both cancelled and denied, and every player
 * viewing the crafting inventory is told which item is disabled. The three checks are independent,
 * and each one looks only at the recipe's result type.
 */
package com.dorsavo.uhc.match;

import com.dorsavo.uhc.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;

public class ServerEvents implements Listener {
	
	
	private Main main;
	
	public ServerEvents(Main plugin)
	{
		main = plugin;
	}	
	
	@EventHandler
	public void craft(CraftItemEvent e) {
	// Crafts whose recipe or result is null pass through without any check.
	if (e.getRecipe() != null && e.getRecipe().getResult() != null)
		{
		if (Configuration.getRodlessEnabled())
		{
			if ( e.getRecipe().getResult().getType().equals(Material.FISHING_ROD ))
			{
				// The craft is cancelled and its result is also set to DENY, so no item comes out.
				e.setCancelled(true);
				e.setResult(Event.Result.DENY);		
				for (HumanEntity pls : e.getViewers())
				{
					pls.sendMessage(main.prefix + ChatColor.RED + " Fishing rod is disabled!");
				}
			}
		}
		
		if (Configuration.getNoFurnaceEnabled())
		{
		if (e.getRecipe().getResult().getType().equals(Material.FURNACE)) {
			e.setCancelled(true);
			e.setResult(Event.Result.DENY);	
			for (HumanEntity pls : e.getViewers())
			{
				pls.sendMessage(main.prefix + ChatColor.RED + " Furnace is disabled!");
			}
		}
		}
		
		if (Configuration.getShieldLessEnabled())
		{
		if (e.getRecipe().getResult().getType().equals(Material.SHIELD)) {
			e.setCancelled(true);
			e.setResult(Event.Result.DENY);	
			for (HumanEntity pls : e.getViewers())
			{
				pls.sendMessage(main.prefix + ChatColor.RED + " Shields are disabled!");
			}		
		}
	}
	}
	}
}
