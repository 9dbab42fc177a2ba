/*
 * Stand-in for Fabric Loader's EntrypointContainer, not the real loader: one class named under an
 * entrypoint key, created on each getEntrypoint call.
 */
package net.fabricmc.loader.api.entrypoint;

import net.fabricmc.loader.api.ModContainer;

public final class EntrypointContainer<T> {

    private final ModContainer provider;
    private final String className;
    private final Class<T> type;

    public EntrypointContainer(ModContainer provider, String className, Class<T> type) {
        this.provider = provider;
        this.className = className;
        this.type = type;
    }

    /** Creates the class through its no-argument constructor; throws when it cannot be made. */
    public T getEntrypoint() {
        try {
            Class<?> found = Class.forName(className, true, Thread.currentThread().getContextClassLoader());
            return type.cast(found.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Could not create entrypoint " + className
                    + " of mod " + provider.getMetadata().getId(), e);
        }
    }

    /** The mod that names this entrypoint. */
    public ModContainer getProvider() {
        return provider;
    }
}
