/*
 * Holds a species, a level that starts at 5, shiny and egg flags, an ability named from the
 * species, and IVs of 0-31 and a nature drawn at random.
 */
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;

/** Stand-in for Pixelmon's Pokemon: species, level, shiny, egg, random IVs and nature. */
public class Pokemon {
    private final EnumSpecies species;
    private final IVStore ivs = new IVStore();
    private final Ability ability;
    private final EnumNature nature = EnumNature.values()[RandomHelper.getRandomNumberBetween(0, EnumNature.values().length - 1)];
    private int level = 5;
    private boolean shiny;
    private boolean egg;

    public Pokemon(EnumSpecies species) {
        this.species = species;
        this.ability = new Ability(species.ability);
    }

    public EnumSpecies getSpecies() {
        return species;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isShiny() {
        return shiny;
    }

    public void setShiny(boolean shiny) {
        this.shiny = shiny;
    }

    public boolean isEgg() {
        return egg;
    }

    public void setEgg(boolean egg) {
        this.egg = egg;
    }

    public IVStore getIVs() {
        return ivs;
    }

    public Ability getAbility() {
        return ability;
    }

    public EnumNature getNature() {
        return nature;
    }

    public static class IVStore {
        private final int[] values = new int[StatsType.values().length];

        IVStore() {
            for (int i = 0; i < values.length; i++) {
                values[i] = RandomHelper.getRandomNumberBetween(0, 31);
            }
        }

        public int getStat(StatsType type) {
            return values[type.ordinal()];
        }
    }

    public static class Ability {
        private final String name;

        Ability(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public enum EnumNature {
        Hardy, Lonely, Brave, Adamant, Naughty, Bold, Docile, Relaxed, Impish, Lax, Timid, Hasty, Serious,
        Jolly, Naive, Modest, Mild, Quiet, Bashful, Rash, Calm, Gentle, Sassy, Careful, Quirky
    }
}
