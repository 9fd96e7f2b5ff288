package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for Forge's @Mod: marks the class that the server loads as a mod. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String modid();

    String name();

    String version();

    String dependencies();

    String acceptableRemoteVersions();

    String updateJSON();

    /** Marks a method the server calls with its start-up event. */
    @Retention(RetentionPolicy.RUNTIME)
    @interface EventHandler {
    }
}
