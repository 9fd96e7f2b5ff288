package net.minecraft.command;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import java.util.Collections;
import java.util.List;

/** Stand-in for Minecraft 1.12.2's CommandBase: permission check and argument parsing for commands. */
public abstract class CommandBase implements ICommand {
    public int func_82362_a() {
        return 4;
    }

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return sender.func_70003_b(func_82362_a(), func_71517_b());
    }

    @Override
    public List<String> func_71514_a() {
        return Collections.emptyList();
    }

    public static EntityPlayerMP func_71521_c(ICommandSender sender) throws PlayerNotFoundException {
        if (sender instanceof EntityPlayerMP) {
            return (EntityPlayerMP) sender;
        }
        // The messages here are plain English, whereas Minecraft's exceptions carry translation
        // keys instead.
        throw new PlayerNotFoundException("You must specify which player you wish to perform this action on.");
    }

    public static EntityPlayerMP func_184888_a(MinecraftServer server, ICommandSender sender, String target) throws PlayerNotFoundException {
        // Only an exact player name is looked up here; Minecraft's version also accepts target
        // selectors and UUIDs.
        EntityPlayerMP player = server.func_184103_al().func_152612_a(target);
        if (player == null) {
            throw new PlayerNotFoundException("Player " + target + " cannot be found");
        }
        return player;
    }

    public static int func_180528_a(String input, int min) throws NumberInvalidException {
        return func_175764_a(input, min, Integer.MAX_VALUE);
    }

    public static int func_175764_a(String input, int min, int max) throws NumberInvalidException {
        int value;
        try {
            value = Integer.parseInt(input);
        } catch (NumberFormatException e) {
            throw new NumberInvalidException("'" + input + "' is not a valid number");
        }
        if (value < min) {
            throw new NumberInvalidException("The number you have entered (" + value + ") is too small, it must be at least " + min);
        }
        if (value > max) {
            throw new NumberInvalidException("The number you have entered (" + value + ") is too big, it must be at most " + max);
        }
        return value;
    }
}
