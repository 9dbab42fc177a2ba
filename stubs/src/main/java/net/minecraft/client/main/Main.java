/*
 * Stand-in for the game's start, not the real game: a text-mode client. Like the game with Fabric
 * Loader, it finds the mods on the class path and runs every "main" entrypoint, then every
 * "client" entrypoint. Then it reads one command a line from standard input and prints the screen
 * after each: its title, what its render drew and every widget, numbered. The game folder (which
 * holds config/) is the working folder, or the first argument.
 */
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_5676;

public final class Main {

    private static final String COMMANDS = "key <J|O>, tick [n], click <n>, type <n> <text>, slide <n> <0-1>,"
            + " join local|remote, leave, pause, back, modmenu <mod id>, size <w> <h>, quit";

    private Main() {
    }

    public static void main(String[] args) throws IOException {
        // The game reads its folder from the --gameDir option, but this stub takes the first plain
        // argument and stores it as the game.dir system property.
        if (args.length > 0) System.setProperty("game.dir", args[0]);
        class_310 client = boot();
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            System.out.println("Loaded mod " + mod.getMetadata().getId() + " (" + mod.getMetadata().getName() + ")");
        }
        System.out.println("Commands: " + COMMANDS);
        int toasts = 0;
        print(client);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            if (words[0].isEmpty()) continue;
            if (words[0].equals("quit")) break;
            String problem;
            try {
                problem = run(client, words);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                problem = "Bad arguments for " + words[0] + "; commands: " + COMMANDS;
            }
            if (problem != null) {
                System.out.println(problem);
                continue;
            }
            List<String> shown = client.method_1566().shown;
            for (; toasts < shown.size(); toasts++) System.out.println("[toast] " + plain(shown.get(toasts)));
            print(client);
        }
    }

    /** Runs every main entrypoint, then every client entrypoint, as the game does at start. */
    public static class_310 boot() {
        // In the game, Fabric Loader runs these entrypoints while the client object is being
        // built, but this stub runs them all first and only asks for the client instance at the
        // end.
        FabricLoader loader = FabricLoader.getInstance();
        for (EntrypointContainer<ModInitializer> c : loader.getEntrypointContainers("main", ModInitializer.class)) {
            c.getEntrypoint().onInitialize();
        }
        for (EntrypointContainer<ClientModInitializer> c : loader.getEntrypointContainers("client", ClientModInitializer.class)) {
            c.getEntrypoint().onInitializeClient();
        }
        return class_310.method_1551();
    }

    /** Carries out one command; returns what went wrong, or null. */
    private static String run(class_310 client, String[] words) {
        switch (words[0]) {
            case "key" -> {
                for (class_304 key : client.keys) {
                    if (key.method_16007().getString().equalsIgnoreCase(words[1])) {
                        key.press();
                        client.tick();
                        return null;
                    }
                }
                return "No key binding on " + words[1];
            }
            case "tick" -> {
                int n = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < n; i++) client.tick();
            }
            case "click", "type", "slide" -> {
                if (client.field_1755 == null) return "No screen is open";
                List<class_339> widgets = client.field_1755.method_25396();
                int n = Integer.parseInt(words[1]);
                if (n < 0 || n >= widgets.size()) return "There is no widget " + n;
                class_339 widget = widgets.get(n);
                boolean done;
                if (words[0].equals("click")) done = widget.click();
                else if (words[0].equals("type") && widget instanceof class_342 box) done = box.type(words.length > 2 ? words[2] : "");
                else if (words[0].equals("slide") && widget instanceof class_357 slider) done = slider.slide(Double.parseDouble(words[2]));
                else return "Widget " + n + " is not a " + (words[0].equals("type") ? "text box" : "slider");
                if (!done) return "Widget " + n + " is inactive";
            }
            case "join" -> {
                if (!words[1].equals("local") && !words[1].equals("remote")) return "join local or join remote";
                client.join(words[1].equals("local"));
            }
            case "leave" -> client.leave();
            case "pause" -> client.method_1507(new class_433(true));
            case "back" -> {
                if (client.field_1755 == null) return "No screen is open";
                client.field_1755.method_25419();
            }
            case "modmenu" -> {
                for (EntrypointContainer<ModMenuApi> c : FabricLoader.getInstance().getEntrypointContainers("modmenu", ModMenuApi.class)) {
                    ModMenuApi api = c.getEntrypoint();
                    ConfigScreenFactory<?> factory = c.getProvider().getMetadata().getId().equals(words[1])
                            ? api.getModConfigScreenFactory() : api.getProvidedConfigScreenFactories().get(words[1]);
                    if (factory != null) {
                        client.method_1507(factory.create(client.field_1755));
                        return null;
                    }
                }
                return "Mod Menu has no Configure button for " + words[1];
            }
            case "size" -> client.resize(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            default -> {
                return "Unknown command " + words[0] + "; commands: " + COMMANDS;
            }
        }
        return null;
    }

    /** Prints the open screen, or says the player is in game. */
    private static void print(class_310 client) {
        class_437 screen = client.field_1755;
        if (screen == null) {
            System.out.println(client.field_1687 == null ? "== No world open ==" : client.method_1496()
                    ? "== In game (world hosted by this client) ==" : "== In game (on a server) ==");
            return;
        }
        System.out.println("== " + plain(screen.title().getString()) + " (" + client.width + "x" + client.height + ") ==");
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        for (String drawn : context.drawn) System.out.println("  " + plain(drawn));
        List<class_339> widgets = screen.method_25396();
        for (int i = 0; i < widgets.size(); i++) {
            class_339 w = widgets.get(i);
            String kind = w instanceof class_5676<?> c ? (c.value().equals("ON") || c.value().equals("OFF") ? "switch" : "cycle")
                    : w instanceof class_357 ? "slider" : w instanceof class_342 ? "text box" : "button";
            System.out.println("  [" + i + "] " + kind + " \"" + plain(w.message().getString()) + "\""
                    + (w.value() != null ? " value " + plain(w.value()) : "")
                    + (w.field_22763 ? "" : " (inactive)") + " @" + w.x + "," + w.y
                    + (w.tooltip() != null ? " tooltip: " + plain(w.tooltip().text().getString()) : ""));
        }
    }

    /** Drops formatting codes and folds line breaks, as a player reads it. */
    private static String plain(String text) {
        return text.replaceAll("\u00a7.", "").replace("\n\n", " / ").replace('\n', ' ');
    }
}
