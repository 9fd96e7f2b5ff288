package com.pixelmonmod.pixelmon.storage;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

/** Stand-in for Pixelmon's PlayerPartyStorage: a player's six party slots, from 0. */
public class PlayerPartyStorage {
    private final Pokemon[] slots = new Pokemon[6];

    public Pokemon get(int slot) {
        return slots[slot];
    }

    public void set(int slot, Pokemon pokemon) {
        slots[slot] = pokemon;
    }

    /** Puts it in the first empty slot; false when the party is full. */
    public boolean add(Pokemon pokemon) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                slots[i] = pokemon;
                return true;
            }
        }
        return false;
    }
}
