/*
 * Sets up the "UHCWorld" world and its border. setupWorld creates or loads the world, builds the
 * spawn cage through Match, turns off natural regeneration and spectator chunk generation, sets
 * the state to ADMIN and applies the configured border. startWorldBorder, which Match calls when
 * the grace period ends, then shrinks that border.
 */
package com.dorsavo.uhc.match;

import com.dorsavo.uhc.Main;

import org.bukkit.GameRule;
import org.bukkit.World;
import org.bukkit.WorldBorder;
import org.bukkit.WorldCreator;
import org.bukkit.configuration.file.FileConfiguration;

public class MatchWorld{
	
	static Main main = Main.getPlugin(Main.class);
	static FileConfiguration config = main.getConfig();
	
	public static void setWorldBorder(World world){
		
		WorldBorder border = world.getWorldBorder();
		// A duration of 0 applies the configured size at once, with no gradual change.
		border.setSize(Configuration.getWorldBorderSize(), 0);
		border.setCenter(Configuration.getWorldBorderCenter().getX(), Configuration.getWorldBorderCenter().getZ());
		border.setDamageAmount(Configuration.getWorldBorderDamageAmount());
		border.setWarningDistance(Configuration.getWorldBorderWarningDistance());
		border.setDamageBuffer(Configuration.getWorldBorderBufferAmount());
	}	
	
	//Creating world named UHC world and building spawn area
	
	public static void setupWorld(World world)
	{		
		// The world passed in is replaced by the world this creates or loads.
		world = new WorldCreator("UHCWorld").generateStructures(true).createWorld(); 		
		Match.buildSpawnArea(world);
		world.setGameRule(GameRule.NATURAL_REGENERATION, false);
		world.setGameRule(GameRule.SPECTATORS_GENERATE_CHUNKS, false);
		Main.state = GameState.ADMIN;	
		setWorldBorder(world);
	}	
	
	//Shrinking the world border to its end size
	
	public static void startWorldBorder(World world) {
		WorldBorder border = world.getWorldBorder();		
		// Shrinks the border from its current size to the end value over the configured number of
		// seconds.
		border.setSize(Configuration.getBorderEndRadius(), Configuration.getWorldBorderShrinkDuration());		
	}	
}
