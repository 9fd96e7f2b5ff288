package net.minecraft.server;

import com.pixelmonmod.pixelmon.comm.command.PokeGive;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Minecraft 1.12.2's dedicated server, with no world or network. It loads one mod in
 * the current folder, then runs typed lines: "/cmd args" from the console (an operator) and
 * "NAME /cmd args" from player NAME, who joins on the first such line (or on a line of just "NAME").
 */
public class MinecraftServer implements ICommandSender {
    public final Map<String, ICommand> commands = new HashMap<>();
    public final List<String> messages = new ArrayList<>();
    private final PlayerList playerList = new PlayerList();

    public static void main(String[] args) throws Exception {
        MinecraftServer server = start(Class.forName(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("/stop")) {
            server.run(line);
        }
        // The mod's announcement Timer would keep the JVM alive
        System.exit(0);
    }

    public static MinecraftServer start(Class<?> modClass) throws Exception {
        new File("config").mkdirs();
        new File("logs").mkdirs();
        MinecraftServer server = new MinecraftServer();
        FMLCommonHandler.instance().server = server;
        server.register(new PokeGive());
        Object mod = modClass.newInstance();
        // Only pre-init, post-init and server-starting events are fired here; Forge also fires
        // FMLInitializationEvent between pre-init and post-init.
        Object[] events = {new FMLPreInitializationEvent(modClass.getAnnotation(Mod.class).modid()),
                new FMLPostInitializationEvent(), new FMLServerStartingEvent(server)};
        for (Object event : events) {
            for (Method method : modClass.getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                    method.invoke(mod, event);
                }
            }
        }
        return server;
    }

    public void register(ICommand command) {
        commands.put(command.func_71517_b(), command);
        // Here an alias overwrites any command already stored under that name, whereas Minecraft's
        // command handler keeps a command that is registered under its own name.
        command.func_71514_a().forEach(alias -> commands.put(alias, command));
    }

    public void run(String line) {
        ICommandSender sender = this;
        line = line.trim();
        if (!line.startsWith("/")) {
            String name = line.split(" ")[0];
            playerList.players.putIfAbsent(name, new EntityPlayerMP(name));
            sender = playerList.func_152612_a(name);
            line = line.substring(name.length()).trim();
            if (line.isEmpty()) {
                return;
            }
        }
        String[] words = line.replaceFirst("^/", "").split(" +");
        ICommand command = commands.get(words[0]);
        try {
            if (command == null) {
                throw new CommandException("Unknown command. Try /help for a list of commands");
            }
            if (!command.func_184882_a(this, sender)) {
                throw new CommandException("You do not have permission to use this command.");
            }
            command.func_184881_a(this, sender, Arrays.copyOfRange(words, 1, words.length));
        } catch (CommandException e) {
            sender.func_145747_a(new TextComponentString("\u00a7c" + e.getMessage()));
        }
    }

    public static void print(String to, ITextComponent component) {
        System.out.println("[to " + to + "] " + component.func_150260_c().replaceAll("\u00a7.", ""));
    }

    public PlayerList func_184103_al() {
        return playerList;
    }

    @Override
    public String func_70005_c_() {
        return "Server";
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        print("console", component);
        messages.add(component.func_150260_c());
    }

    @Override
    public boolean func_70003_b(int level, String command) {
        return true;
    }
}
