package net.minecraft.entity.player;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Stand-in for Minecraft 1.12.2's EntityPlayerMP: a player who is not an operator; keeps each message received. */
public class EntityPlayerMP implements ICommandSender {
    public final List<String> messages = new ArrayList<>();
    private final String name;

    public EntityPlayerMP(String name) {
        this.name = name;
    }

    @Override
    public String func_70005_c_() {
        return name;
    }

    public UUID func_110124_au() {
        // As an offline-mode server makes it, so it is the same after a restart
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        MinecraftServer.print(name, component);
        messages.add(component.func_150260_c());
    }

    @Override
    public boolean func_70003_b(int level, String command) {
        return level <= 0;
    }
}
