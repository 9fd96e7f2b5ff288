package com.pixelmonmod.pixelmon.entities.pixelmon.stats;

/** Stand-in for Pixelmon's StatsType. */
public enum StatsType {
    HP, Attack, Defence, SpecialAttack, SpecialDefence, Speed
}
