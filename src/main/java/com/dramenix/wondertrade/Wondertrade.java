/*
 * Forge mod entry point that wires the wonder trade feature into the game lifecycle. Pre-init
 * makes sure the log file exists, creates the WondertradeManager singleton, loads and saves the
 * config, loads default cooldowns and caches legendary and ultra beast names. Post-init fills the
 * pool, and each server start registers the four commands and restarts the announcement timer. The
 * manager must exist before post-init and before the Announcer runs, because both reach it through
 * WondertradeManager.instance.
 */
package com.dramenix.wondertrade;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;
import com.dramenix.wondertrade.commands.SetCooldown;
import com.dramenix.wondertrade.commands.Trade;
import com.dramenix.wondertrade.commands.TradeAdmin;
import com.dramenix.wondertrade.commands.View;
import com.dramenix.wondertrade.config.WondertradeConfig;

import java.io.File;
import java.util.List;
import java.util.Timer;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

@Mod(modid = Wondertrade.MODID, name = Wondertrade.NAME, version = Wondertrade.VERSION, dependencies = Wondertrade.DEPENDENCIES, acceptableRemoteVersions = "*",
updateJSON = "https://updates.example/wondertrade/update.json")
public class Wondertrade {
    public static Configuration config;
    /**
     * Static so that a later server start can cancel the previous announcement timer; it stays
     * null until a start with announcements enabled.
     */
    private static Timer timer;

    public static final String MODID = "wondertrade";
    public static final String NAME = "Wondertrade";
    public static final String VERSION = "4.6.4";
    public static final String DEPENDENCIES = "required-after:pixelmon";

    /**
     * Filled once in preInit from Pixelmon's species lists; getRandomPokemon draws its legendary
     * and ultra beast names from these.
     */
    public static List<String> legendaries = Lists.newArrayList(), ultrabeasts = Lists.newArrayList();

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        try {
            // The path is relative to the working directory; if creating the file fails, the
            // exception is only printed and startup continues.
            File file = new File("logs/wondertrade.log");
            if (!file.exists()) {
                file.createNewFile();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // The constructor stores itself in WondertradeManager.instance, which onPostInit and the
        // Announcer use later.
        new WondertradeManager();

        config = new Configuration(event.getSuggestedConfigurationFile());
        config.load();
        WondertradeConfig.loadConfig(config);

        Utilities.loadDefaultCooldowns();

        System.out.println("[Wondertrade] Successfully loaded configuration File.");
        // Writes the loaded configuration back to the suggested config file.
        config.save();

        // getRandomPokemon indexes this list with EnumSpecies.legendaries.size(), which works only
        // because both lists are built from the same source here and have equal length.
        EnumSpecies.legendaries.forEach(species -> legendaries.add(species.getPokemonName()));
        EnumSpecies.ultrabeasts.forEach(species -> ultrabeasts.add(species.getPokemonName()));
    }

    @Mod.EventHandler
    public void onPostInit(FMLPostInitializationEvent event) {
        // Replaces any existing pool with poolSize freshly generated random Pokemon.
        WondertradeManager.instance.initializePool();
    }

    @Mod.EventHandler
    public void onServerStart(FMLServerStartingEvent event) {
        event.registerServerCommand(new SetCooldown());
        event.registerServerCommand(new Trade());
        event.registerServerCommand(new TradeAdmin());
        event.registerServerCommand(new View());
        //Announcement Timer, replacing the one of an earlier server start in the same game
        if (timer != null) {
            timer.cancel();
        }
        // A timer is made only when announcement text is set and the interval is positive. With an
        // interval of 30, the first run at 10 s moves the counter from -1 to 0, and the counter
        // reaches 30 on the 31st run, so the first announcement comes about 30 min 10 s after
        // start and then every 30 minutes.
        if (!WondertradeConfig.announcement.equals("") && WondertradeConfig.announcementInterval > 0) {
            timer = new Timer();
            // Starts after 10 000 ms and repeats every 60 000 ms, so each Announcer run counts as
            // one minute.
            timer.scheduleAtFixedRate(new Announcer(), 10000, 1000 * 60);
        }
    }
}
