/*
 * Handles /wtview for every player, ignoring any arguments. doPoolSend reports the pool's size and
 * its legendary and shiny counts to the sender, and the tests show it also brings the pool back to
 * the configured size.
 */
package com.dramenix.wondertrade.commands;

import com.dramenix.wondertrade.WondertradeManager;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;

public class View extends CommandBase {
    @Override
    public String func_71517_b() {
        return "wtview";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/wtview";
    }

    /**
     * Open to every player, not only operators.
     */
    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return true;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        WondertradeManager.instance.doPoolSend(sender);
    }
}
