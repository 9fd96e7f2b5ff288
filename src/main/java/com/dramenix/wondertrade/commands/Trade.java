/*
 * Runs /wondertrade, with the alias /wt, for any player, and shares its trade logic with /wtadmin.
 * The slot is parsed and the cooldown checked, then WondertradeManager swaps the slot's Pokemon
 * with one from the pool. What comes back fills the slot, and the player is told, the cooldown is
 * restarted and the trade is logged.
 */
package com.dramenix.wondertrade.commands;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;
import com.dramenix.wondertrade.Utilities;
import com.dramenix.wondertrade.WTLogger;
import com.dramenix.wondertrade.WondertradeManager;
import com.dramenix.wondertrade.config.WondertradeConfig;

import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.NumberInvalidException;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class Trade extends CommandBase {
    @Override
    public String func_71517_b() {
        return "wondertrade";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/wondertrade <slot 1-6> (or /wt <slot 1-6>)";
    }

    @Override
    public List<String> func_71514_a() {
        return Lists.newArrayList("wt");
    }

    /**
     * Open to every player, not only operators.
     */
    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return true;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length != 1) {
            throw new WrongUsageException(func_71518_a(sender));
        }
        // When the console runs this, it is refused with a must-specify-player error, which the
        // test checks.
        trade(func_71521_c(sender), args[0], func_71518_a(sender), true);
    }

    /**
     * Trades the Pokemon in the given party slot with one from the pool. The cooldown is checked
     * and started only when useCooldown is set, so /wtadmin trades skip it.
     */
    public static void trade(EntityPlayerMP player, String slotArg, String usage, boolean useCooldown) throws CommandException {
        int slot;
        try {
            // Turns 1-6 into a 0-based index, so "3" gives 2; a non-number or an out-of-range
            // value becomes the usage error.
            slot = func_175764_a(slotArg, 1, 6) - 1;
        } catch (NumberInvalidException e) {
            throw new WrongUsageException(usage);
        }
        if (useCooldown) {
            int cooldown = WondertradeManager.instance.getDefaultCooldown(player);
            // -1 means the player has no cooldown of their own, so the config value applies; 0 or
            // more, set through /wtcooldown, overrides it.
            if (cooldown == -1) {
                cooldown = WondertradeConfig.cooldown;
            }
            Long lastTrade = WondertradeManager.instance.cooldowns.get(player.func_110124_au());
            // Time left is in milliseconds: with the last trade at t, a cooldown of 60 and now at
            // t+1000, left is 3,599,000. With no recorded trade, left is 0.
            long left = lastTrade == null ? 0 : lastTrade + cooldown * 60000L - System.currentTimeMillis();
            if (left > 0) {
                // Rounds up to whole minutes: (3,599,000 + 59,999) / 60,000 gives 60, the wait the
                // test expects right after a trade.
                throw new CommandException("You must wait " + (left + 59999) / 60000 + " more minute(s) before using Wondertrade again.");
            }
        }
        PlayerPartyStorage party = Pixelmon.storageManager.getParty(player);
        Pokemon given = party.get(slot);
        if (given == null) {
            throw new CommandException("There is no Pokemon in slot " + (slot + 1) + ".");
        }
        if (given.isEgg() && !WondertradeConfig.canTradeEggs) {
            throw new CommandException("Eggs cannot be traded with Wondertrade.");
        }
        Pokemon received = WondertradeManager.instance.exchangePokemon(player, given);
        // A null result means the exchange was cancelled, so the slot and the cooldown stay as
        // they were.
        if (received == null) {
            Utilities.sendMsg(player, "&cYour Wondertrade was cancelled.");
            return;
        }
        party.set(slot, received);
        // Shiny results use the personal shiny message; POKEMONNAME is replaced by the species
        // name, and a blank message sends nothing.
        String message = received.isShiny() ? WondertradeConfig.personalShinyReceived : WondertradeConfig.received;
        Utilities.sendMsg(player, message.replaceAll("POKEMONNAME", received.getSpecies().getPokemonName()));
        if (useCooldown) {
            // The cooldown starts only after a trade has gone through, so refusals and
            // cancellations leave it alone.
            WondertradeManager.instance.addCooldown(player, System.currentTimeMillis());
        }
        WTLogger.log(player.func_70005_c_() + " traded " + given.getSpecies().getPokemonName() + " " + WTLogger.getIVString(given)
                + " for " + received.getSpecies().getPokemonName() + " " + WTLogger.getIVString(received));
    }
}
