/*
 * Runs the mod end to end. Each test restarts it with the settings reset and a chosen config file,
 * types commands as the console or as players, and then checks party slots, the pool, chat lines,
 * the config file and the log. A listener registered once on Pixelmon's event bus lets a test
 * watch, cancel or change trade events.
 */
package com.dramenix.wondertrade;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PixelmonReceivedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;
import com.dramenix.wondertrade.config.WondertradeConfig;
import com.dramenix.wondertrade.events.WondertradeEvent;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static com.pixelmonmod.pixelmon.enums.EnumSpecies.*;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Starts the mod through the stand-in server in target/run, as a fresh JVM would (settings back
 * at their initial values), and types lines as the console or as a player.
 */
public class WondertradeTest {
    /**
     * Holds the value of each public WondertradeConfig field at class load; start() restores these
     * so that every start begins from the initial settings.
     */
    private static final Map<Field, Object> DEFAULTS = new HashMap<>();
    private static final File CONFIG = new File("config/wondertrade.cfg");
    private static final String TRY = "§2Try your luck at getting it with §r/wondertrade";
    /**
     * Static because the bus holds the single instance built in the static block; clean() resets
     * it to do nothing before each test.
     */
    private static Consumer<Event> listener;
    private MinecraftServer server;

    static {
        try {
            for (Field field : WondertradeConfig.class.getFields()) {
                // The fields are static, so get(null) reads them; this runs before any start() can
                // change them.
                DEFAULTS.put(field, field.get(null));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        Pixelmon.EVENT_BUS.register(new WondertradeTest());
    }

    @SubscribeEvent
    public void onEvent(Event event) {
        listener.accept(event);
    }

    @BeforeEach
    void clean() {
        for (String dir : new String[]{"config", "logs"}) {
            File[] files = new File(dir).listFiles();
            // listFiles gives null when the folder does not exist yet, as on the first run.
            for (File file : files == null ? new File[0] : files) {
                file.delete();
            }
        }
        listener = event -> { };
        // Rate 0 is the value under which the tests expect pool Pokemon not to be shiny; a test
        // that needs shinies raises it.
        PixelmonConfig.shinyRate = 0;
    }

    private static String cfg(String category, Object... pairs) {
        StringBuilder text = new StringBuilder(category + " {\n");
        // Keys and values alternate: cfg("Pixelmon", "Pool Size", 3) gives the three lines
        // Pixelmon {, "Pool Size"=3 and }.
        for (int i = 0; i < pairs.length; i += 2) {
            text.append('"').append(pairs[i]).append("\"=").append(pairs[i + 1]).append('\n');
        }
        return text.append("}\n").toString();
    }

    /** Writes the config file from the given parts, if any, then starts the server. */
    private void start(String... config) throws Exception {
        // With no parts, the file is left as it is, or left absent, so a bare start() after
        // clean() has the mod write its defaults.
        if (config.length > 0) {
            CONFIG.getParentFile().mkdirs();
            Files.write(CONFIG.toPath(), String.join("", config).getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<Field, Object> entry : DEFAULTS.entrySet()) {
            // The config class keeps settings in static fields, so values loaded by an earlier
            // start would otherwise carry over.
            entry.getKey().set(null, entry.getValue());
        }
        server = MinecraftServer.start(Wondertrade.class);
    }

    private void run(String... lines) {
        // Lines are typed in order; the tests use a bare name, then "Name /command" for a player
        // and "/command" for the console.
        Arrays.stream(lines).forEach(server::run);
    }

    private List<String> messages(String player) {
        return server.func_184103_al().func_152612_a(player).messages;
    }

    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    private Pokemon slot(String player, int slot) {
        return Pixelmon.storageManager.getParty(server.func_184103_al().func_152612_a(player)).get(slot);
    }

    private static List<Pokemon> pool() {
        // Returns the manager's live list, so changes made here alter the real pool.
        return WondertradeManager.instance.pokemonPool;
    }

    private static Pokemon poke(EnumSpecies species, boolean shiny) {
        Pokemon pokemon = Pixelmon.pokemonFactory.create(species);
        pokemon.setShiny(shiny);
        return pokemon;
    }

    private static void setPool(Pokemon... pokemon) {
        pool().clear();
        pool().addAll(Arrays.asList(pokemon));
    }

    private static String read(String file) throws Exception {
        return new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    void firstStartWritesConfigAndLogAndEditsAreUsedClamped() throws Exception {
        start();
        String text = read("config/wondertrade.cfg");
        for (Map.Entry<Field, Object> entry : DEFAULTS.entrySet()) {
            // Only non-null defaults are looked for, each written as "key"=value at the end of a
            // line.
            if (entry.getValue() != null) {
                assertTrue(text.contains("\"=" + entry.getValue() + "\n"), entry.getKey().getName());
            }
        }
        // Splitting on a newline, four spaces and "# " counts such comment lines; 20 are expected.
        assertEquals(20, text.split("\n    # ").length - 1);
        assertTrue(new File("logs/wondertrade.log").exists());

        Files.write(CONFIG.toPath(), text.replace("\"Pool Size\"=100", "\"Pool Size\"=5")
                .replace("\"Max Level\"=40", "\"Max Level\"=150").getBytes(StandardCharsets.UTF_8));
        // The second start reads the edited file: the pool follows size 5, and Max Level 150 is
        // clamped to 98 in memory while the file keeps 150.
        start();
        assertEquals(5, pool().size());
        assertEquals(98, WondertradeConfig.maxLevel);
        assertTrue(read("config/wondertrade.cfg").contains("\"Max Level\"=150"));
    }

    @Test
    void poolIsGeneratedFromTheSettings() throws Exception {
        // With shiny rate 1 and legendary chance 1, all six are expected to be shiny legendaries
        // of level 10-12.
        PixelmonConfig.shinyRate = 1;
        start(cfg("Pixelmon", "Pool Size", 6, "Min Level", 10, "Max Level", 12, "Chance of legendary in pool", 1));
        assertEquals(6, pool().size());
        for (Pokemon pokemon : pool()) {
            assertTrue(legendaries.contains(pokemon.getSpecies()) && pokemon.isShiny());
            assertTrue(pokemon.getLevel() >= 10 && pokemon.getLevel() <= 12);
        }
        PixelmonConfig.shinyRate = 0;
        start(cfg("Pixelmon", "Chance of legendary in pool", 0, "Chance of an Ultra Beast in pool", 1));
        pool().forEach(pokemon -> assertTrue(ultrabeasts.contains(pokemon.getSpecies()) && !pokemon.isShiny()));
        start(cfg("Pixelmon", "Chance of legendary in pool", 0, "Chance of an Ultra Beast in pool", 0));
        pool().forEach(pokemon -> assertFalse(legendaries.contains(pokemon.getSpecies()) || ultrabeasts.contains(pokemon.getSpecies())));
    }

    @Test
    void tradeSwapsTheSlotWithThePoolAndStartsTheCooldown() throws Exception {
        start();
        run("Ash", "/pokegive Ash Pikachu");
        Pokemon given = slot("Ash", 0);
        List<Pokemon> before = new ArrayList<>(pool());
        run("Ash /wt 1");
        Pokemon received = slot("Ash", 0);
        assertTrue(before.contains(received));
        assertFalse(pool().contains(received));
        // The given Pokemon is appended at the pool's end and the received one is removed, so the
        // size is unchanged.
        assertSame(given, last(pool()));
        assertEquals(before.size(), pool().size());
        assertEquals("§2You received §9" + received.getSpecies() + " §2from Wondertrade!", last(messages("Ash")));
        assertTrue(read("logs/wondertrade.log").contains("Ash traded Pikachu " + WTLogger.getIVString(given) + " for " + received.getSpecies()));

        run("Ash /wondertrade 1");
        // A second trade straight away is refused with the full default wait, rounded up to 60
        // minutes, and the slot keeps its Pokemon.
        assertEquals("§cYou must wait 60 more minute(s) before using Wondertrade again.", last(messages("Ash")));
        assertSame(received, slot("Ash", 0));
    }

    @Test
    void shinyAndLegendaryTradesAreAnnouncedToEveryone() throws Exception {
        start();
        // Misty holds Mewtwo, Phione and a shiny Pikachu in slots 1-3; Brock only listens.
        run("Brock", "Misty", "/pokegive Misty Mewtwo", "/pokegive Misty Phione", "/pokegive Misty Pikachu shiny");
        setPool(poke(Lugia, false));
        run("/wtadmin Misty 1");
        // Trading a legendary for a legendary gives two broadcasts, each followed by TRY.
        assertEquals(Arrays.asList("§9Misty§d has added a legendary to the Wondertrade pool!", TRY,
                "§9Misty§d has received a legendary from Wondertrade!", TRY), messages("Brock"));
        messages("Brock").clear();
        setPool(poke(Eevee, true));
        run("/wtadmin Misty 2");
        // Slot 2 is Phione, yet only the shiny it received is announced, so Phione does not count
        // as legendary by default.
        assertEquals(Arrays.asList("§9Misty§e has received a shiny from Wondertrade!", TRY), messages("Brock"));
        messages("Brock").clear();
        setPool(poke(Abra, false));
        run("/wtadmin Misty 3");
        assertEquals(Arrays.asList("§9Misty§e has added a shiny to the Wondertrade pool!", TRY), messages("Brock"));

        // The party storage lives in a static field, so Misty keeps her three traded Pokemon
        // across the restart and the new Phione lands in slot 4.
        start(cfg("Pixelmon", "Is Phione Legendary", true));
        run("Brock", "Misty", "/pokegive Misty Phione");
        run("/wtadmin Misty 4");
        assertEquals(Arrays.asList("§9Misty§d has added a legendary to the Wondertrade pool!", TRY), messages("Brock"));
    }

    @Test
    void viewTellsTheSenderWhatThePoolHolds() throws Exception {
        start(cfg("Pixelmon", "Pool Size", 3));
        setPool(poke(Lugia, true), poke(Phione, false), poke(Pikachu, false));
        run("Gary /wtview");
        // The first two lines Gary received are skipped. Lugia alone counts as legendary.
        assertEquals(Arrays.asList("Current §2Wondertrade§r pool contains: §23§r Pixelmon", "§d1 of those is legendary!",
                "§e1 of those is shiny!"), messages("Gary").subList(2, 5));
    }

    @Test
    void announcerBroadcastsEveryIntervalMinutes() throws Exception {
        start(cfg("General", "Time Between Announcements", 20), cfg("Settings For In-Game Messages", "Received from WT message", ""));
        run("Brock", "/pokegive Brock Pikachu");
        // The timer thread's announcement waits for a trade under way
        Thread timer = new Thread(WondertradeManager.instance::doPoolAnnouncement);
        List<Boolean> waited = new ArrayList<>();
        // Starts the announcement from inside the trade's event and gives it 300 ms; a thread that
        // is still alive shows that the announcement was held back.
        listener = event -> {
            if (event instanceof WondertradeEvent) {
                timer.start();
                try {
                    timer.join(300);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                waited.add(timer.isAlive());
            }
        };
        run("Brock /wt 1");
        timer.join();
        assertEquals(Arrays.asList(true), waited);
        messages("Brock").clear();
        Announcer announcer = new Announcer();
        List<Integer> counts = new ArrayList<>();
        // 41 calls, indexes 0-40: nothing is expected before index 20, one announcement at 20 and
        // a second at 40, where one is the line count of one announcement.
        for (int tick = 0; tick <= 40; tick++) {
            announcer.run();
            counts.add(messages("Brock").size());
        }
        int one = counts.get(20);
        assertTrue(one > 0 && counts.get(19) == 0);
        assertEquals(TRY, last(messages("Brock")));
        assertEquals(Arrays.asList(one, 2 * one), Arrays.asList(counts.get(39), counts.get(40)));
    }

    @Test
    void adminTradesForAPlayerWithoutCooldown() throws Exception {
        start();
        run("Oak", "/pokegive Oak Pikachu");
        for (int i = 0; i < 2; i++) {
            Pokemon before = slot("Oak", 0);
            run("/wtadmin Oak 1");
            // Each admin trade puts the old slot Pokemon last in the pool and records no cooldown,
            // so the second trade also succeeds.
            assertSame(before, last(pool()));
            assertNotSame(before, slot("Oak", 0));
        }
        assertTrue(WondertradeManager.instance.cooldowns.isEmpty());
        run("Oak /wtadmin Oak 1");
        assertEquals("§cYou do not have permission to use this command.", last(messages("Oak")));
    }

    @Test
    void ownCooldownOfZeroLetsTradeAgainAndSurvivesRestart() throws Exception {
        start();
        // Red trades once, which starts the default cooldown, and then the console sets Red's own
        // cooldown to 0.
        run("Red", "/pokegive Red Pikachu", "Red /wt 1", "/wtcooldown Red 0");
        assertEquals("§2Set the Wondertrade cooldown of §9Red§2 to §90§2 minutes.", last(server.messages));
        for (int restart = 0; restart < 2; restart++) {
            for (int i = 0; i < 2; i++) {
                Pokemon before = slot("Red", 0);
                run("Red /wt 1");
                assertNotSame(before, slot("Red", 0));
            }
            // After the restart, the saved 0 still lets Red trade twice in a row in the next
            // round.
            start();
            run("Red");
        }
    }

    @Test
    void listenersCancelOrReplaceTheTrade() throws Exception {
        start();
        run("Leaf", "/pokegive Leaf Pikachu");
        Pokemon given = slot("Leaf", 0);
        List<Pokemon> before = new ArrayList<>(pool());
        for (Class<?> type : Arrays.asList(WondertradeEvent.class, PixelmonReceivedEvent.class)) {
            // Cancels only events of the current type, first the trade event and then the received
            // event; both must leave the slot, the pool and the cancel message as they were.
            listener = event -> event.setCanceled(type.isInstance(event));
            run("Leaf /wt 1");
            assertSame(given, slot("Leaf", 0));
            assertEquals(before, pool());
            assertEquals("§cYour Wondertrade was cancelled.", last(messages("Leaf")));
        }
        Pokemon gift = poke(Dratini, false);
        Pokemon swapped = poke(Abra, false);
        // Replaces both sides: Leaf is to get gift, and swapped goes into the pool instead of the
        // Pikachu.
        listener = event -> {
            if (event instanceof WondertradeEvent) {
                ((WondertradeEvent) event).receivingPokemon = gift;
                ((WondertradeEvent) event).givingPokemon = swapped;
            }
        };
        run("Leaf /wt 1");
        assertSame(gift, slot("Leaf", 0));
        assertTrue(pool().containsAll(before));
        assertSame(swapped, last(pool()));
        assertEquals("§2You received §9Dratini §2from Wondertrade!", last(messages("Leaf")));
    }

    @Test
    void settingsAreClampedAndBlankMessagesNotSent() throws Exception {
        // Out-of-range values: cooldown 90 is cut to 60, interval 10 raised to 20, pool size 0
        // raised to 1, and min level 50 lowered to the max of 40.
        start(cfg("General", "Time Between Uses: ", 90, "Time Between Announcements", 10),
                cfg("Pixelmon", "Pool Size", 0, "Min Level", 50, "Max Level", 40),
                cfg("Settings For In-Game Messages", "Received from WT message", ""));
        assertEquals(Arrays.asList(60, 20, 1, 40), Arrays.asList(WondertradeConfig.cooldown,
                WondertradeConfig.announcementInterval, WondertradeConfig.poolSize, WondertradeConfig.minLevel));
        assertEquals(1, pool().size());
        run("Blue", "/pokegive Blue Pikachu");
        Pokemon given = slot("Blue", 0);
        run("Blue /wt 1");
        assertNotSame(given, slot("Blue", 0));
        assertTrue(messages("Blue").isEmpty());
    }

    @Test
    void poolCheckTrimsOldestAndTopsUp() throws Exception {
        start(cfg("Pixelmon", "Pool Size", 3));
        pool().add(poke(Abra, false));
        pool().add(poke(Eevee, false));
        List<Pokemon> newest = new ArrayList<>(pool().subList(2, 5));
        run("/wtview");
        // /wtview drops the two oldest Pokemon from the front and keeps the newest three in order.
        assertEquals(newest, pool());
        pool().subList(0, 2).clear();
        run("/wtview");
        assertEquals(3, pool().size());
        // After two are removed, new Pokemon are added at the end, so newest.get(2) comes first.
        assertSame(newest.get(2), pool().get(0));
    }

    @Test
    void announcementWording() throws Exception {
        start(cfg("Pixelmon", "Chance of legendary in pool", 0, "Pool Size", 4),
                cfg("Settings For In-Game Messages", "Announcer message", "A::::B"));
        run("Brock");
        setPool(poke(Lugia, false), poke(Mewtwo, false), poke(Phione, false), poke(Pikachu, true));
        WondertradeManager.instance.doPoolAnnouncement();
        // Lugia and Mewtwo count as legendary and Phione does not; the shiny Pikachu gives the
        // shiny line.
        assertEquals(Arrays.asList("A", "B", "Current §2Wondertrade§r pool contains: §24§r Pixelmon", "§d2 of those are legendary!",
                "§e1 of those is shiny!", TRY), messages("Brock"));

        for (float shinyRate : new float[]{0, 1}) {
            PixelmonConfig.shinyRate = shinyRate;
            messages("Brock").clear();
            setPool(poke(Pikachu, shinyRate == 1), poke(Eevee, shinyRate == 1), poke(Abra, shinyRate == 1));
            WondertradeManager.instance.doPoolAnnouncement();
            assertEquals(4, messages("Brock").size());
        }
    }

    @Test
    void refusalsAreToldToTheSender() throws Exception {
        start(cfg("Pixelmon", "Can Wondertrade eggs", false));
        run("Gold", "/pokegive Gold Eevee egg", "/pokegive Gold Pikachu");
        // The pairs run in order, each a command and a text its last reply must contain; the order
        // matters, because the 5-minute cooldown the console sets applies to the trade after it.
        String[][] refusals = {
                {"Gold /wt 3", "There is no Pokemon in slot 3."},
                {"Gold /wt 7", "Usage: /wondertrade <slot 1-6> (or /wt <slot 1-6>)"},
                {"Gold /wt 1", "Eggs cannot be traded with Wondertrade."},
                {"Gold /wtcooldown Gold 5", "You do not have permission to use this command."},
                {"/wtcooldown Gold -1", "The number you have entered (-1) is too small, it must be at least 0"},
                {"/wt 1", "You must specify which player you wish to perform this action on."},
                {"/wtcooldown Gold 5", "§2Set"},
                {"Gold /wt 2", "§2You received"},
                {"Gold /wt 2", "You must wait 5 more minute(s) before using Wondertrade again."},
        };
        for (String[] refusal : refusals) {
            run(refusal[0]);
            // Console commands are checked against the server's messages and player commands
            // against Gold's chat.
            assertTrue(last(refusal[0].startsWith("/") ? server.messages : messages("Gold")).contains(refusal[1]), refusal[0]);
        }
        assertTrue(slot("Gold", 0).isEgg());
    }
}
