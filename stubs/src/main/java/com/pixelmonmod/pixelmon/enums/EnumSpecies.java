package com.pixelmonmod.pixelmon.enums;

import com.pixelmonmod.pixelmon.RandomHelper;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/** Stand-in for Pixelmon's EnumSpecies, with a few species and the ability each has. */
public enum EnumSpecies {
    /**
     * Only these sixteen species exist in this stub, whereas Pixelmon's EnumSpecies lists every
     * species the mod adds.
     */
    Bulbasaur("Overgrow"), Charmander("Blaze"), Squirtle("Torrent"), Pikachu("Static"), Eevee("Adaptability"),
    Magikarp("Swift Swim"), Gastly("Levitate"), Machop("Guts"), Abra("Synchronize"), Dratini("Shed Skin"),
    Mewtwo("Pressure"), Lugia("Pressure"), Rayquaza("Air Lock"), Phione("Hydration"),
    Nihilego("Beast Boost"), Buzzwole("Beast Boost");

    public static final Set<EnumSpecies> legendaries = EnumSet.of(Mewtwo, Lugia, Rayquaza, Phione);
    public static final Set<EnumSpecies> ultrabeasts = EnumSet.of(Nihilego, Buzzwole);
    public final String ability;

    EnumSpecies(String ability) {
        this.ability = ability;
    }

    public String getPokemonName() {
        return name();
    }

    public static List<String> getNameList() {
        List<String> names = new ArrayList<>();
        for (EnumSpecies species : values()) {
            names.add(species.name());
        }
        return names;
    }

    public static EnumSpecies getFromNameAnyCaseNoTranslate(String name) {
        for (EnumSpecies species : values()) {
            if (species.name().equalsIgnoreCase(name)) {
                return species;
            }
        }
        return null;
    }

    public static EnumSpecies randomPoke(boolean canBeLegendary) {
        EnumSpecies species;
        do {
            species = values()[RandomHelper.getRandomNumberBetween(0, values().length - 1)];
        } while (!canBeLegendary && legendaries.contains(species));
        return species;
    }
}
