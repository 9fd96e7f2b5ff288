/*
 * Gives the named player a new Pokemon of the species, made shiny or an egg by trailing words; an
 * unknown species or a full party fails.
 */
package com.pixelmonmod.pixelmon.comm.command;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;
import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

import java.util.Arrays;
import java.util.List;

/** Stand-in for Pixelmon's /pokegive: puts a new Pokemon into a player's party. */
public class PokeGive extends CommandBase {
    @Override
    public String func_71517_b() {
        return "pokegive";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/pokegive <player> <species> [shiny] [egg]";
    }

    @Override
    public int func_82362_a() {
        return 2;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length < 2) {
            throw new WrongUsageException(func_71518_a(sender));
        }
        EntityPlayerMP player = func_184888_a(server, sender, args[0]);
        EnumSpecies species = EnumSpecies.getFromNameAnyCaseNoTranslate(args[1]);
        if (species == null) {
            throw new CommandException(args[1] + " is not a Pokemon");
        }
        Pokemon pokemon = Pixelmon.pokemonFactory.create(species);
        List<String> flags = Arrays.asList(args).subList(2, args.length);
        pokemon.setShiny(flags.contains("shiny"));
        pokemon.setEgg(flags.contains("egg"));
        if (!Pixelmon.storageManager.getParty(player).add(pokemon)) {
            throw new CommandException(player.func_70005_c_() + "'s party is full");
        }
        sender.func_145747_a(new TextComponentString(("Gave " + player.func_70005_c_() + " " + species.getPokemonName() + " " + String.join(" ", flags)).trim()));
    }
}
