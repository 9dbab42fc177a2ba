/*
 * Finds every entrypoint registered under the "moskolib" key as a PelnoraModule, a single time and
 * only when first asked, and keeps them as one shared read-only list sorted by name without regard
 * to case. onInitialize calls modules() and logs how many were found. An entrypoint that throws
 * while loading is logged and left out, and the others still load.
 */
package com.pelnora.lib;

import com.pelnora.lib.api.PelnoraModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PelnoraLib implements ModInitializer {

    public static final String MOD_ID = "moskolib";
    public static final Logger LOGGER = LoggerFactory.getLogger("Sampleworks Lib");

    /**
     * Stays null until the first modules() call fills it; later calls return that same
     * unmodifiable list.
     */
    private static List<PelnoraModule> modules;

    @Override
    public void onInitialize() {
        LOGGER.info("Sampleworks Lib: {} mod(s) connected", modules().size());
    }

    /** Every module installed alongside this library, sorted by name, A to Z. */
    public static synchronized List<PelnoraModule> modules() {
        // The method is synchronized and checks for null, so the scan runs once even if several
        // threads call at the same time.
        if (modules == null) {
            List<PelnoraModule> found = new ArrayList<>();
            for (EntrypointContainer<PelnoraModule> container : FabricLoader.getInstance().getEntrypointContainers(MOD_ID, PelnoraModule.class)) {
                try {
                    found.add(container.getEntrypoint());
                } catch (Throwable t) {
                    LOGGER.warn("Could not load the Sampleworks module from {}", container.getProvider().getMetadata().getId(), t);
                }
            }
            // CASE_INSENSITIVE_ORDER puts "alpha" before "Beta". List.sort is stable, so modules
            // with equal names keep the order they were found in.
            found.sort(Comparator.comparing(PelnoraModule::name, String.CASE_INSENSITIVE_ORDER));
            modules = Collections.unmodifiableList(found);
        }
        return modules;
    }
}
