package providers;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

// The providers that currently deliver positions.
public final class ProviderRegistry {
    public final Set<LocationProvider> providers = new CopyOnWriteArraySet<>();
}
