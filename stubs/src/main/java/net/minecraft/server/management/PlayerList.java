package net.minecraft.server.management;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.12.2's PlayerList: the players online. */
public class PlayerList {
    public final Map<String, EntityPlayerMP> players = new LinkedHashMap<>();

    public void func_148539_a(ITextComponent component) {
        MinecraftServer.print("everyone", component);
        players.values().forEach(player -> player.messages.add(component.func_150260_c()));
    }

    /**
     * The lookup here matches exact case, whereas Minecraft matches usernames ignoring case.
     */
    public EntityPlayerMP func_152612_a(String name) {
        return players.get(name);
    }
}
