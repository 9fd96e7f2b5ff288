/*
 * Handles /wtadmin for operators at level 2. It trades the Pokemon in the named player's slot
 * through Trade.trade with the cooldown off, so it neither checks nor starts one.
 */
package com.dramenix.wondertrade.commands;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.server.MinecraftServer;

public class TradeAdmin extends CommandBase {
    @Override
    public String func_71517_b() {
        return "wtadmin";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/wtadmin <player> <slot 1-6>";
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
        // Replies reach the traded player, because trade sends its messages to that player and not
        // to the sender.
        Trade.trade(func_184888_a(server, sender, args[0]), args[1], func_71518_a(sender), false);
    }
}
