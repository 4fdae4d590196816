/*
 * Replaces normal chat for players in the world named "UHCWorld" with custom messages. The
 * listener cancels the original event and sends its own text instead: either to the sender's team,
 * when the message starts with "!", or to every online player. Both forms put the sender's display
 * name in brackets and lowercase the message body. Events from other worlds are left untouched.
 */
package com.dorsavo.uhc.match;

import com.dorsavo.uhc.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {

	Main main;

	public Chat(Main plugin) {
		this.main = plugin;
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		String msg = e.getMessage();

		if (p != null && msg != null) {
			// Cancelling stops the default chat format, so the only copy anyone sees is the one
			// built below.
			if (p.getWorld().getName().equals("UHCWorld")) {
				e.setCancelled(true);
				
				// Messages starting with "!" go only to the sender's team
				if (msg.startsWith("!")) {
					// Removes every "!", not just the leading one, so "!go!" becomes "go".
					final String message = msg.replace("!", "");
					// With teams disabled, a "!" message has already been cancelled and is sent to
					// nobody.
					if (Configuration.getTeamsEnabled()) {
						for (int i = 0; i < Main.teams.length; i++) {
							for (String s : Main.teams[i].getEntries()) {
								// Each entry of a team containing the sender, the sender included,
								// gets one copy. Entries with no online player are skipped at the
								// null check.
								if (Main.teams[i].getEntries().contains(p.getName())) {
									Player receiver = Bukkit.getPlayer(s);
									if (receiver == null)
										continue;
									receiver.sendMessage(Main.teams[i].getColor() + Main.teams[i].getPrefix() + ChatColor.WHITE
											+ " [" + ChatColor.AQUA + p.getDisplayName() + ChatColor.WHITE + "]-"
											+ ChatColor.WHITE + message.toLowerCase());
								}
							}
						}
					}
				} else {
					Bukkit.broadcastMessage(ChatColor.WHITE + "[" + ChatColor.AQUA + p.getDisplayName() + ChatColor.WHITE
							+ "]-" + ChatColor.WHITE + msg.toLowerCase());
				}
			}
		}
	}

}
