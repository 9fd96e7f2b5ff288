package com.pixelmonmod.pixelmon.config;

/** Stand-in for Pixelmon's config: 1 in shinyRate Pokemon is shiny. */
public class PixelmonConfig {
    public static float shinyRate = Float.parseFloat(System.getProperty("pixelmon.shinyRate", "4096"));
}
