/*
 * Gives static access to an event bus, a factory that builds a bare Pokemon of a species, and one
 * party for each player UUID.
 */
package com.pixelmonmod.pixelmon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.eventhandler.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Stand-in for Pixelmon's main class: its event bus, Pokemon factory and party storage (kept in memory only). */
public class Pixelmon {
    public static final EventBus EVENT_BUS = new EventBus();
    public static final PokemonFactory pokemonFactory = new PokemonFactory();
    public static final StorageManager storageManager = new StorageManager();

    public static class PokemonFactory {
        public Pokemon create(EnumSpecies species) {
            return new Pokemon(species);
        }
    }

    public static class StorageManager {
        private final Map<UUID, PlayerPartyStorage> parties = new HashMap<>();

        public PlayerPartyStorage getParty(EntityPlayerMP player) {
            return parties.computeIfAbsent(player.func_110124_au(), uuid -> new PlayerPartyStorage());
        }
    }
}
