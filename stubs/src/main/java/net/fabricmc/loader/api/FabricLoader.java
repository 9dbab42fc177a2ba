/*
 * Stand-in for Fabric Loader, not the real loader: every fabric.mod.json on the class path is one
 * loaded mod. The game folder is the working folder, or the system property game.dir; the config
 * folder is config/ inside it.
 */
package net.fabricmc.loader.api;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.api.entrypoint.EntrypointContainer;

public final class FabricLoader {

    private static FabricLoader instance;
    private final List<ModContainer> mods = new ArrayList<>();

    private FabricLoader() {
        try {
            Enumeration<URL> found = Thread.currentThread().getContextClassLoader().getResources("fabric.mod.json");
            while (found.hasMoreElements()) mods.add(ModContainer.read(found.nextElement()));
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read the mods on the class path", e);
        }
    }

    public static synchronized FabricLoader getInstance() {
        if (instance == null) instance = new FabricLoader();
        return instance;
    }

    /** One container per class named under key, mod by mod in the order they were found. */
    public <T> List<EntrypointContainer<T>> getEntrypointContainers(String key, Class<T> type) {
        List<EntrypointContainer<T>> out = new ArrayList<>();
        for (ModContainer mod : mods) {
            for (String name : mod.entrypoints(key)) out.add(new EntrypointContainer<>(mod, name, type));
        }
        return out;
    }

    public boolean isModLoaded(String id) {
        return getModContainer(id).isPresent();
    }

    public Optional<ModContainer> getModContainer(String id) {
        return mods.stream().filter(m -> m.getMetadata().getId().equals(id)).findFirst();
    }

    /** Every loaded mod. */
    public List<ModContainer> getAllMods() {
        return List.copyOf(mods);
    }

    public Path getConfigDir() {
        return Path.of(System.getProperty("game.dir", ".")).resolve("config");
    }
}
