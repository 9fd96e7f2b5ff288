package com.dramenix.wondertrade;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A class to easily log WT actions to a file
 */
public class WTLogger {

    /**
     * Log a string to the log file
     *
     * @param s message to log
     */
    public static void log(String s) {

        SimpleDateFormat ft = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Calendar cal = Calendar.getInstance();

        try
        {
            // Opened in append mode on every call so earlier entries are kept. If the logs folder
            // is missing, this throws and the message is only reported on stderr.
            FileWriter fw = new FileWriter("logs/wondertrade.log", true);
            BufferedWriter bw = new BufferedWriter(fw);
            PrintWriter out = new PrintWriter(bw);

            // Append the timestamped message to the file
            out.println("[" + ft.format(cal.getTime()) + "] " + s);
            // Closing the PrintWriter flushes the buffer and closes the FileWriter underneath;
            // otherwise the line may never reach the file.
            out.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the given Pokemon's IV's, ability and nature as a String
     *
     * @param pokemon Pokemon to check IV's of
     * @return String containing IV's, ability and nature
     */
    public static String getIVString(Pokemon pokemon) {
        // Six IVs in the order HP, Attack, Defence, Sp. Attack, Sp. Defence, Speed, then ability
        // and nature, space-separated inside one pair of brackets.
        return "[" + pokemon.getIVs().getStat(StatsType.HP) + " " +
                pokemon.getIVs().getStat(StatsType.Attack) + " " +
                pokemon.getIVs().getStat(StatsType.Defence) + " " +
                pokemon.getIVs().getStat(StatsType.SpecialAttack) + " " +
                pokemon.getIVs().getStat(StatsType.SpecialDefence) + " " +
                pokemon.getIVs().getStat(StatsType.Speed) + " " +
                pokemon.getAbility().getName() + " " +
                pokemon.getNature().name() + "]";

    }
}
