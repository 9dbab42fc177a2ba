/*
 * Stand-in for Fabric Loader's ModContainer, not the real loader: one fabric.mod.json found on the
 * class path, read with Gson, and the jar or folder it sits at the root of.
 */
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.api.metadata.ModMetadata;

public final class ModContainer {

    private final ModMetadata metadata;
    private final JsonObject entrypoints;
    private final Path root;

    private ModContainer(ModMetadata metadata, JsonObject entrypoints, Path root) {
        this.metadata = metadata;
        this.entrypoints = entrypoints;
        this.root = root;
    }

    static ModContainer read(URL url) throws IOException, URISyntaxException {
        JsonObject json;
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        String id = json.get("id").getAsString();
        String name = json.has("name") ? json.get("name").getAsString() : id;
        String icon = json.has("icon") ? json.get("icon").getAsString() : null;
        JsonObject entrypoints = json.has("entrypoints") ? json.getAsJsonObject("entrypoints") : new JsonObject();
        // A mod in a jar is read through a zip file system; one in a folder from that folder.
        String location = url.toString();
        Path root = location.startsWith("jar:")
                ? FileSystems.newFileSystem(Path.of(new URI(location.substring(4, location.indexOf("!/"))))).getPath("/")
                : Path.of(url.toURI()).getParent();
        return new ModContainer(new ModMetadata(id, name, icon), entrypoints, root);
    }

    public ModMetadata getMetadata() {
        return metadata;
    }

    /** A file inside this mod, when it is there. */
    public Optional<Path> findPath(String file) {
        Path path = root.resolve(file);
        return Files.exists(path) ? Optional.of(path) : Optional.empty();
    }

    /** The class names listed under this entrypoint key, in order. */
    List<String> entrypoints(String key) {
        List<String> names = new ArrayList<>();
        if (entrypoints.has(key)) {
            for (JsonElement name : entrypoints.getAsJsonArray(key)) names.add(name.getAsString());
        }
        return names;
    }
}
