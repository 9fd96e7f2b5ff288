package net.minecraftforge.fml.common.event;

/** Stand-in for Forge's FMLPostInitializationEvent: the start-up step after every mod's pre-init. */
public class FMLPostInitializationEvent {
}
