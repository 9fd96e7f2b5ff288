/*
 * Holds the wonder trade pool and the per-player cooldown maps as a singleton. The pool is filled
 * at post-init. exchangePokemon swaps a player's Pokemon for a random pool entry after posting two
 * Forge events, so the pool size stays the same. Before each report, checkPoolSize tops the pool
 * up or trims it back to the configured size. The report methods count legendaries and shinies and
 * fill placeholders in the configured messages. Trade and report methods share one lock on the
 * instance, because the Announcer's timer thread also reads and resizes the pool.
 */
package com.dramenix.wondertrade;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.api.enums.ReceiveType;
import com.pixelmonmod.pixelmon.api.events.PixelmonReceivedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;
import com.pixelmonmod.pixelmon.util.helpers.CollectionHelper;
import com.dramenix.wondertrade.config.WondertradeConfig;
import com.dramenix.wondertrade.events.WondertradeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;

public class WondertradeManager {
    /**
     * Oldest entries sit at the front. Traded-in Pokemon are appended at the end, and trimming
     * removes from the front. The Announcer's timer thread uses it too, so the methods that
     * use it while the server runs are synchronized.
     */
    public ArrayList<Pokemon> pokemonPool = new ArrayList<>();
    /**
     * Last value per player wins; addCooldown overwrites any earlier entry for the same UUID.
     */
    public HashMap<UUID, Long> cooldowns = new HashMap<>();
    /**
     * Set by the constructor, so the most recently constructed manager is the one everyone
     * reaches.
     */
    public static WondertradeManager instance;
    /**
     * Per-player default cooldowns; getDefaultCooldown returns -1 for players without an entry.
     */
    private HashMap<UUID, Integer> defaultCooldowns = new HashMap<>();


    public WondertradeManager() {
        instance = this;
    }


    public void initializePool() {
        pokemonPool = generateRandomPool(WondertradeConfig.poolSize);
    }

    /**
     * Checks the size of the current pokemon pool
     * Will add extra random pokemon if the pool is too small,
     * or remove the oldest entries if it is too large
     */
    public void checkPoolSize() {
        // With poolSize 100, a pool of 97 gets 3 new random Pokemon appended, while a pool of 104
        // loses its 4 oldest entries at indices 0 to 3. This method is not synchronized itself and
        // relies on the synchronized callers holding the lock.
        if (pokemonPool.size() < WondertradeConfig.poolSize) {
            ArrayList<Pokemon> supplementPool = generateRandomPool(WondertradeConfig.poolSize - pokemonPool.size());
            pokemonPool.addAll(supplementPool);
        } else if (pokemonPool.size() > WondertradeConfig.poolSize) {
            if (pokemonPool.size() - WondertradeConfig.poolSize > 0) {
                // Clearing the subList view removes that front range from pokemonPool in place.
                pokemonPool.subList(0, pokemonPool.size() - WondertradeConfig.poolSize).clear();
            }
        }
    }

    /**
     * Sends a message to the server detailing the current contents of the pool:
     * its size and how many legendaries and shinies it holds
     */
    public synchronized void doPoolAnnouncement() {
        int numLegendaries = 0;
        int numShinies = 0;
        checkPoolSize();
        for (Pokemon p : pokemonPool) {
            if (EnumSpecies.legendaries.contains(p.getSpecies())) {
                // Phione is counted as legendary only when isPhioneLegendary is set.
                if (WondertradeConfig.isPhioneLegendary || p.getSpecies() != EnumSpecies.Phione) {
                    numLegendaries++;
                }
            }
            if (p.isShiny()) {
                numShinies++;
            }
        }
        // Each "::" starts a new chat line, and empty pieces are skipped, so "A::::B" sends "A"
        // and then "B".
        for (String split : WondertradeConfig.announcement.split("::")) {
            if (!split.equals("")) {
                Utilities.sendServerWideMessage(split);
            }
        }
        // replaceAll takes a regex, but the plain-word placeholders match literally.
        Utilities.sendServerWideMessage(WondertradeConfig.currentPool.replaceAll("POOLSIZE", pokemonPool.size() + ""));
        // The legendary line is left out entirely when the count is zero.
        if (numLegendaries > 0) {
            String msg = WondertradeConfig.howManyLegendaries.replaceAll("LEGENDARYCOUNT", numLegendaries + "");
            // ISARE becomes "is" for exactly one and "are" otherwise, for example "are" for 3.
            if (numLegendaries == 1) {
                msg = msg.replaceAll("ISARE", "is");
            } else {
                msg = msg.replaceAll("ISARE", "are");
            }
            Utilities.sendServerWideMessage(msg);
        }

        // The shiny line is skipped when shinyRate is 1 and also when no shinies are present.
        if (PixelmonConfig.shinyRate != 1) {
            String msg = WondertradeConfig.howManyShinies.replaceAll("SHINYCOUNT", numShinies + "");
            if (numShinies > 0) {
                if (numShinies == 1) {
                    msg = msg.replaceAll("ISARE", "is");
                } else {
                    msg = msg.replaceAll("ISARE", "are");
                }
                Utilities.sendServerWideMessage(msg);
            }
        }

        // Sent on every announcement, whatever the counts.
        Utilities.sendServerWideMessage(WondertradeConfig.tryYourLuck);
    }

    /**
     * Similar to above, but sends the pool details to the given sender
     *
     * @param sender - Source of Command
     */
    public synchronized void doPoolSend(ICommandSender sender) {
        // Mirrors doPoolAnnouncement step for step, but sends only to the sender and adds no
        // closing tryYourLuck line, so any change to the counting or message rules must be made in
        // both.
        int numLegendaries = 0;
        int numShinies = 0;
        checkPoolSize();
        for (Pokemon p : pokemonPool) {
            if (EnumSpecies.legendaries.contains(p.getSpecies())) {
                if (WondertradeConfig.isPhioneLegendary || p.getSpecies() != EnumSpecies.Phione) {
                    numLegendaries++;
                }
            }
            if (p.isShiny()) {
                numShinies++;
            }
        }
        for (String split : WondertradeConfig.announcement.split("::")) {
            if (!split.equals("")) {
                Utilities.sendMsg(sender, split);
            }
        }
        Utilities.sendMsg(sender, WondertradeConfig.currentPool.replaceAll("POOLSIZE", pokemonPool.size() + ""));
        if (numLegendaries > 0) {
            String msg = WondertradeConfig.howManyLegendaries.replaceAll("LEGENDARYCOUNT", numLegendaries + "");
            if (numLegendaries == 1) {
                msg = msg.replaceAll("ISARE", "is");
            } else {
                msg = msg.replaceAll("ISARE", "are");
            }
            Utilities.sendMsg(sender, msg);
        }

        if (PixelmonConfig.shinyRate != 1) {
            String msg = WondertradeConfig.howManyShinies.replaceAll("SHINYCOUNT", numShinies + "");
            if (numShinies > 0) {
                if (numShinies == 1) {
                    msg = msg.replaceAll("ISARE", "is");
                } else {
                    msg = msg.replaceAll("ISARE", "are");
                }
                Utilities.sendMsg(sender, msg);
            }
        }
    }

    /**
     * Generates a list of random Pokemon
     *
     * @param size - How many pokemon to generate
     * @return list of generated Pokemon
     */
    public ArrayList<Pokemon> generateRandomPool(int size) {
        ArrayList<Pokemon> pool = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Pokemon p = getRandomPokemon();
            if (p != null) {
                pool.add(p);
            }
        }
        return pool;
    }

    /**
     * Returns a random Pokemon: a legendary or ultra beast based on the
     * configured rates, otherwise a regular species.
     * It will then assign a level based off of configured min/max levels
     * and roll shininess using Pixelmon's shiny rate
     *
     * @return Pokemon object
     */
    public Pokemon getRandomPokemon() {
        Pokemon pokemon;
        // Legendary chance is 1 in legendaryRate; for example, 500 means a roll between 1 and 500
        // must equal 1. A rate below 1 disables the branch.
        if (WondertradeConfig.legendaryRate >= 1 && RandomHelper.getRandomNumberBetween(1, WondertradeConfig.legendaryRate) == 1) {
            String legendary;
            do {
                // Redraws until the chosen name appears in EnumSpecies' name list.
                legendary = Wondertrade.legendaries.get(RandomHelper.getRandomNumberBetween(0, EnumSpecies.legendaries.size() - 1));
            } while (!EnumSpecies.getNameList().contains(legendary));

            pokemon = Pixelmon.pokemonFactory.create(EnumSpecies.getFromNameAnyCaseNoTranslate(legendary));
        } else if (WondertradeConfig.ultraBeastRate >= 1 && RandomHelper.getRandomChance(1f / WondertradeConfig.ultraBeastRate)) {
            pokemon = Pixelmon.pokemonFactory.create(EnumSpecies.getFromNameAnyCaseNoTranslate(CollectionHelper.getRandomElement(Wondertrade.ultrabeasts)));
        } else {
            // Redraws until the species is neither legendary nor ultra beast, so those species
            // come only from the two branches above.
            do {
                pokemon = Pixelmon.pokemonFactory.create(EnumSpecies.randomPoke(false));
            } while (EnumSpecies.legendaries.contains(pokemon.getSpecies()) || EnumSpecies.ultrabeasts.contains(pokemon.getSpecies()));
        }

        pokemon.setLevel(RandomHelper.getRandomNumberBetween(WondertradeConfig.minLevel, WondertradeConfig.maxLevel));
        // The shiny rate is truncated to int and a roll between 1 and it must be 1, giving 1 in
        // 4096 for a rate of 4096. A rate of 1 makes every Pokemon shiny, and a rate of 0 makes
        // none shiny.
        int shinyChance = RandomHelper.getRandomNumberBetween(1, (int) PixelmonConfig.shinyRate);
        if (shinyChance <= 1 && PixelmonConfig.shinyRate != 0) {
            pokemon.setShiny(true);
        } else {
            pokemon.setShiny(false);
        }
        return pokemon;
    }

    /**
     * Exchanges the supplied Pokemon with a
     * random Pokemon from the Pool.
     * The given Pokemon is added to the pool (If not
     * cancelled by another mod via Forge Event)
     *
     * @param player player making the trade
     * @param pokemonFromPlayer Pokemon the player gives to the pool
     * @return Pokemon the player receives, or null if the trade was cancelled
     */
    public synchronized Pokemon exchangePokemon(EntityPlayerMP player, Pokemon pokemonFromPlayer) {
        // Picks uniformly among the current pool entries.
        Pokemon pokemonFromPool = pokemonPool.get(RandomHelper.getRandomNumberBetween(0, pokemonPool.size() - 1));

        PixelmonReceivedEvent receivedEvent = new PixelmonReceivedEvent(player, ReceiveType.Command, pokemonFromPool);

        WondertradeEvent wtEvent = new WondertradeEvent(player, pokemonFromPlayer, pokemonFromPool);

        // If the WondertradeEvent is cancelled, the received event is never posted; either
        // cancellation returns null and leaves the pool unchanged.
        if (Pixelmon.EVENT_BUS.post(wtEvent) || Pixelmon.EVENT_BUS.post(receivedEvent)) {
            return null;
        }

        // The fields are read from wtEvent after posting, so any Pokemon a listener put there is
        // the one removed, added and returned. Removal matches by equals, and the given Pokemon
        // goes to the end as the newest, so trimming drops it last.
        pokemonPool.remove(wtEvent.receivingPokemon);
        pokemonPool.add(wtEvent.givingPokemon);

        // Runs after the pool change while still holding the lock.
        checkAddAnnouncement(player.func_70005_c_(), wtEvent.givingPokemon);
        checkReceiveAnnouncement(player.func_70005_c_(), wtEvent.receivingPokemon);
        return wtEvent.receivingPokemon;
    }

    /**
     * A shiny legendary triggers both message pairs, each ending with tryYourLuck. Exceptions are
     * printed and not thrown, so exchangePokemon still returns normally with the pool already
     * changed.
     */
    public void checkAddAnnouncement(String username, Pokemon pokemonFromPlayer) {
        try {
            if (EnumSpecies.legendaries.contains(pokemonFromPlayer.getSpecies())) {
                if (WondertradeConfig.isPhioneLegendary || pokemonFromPlayer.getSpecies() != EnumSpecies.Phione) {
                    Utilities.sendServerWideMessage(WondertradeConfig.legendaryAdded
                            .replaceAll("PLAYERNAME", username)
                            .replaceAll("POKEMONNAME", pokemonFromPlayer.getSpecies().getPokemonName()));
                    Utilities.sendServerWideMessage(WondertradeConfig.tryYourLuck);
                }
            }
            if (pokemonFromPlayer.isShiny() && PixelmonConfig.shinyRate != 1) {
                Utilities.sendServerWideMessage(WondertradeConfig.shinyAdded
                        .replaceAll("PLAYERNAME", username)
                        .replaceAll("POKEMONNAME", pokemonFromPlayer.getSpecies().getPokemonName()));
                Utilities.sendServerWideMessage(WondertradeConfig.tryYourLuck);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same rules as checkAddAnnouncement but uses the received-message templates for the Pokemon
     * the player gets.
     */
    public void checkReceiveAnnouncement(String username, Pokemon pokemonToPlayer) {
        try {
            if (EnumSpecies.legendaries.contains(pokemonToPlayer.getSpecies())) {
                if (WondertradeConfig.isPhioneLegendary || pokemonToPlayer.getSpecies() != EnumSpecies.Phione) {
                    Utilities.sendServerWideMessage(
                            WondertradeConfig.legendaryReceived
                                    .replaceAll("PLAYERNAME", username)
                                    .replaceAll("POKEMONNAME", pokemonToPlayer.getSpecies().getPokemonName()));
                    Utilities.sendServerWideMessage(WondertradeConfig.tryYourLuck);
                }
            }
            if (pokemonToPlayer.isShiny() && PixelmonConfig.shinyRate != 1) {
                Utilities.sendServerWideMessage(
                        WondertradeConfig.shinyReceived
                                .replaceAll("PLAYERNAME", username)
                                .replaceAll("POKEMONNAME", pokemonToPlayer.getSpecies().getPokemonName()));
                Utilities.sendServerWideMessage(WondertradeConfig.tryYourLuck);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addCooldown(EntityPlayerMP player, Long time) {
        cooldowns.put(player.func_110124_au(), time);
    }

    public int getDefaultCooldown(EntityPlayerMP player) {
        if(defaultCooldowns.containsKey(player.func_110124_au())) {
            return defaultCooldowns.get(player.func_110124_au());
        }
        return -1;
    }

    public void setDefaultCooldown(UUID uuid, int cooldown) {
        defaultCooldowns.put(uuid, cooldown);
    }

    /**
     * Hands the live defaultCooldowns map to Utilities.saveCooldowns.
     */
    public void saveDefaultCooldowns() {
        Utilities.saveCooldowns(defaultCooldowns);
    }
}
