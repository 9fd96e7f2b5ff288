package net.minecraftforge.fml.common.event;

import java.io.File;

/** Stand-in for Forge's FMLPreInitializationEvent: the first start-up step of a mod. */
public class FMLPreInitializationEvent {
    private final String modid;

    public FMLPreInitializationEvent(String modid) {
        this.modid = modid;
    }

    public File getSuggestedConfigurationFile() {
        return new File("config", modid + ".cfg");
    }
}
