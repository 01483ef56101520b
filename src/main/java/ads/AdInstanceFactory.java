/*
 * Singleton factory whose instances are always splash source loaders built from the given instance
 * id; the parent receives a fixed 1.
 */
package ads;

import org.jetbrains.annotations.NotNull;

public final class AdInstanceFactory extends AdInstanceFactory2 {
    @NotNull
    public static final AdInstanceFactory instance = new AdInstanceFactory();

    public AdInstanceFactory() {
        super(1);
    }

    @Override
    public final AdInstance createInstance(String instanceId) {
        return new SplashSourceLoader(instanceId);
    }
}
