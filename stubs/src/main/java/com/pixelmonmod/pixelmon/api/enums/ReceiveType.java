package com.pixelmonmod.pixelmon.api.enums;

/** Stand-in for Pixelmon's ReceiveType: how a player came by a Pokemon. */
public enum ReceiveType {
    Command
}
