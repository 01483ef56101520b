// Stand-in for the com.mitavio ad SDK (not served by any registry); own code, written from the callers (the TopOn
// custom adapters CustomAssistSDK*Adapter in com/mitavio/sdk/api/toponCustom), not recalled from the maker.
// The held banner ads.
package i9;

public final class BannerHolder {
    private static final AdStore STORE = new AdStore();

    private BannerHolder() {
    }

    public static AdStore getStore() {
        return STORE;
    }
}
