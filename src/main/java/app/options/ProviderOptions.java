package app.options;

// How often and after what distance a location provider reports.
public final class ProviderOptions {
    public long timeInterval = 5000L;
    public float distanceFilter = 0f;
}
