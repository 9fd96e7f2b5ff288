/*
 * Handles /wtcooldown for operators at permission level 2. It sets one player's own default
 * cooldown in minutes, saves the cooldown file at once and confirms this to the sender.
 */
package com.dramenix.wondertrade.commands;

import com.dramenix.wondertrade.Utilities;
import com.dramenix.wondertrade.WondertradeManager;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class SetCooldown extends CommandBase {
    @Override
    public String func_71517_b() {
        return "wtcooldown";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/wtcooldown <player> <minutes>";
    }

    @Override
    public int func_82362_a() {
        return 2;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length != 2) {
            throw new WrongUsageException(func_71518_a(sender));
        }
        EntityPlayerMP player = func_184888_a(server, sender, args[0]);
        // Values below 0 are refused with a number error. A value of 0 is allowed, and Trade then
        // uses it instead of the config cooldown, so that player never waits.
        int minutes = func_180528_a(args[1], 0);
        WondertradeManager.instance.setDefaultCooldown(player.func_110124_au(), minutes);
        // Saved right away so that the setting outlives a restart.
        WondertradeManager.instance.saveDefaultCooldowns();
        Utilities.sendMsg(sender, "&2Set the Wondertrade cooldown of &9" + player.func_70005_c_() + "&2 to &9" + minutes + "&2 minutes.");
    }
}
