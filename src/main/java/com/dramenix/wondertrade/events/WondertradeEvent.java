/*
 * Cancelable Forge event carrying the player making a Wondertrade and both Pokémon involved, so
 * listeners can inspect or cancel the trade.
 */
package com.dramenix.wondertrade.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class WondertradeEvent extends Event
{
    public final EntityPlayerMP player;
    /**
     * Unlike player, both Pokémon fields are mutable, so a listener can replace either one.
     */
    public Pokemon givingPokemon;
    public Pokemon receivingPokemon;
    
    public WondertradeEvent(EntityPlayerMP player, Pokemon givingPokemon, Pokemon receivingPokemon)
    {
        this.player = player;
        this.givingPokemon = givingPokemon;
        this.receivingPokemon = receivingPokemon;
    }
}
