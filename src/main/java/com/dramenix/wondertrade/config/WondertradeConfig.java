/*
 * Loads Wondertrade's settings from a Forge configuration file into public static fields that the
 * rest of the mod reads directly. loadConfig must run before those fields are used; until then
 * they hold the defaults declared here. Each setting is fetched with its current field value as
 * the default, so missing entries are created. Numeric values are clamped into range, and the file
 * is saved with the comments written back.
 */
package com.dramenix.wondertrade.config;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

public class WondertradeConfig {
	/**
	 * Kept after loadConfig so the same Configuration can be reached later; null until loadConfig
	 * runs.
	 */
	public static Configuration config;
	
	/**
	 * These initial values are the defaults written to a new file, since loadConfig passes each
	 * field's current value to config.get. A second call to loadConfig therefore uses the
	 * previously loaded values as its defaults.
	 */
	public static int cooldown = 60;
	public static int announcementInterval = 60;
	public static int poolSize = 100;
	public static int maxLevel = 40;
	public static int minLevel = 5;
	/**
	 * Going by the property comment, this is one-in-N odds per generated pool member; the clamp
	 * only forbids negatives.
	 */
	public static int legendaryRate = 10000;
	public static int ultraBeastRate = 10000;
	public static boolean canTradeEggs = true;
	public static boolean isPhioneLegendary = false;
	public static String announcement = "This server is running &2Wondertrade&r by &2ExampleDev!::&rFor a tutorial see: &9https://videos.example/tutorial";
	public static String currentPool = "Current &2Wondertrade&r pool contains: &2POOLSIZE&r Pixelmon";
	public static String howManyShinies = "&eSHINYCOUNT of those ISARE shiny!";
	public static String howManyLegendaries = "&dLEGENDARYCOUNT of those ISARE legendary!";
	public static String tryYourLuck = "&2Try your luck at getting it with &r/wondertrade";
	public static String received = "&2You received &9POKEMONNAME &2from Wondertrade!";
	public static String shinyAdded = "&9PLAYERNAME&e has added a shiny to the Wondertrade pool!";
	public static String legendaryAdded = "&9PLAYERNAME&d has added a legendary to the Wondertrade pool!";
	public static String personalShinyReceived = "&2You received a &eshiny &9POKEMONNAME &2from Wondertrade!";
	public static String shinyReceived = "&9PLAYERNAME&e has received a shiny from Wondertrade!";
	public static String legendaryReceived = "&9PLAYERNAME&d has received a legendary from Wondertrade!";
	
	
	/**
	 * Reads every setting in category order and saves at the end; c is dereferenced at once, so it
	 * must be non-null. Clamped values are only assigned to the fields, never set back on the
	 * properties, so an out-of-range number stays in the file as written while the mod uses the
	 * clamped one.
	 */
	public static void loadConfig(Configuration c) {
		config = c;
		
		config.addCustomCategoryComment("General", "General Settings for Wondertrade");
		// The key text, including the trailing colon and space, is what matches the entry in an
		// existing file; renaming it would make Forge create a new entry holding the default.
		Property propTimeLimit = config.get("General", "Time Between Uses: ", cooldown);
		// Clamps into 0..60 minutes, so 90 becomes 60 and -5 becomes 0. getInt falls back to the
		// current value when the stored text is not an integer.
		cooldown = Math.min(60, Math.max(0, propTimeLimit.getInt(cooldown)));
		propTimeLimit.setComment("Sets the minimum time that a player must wait between uses of /wondertrade (in Minutes)");
		
		Property propAnnouncementFrequency = config.get("General", "Time Between Announcements", announcementInterval);
		// Kept within 20..120 minutes, so 10 reads as 20 and 200 as 120.
		announcementInterval = Math.min(120,  Math.max(20, propAnnouncementFrequency.getInt(announcementInterval)));
		propAnnouncementFrequency.setComment("Sets the time between Server-wide announcements about Wondertrade (in Minutes) - will run at least once every two hours, at most thrice per hour");
		
		config.addCustomCategoryComment("Pixelmon", "Settings for Auto-generated Pixelmon in Wondertrade Pool on server start");
		Property propPoolSize = config.get("Pixelmon", "Pool Size", poolSize);
		// Only a lower bound of 1; there is no upper cap on pool size.
		poolSize = Math.max(1, propPoolSize.getInt(poolSize));
		propPoolSize.setComment("Sets the size of the pool of Pixelmon wondertrade generates at startup and selects from during play");
		
		Property propMaxLevel = config.get("Pixelmon", "Max Level", maxLevel);
		// Clamped to 1..98, so 0 becomes 1 and 100 becomes 98.
		maxLevel = Math.min(Math.max(propMaxLevel.getInt(maxLevel), 1), 98);
		propMaxLevel.setComment("Sets the maximum level to generate Pixelmon at for the pool, maxes at 98 so WT Pokemon can be evolved");
		
		Property propMinLevel = config.get("Pixelmon", "Min Level", minLevel);
		minLevel = Math.min(Math.max(propMinLevel.getInt(minLevel), 1), 98);
		// Relies on maxLevel already being read and clamped above. With max 30 and min 50,
		// minLevel ends up 30, so min never exceeds max.
		if(minLevel > maxLevel)
			minLevel = maxLevel;
		propMinLevel.setComment("Sets the minimum level to generate Pixelmon at for the pool, defaults to 5. Automatically remains below maxLevel");
		
		Property propLegendaryChance = config.get("Pixelmon", "Chance of legendary in pool", legendaryRate);
		// Negative values become 0; there is no upper bound.
		legendaryRate = Math.max(0,  propLegendaryChance.getInt(legendaryRate));
		propLegendaryChance.setComment("The rate of a legendary being generated in the pool. eg. a value of 8000 means 1 in 8000 generated pool Pokemon will be legendary");
		
		Property propUltraBeastChance = config.get("Pixelmon", "Chance of an Ultra Beast in pool", ultraBeastRate);
		ultraBeastRate = Math.max(0,  propUltraBeastChance.getInt(ultraBeastRate));
		propUltraBeastChance.setComment("The rate of an Ultra Beast being generated in the pool. eg. a value of 8000 means 1 in 8000 generated pool Pokemon will be an Ultra Beast");
		
		Property propCanTradeEggs = config.get("Pixelmon", "Can Wondertrade eggs", canTradeEggs);
		// getBoolean falls back to the current value if the stored text is not a boolean.
		canTradeEggs = propCanTradeEggs.getBoolean(canTradeEggs);
		propCanTradeEggs.setComment("Whether or not a player can use /wt on an egg");
		
		Property propIsPhioneLegendary = config.get("Pixelmon", "Is Phione Legendary", isPhioneLegendary);
		isPhioneLegendary = propIsPhioneLegendary.getBoolean(isPhioneLegendary);
		propIsPhioneLegendary.setComment("Whether or not Phione is counted as a legendary for announcements");
		
		config.addCustomCategoryComment("Settings For In-Game Messages", "Use the normal in-game ampersand 1-f to configure colors, leave a message blank to indicate not to use it");
		Property propAnnouncement = config.get("Settings For In-Game Messages", "Announcer message", announcement);
		// getString with no argument returns the stored text as is. Message strings get no
		// validation, and their placeholder tokens are left untouched here.
		announcement = propAnnouncement.getString();
		propAnnouncement.setComment("Changes the announcement message. Add several lines by adding :: instead of a carriage return");
		
		Property propCurrentPool = config.get("Settings For In-Game Messages", "Current pool message", currentPool);
		currentPool = propCurrentPool.getString();
		propCurrentPool.setComment("Changes the current pool message. Instances of POOLSIZE will be automatically replaced with the actual pool size");
				
		Property propHowManyShinies = config.get("Settings For In-Game Messages", "Shinies in pool message", howManyShinies);
		howManyShinies = propHowManyShinies.getString();
		propHowManyShinies.setComment("Message after the announcer specifying how many shinies are in the pool. SHINYCOUNT will be replaced with the count, ISARE will be replaced with the correct singular/plural form");
		
		Property propHowManyLegendaries = config.get("Settings For In-Game Messages", "Legendaries in pool message", howManyLegendaries);
		howManyLegendaries = propHowManyLegendaries.getString();
		propHowManyLegendaries.setComment("Message after the announcer specifying how many legendaries are in the pool. LEGENDARYCOUNT will be replaced with the count, ISARE will be replaced with the correct singular/plural form");
		
		Property propTryYourLuck = config.get("Settings For In-Game Messages", "Try your luck message", tryYourLuck);
		tryYourLuck = propTryYourLuck.getString();
		propTryYourLuck.setComment("Final message of the announcer indicating to try the command");
		
		Property propReceived = config.get("Settings For In-Game Messages", "Received from WT message", received);
		received = propReceived.getString();
		propReceived.setComment("Message sent to the player when they receive a non-shiny Wondertrade pokemon. POKEMONNAME is automatically replaced with the name of the Pokemon");
		
		Property propShinyAdded = config.get("Settings For In-Game Messages", "Shiny added to pool message", shinyAdded);
		shinyAdded = propShinyAdded.getString();
		propShinyAdded.setComment("Message displayed when a shiny is added to the pool. PLAYERNAME replaced with the player adding it's name, POKEMONNAME replaced with the Pokemon name");
		
		Property propLegendaryAdded = config.get("Settings For In-Game Messages", "Legendary added to pool message", legendaryAdded);
		legendaryAdded = propLegendaryAdded.getString();
		propLegendaryAdded.setComment("Message displayed when a legendary is added to the pool, PLAYERNAME replaced with the player adding it's name, POKEMONNAME replaced with the Pokemon name");
		
		Property propPersonalShinyReceived = config.get("Settings For In-Game Messages", "Personal shiny received message", personalShinyReceived);
		personalShinyReceived = propPersonalShinyReceived.getString();
		propPersonalShinyReceived.setComment("Message sent to the receiving player when they got a shiny, POKEMONNAME replaced with the Pokemon received");
		
		Property propShinyReceived = config.get("Settings For In-Game Messages", "Global shiny received message", shinyReceived);
		shinyReceived = propShinyReceived.getString();
		propShinyReceived.setComment("Message sent globally when a player gets a shiny from Wondertrade. PLAYERNAME replaced with the player name, POKEMONNAME replaced with the Pokemon name");
		
		Property propLegendaryReceived = config.get("Settings For In-Game Messages", "Global legendary received message", legendaryReceived);
		legendaryReceived = propLegendaryReceived.getString();
		propLegendaryReceived.setComment("Message sent globally when a player gets a legendary from Wondertrade. PLAYERNAME replaced with the player name, POKEMONNAME replaced with the Pokemon name");
		
		// Writes the file, adding any entries that were missing and the comments set above.
		config.save();
	}
}
