package ads;

/**
 * One ad source entry of the server's bidding config (RemoteConfig.getAdSources()); Gson fills it.
 */
public final class AdSourceConfig {
}
