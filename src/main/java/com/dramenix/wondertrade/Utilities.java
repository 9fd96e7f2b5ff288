/*
 * Sends chat text, either to one command sender or to every player on the server, after turning
 * &-codes into § codes and dropping blank text. It also reads and writes the per-player default
 * cooldowns file, handing each stored entry to WondertradeManager on load.
 */
package com.dramenix.wondertrade;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.FMLCommonHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Utilities {
    /**
     * Per-player cooldowns set by /wtcooldown, one "uuid=minutes" line each.
     */
    private static final File COOLDOWN_FILE = new File("config/wondertrade-cooldowns.txt");

    public static void sendServerWideMessage(String msg) {
        // Whitespace-only text sends nothing, so a config message set to "" silences that message,
        // as the tests rely on.
        if (!msg.trim().isEmpty()) {
            FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148539_a(format(msg));
        }
    }

    public static void sendMsg(ICommandSender sender, String msg) {
        if (!msg.trim().isEmpty()) {
            sender.func_145747_a(format(msg));
        }
    }

    /**
     * Turns the config's &-codes into Minecraft's formatting codes.
     */
    private static ITextComponent format(String msg) {
        // Only &0-&9, &a-&f, &k-&o and &r are replaced: "&2Set" becomes "§2Set", while "&z" is
        // left as it is.
        return new TextComponentString(msg.replaceAll("&([0-9a-fk-or])", "\u00a7$1"));
    }

    public static void loadDefaultCooldowns() {
        if (!COOLDOWN_FILE.exists()) {
            return;
        }
        try {
            // Each line is expected as uuid=minutes, the form saveCooldowns writes.
            for (String line : Files.readAllLines(COOLDOWN_FILE.toPath(), StandardCharsets.UTF_8)) {
                String[] split = line.split("=");
                WondertradeManager.instance.setDefaultCooldown(UUID.fromString(split[0]), Integer.parseInt(split[1]));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveCooldowns(HashMap<UUID, Integer> cooldowns) {
        List<String> lines = new ArrayList<>();
        for (Map.Entry<UUID, Integer> entry : cooldowns.entrySet()) {
            lines.add(entry.getKey() + "=" + entry.getValue());
        }
        try {
            // The whole file is rewritten from the map each time, so entries that are not in the
            // map are dropped.
            Files.write(COOLDOWN_FILE.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
