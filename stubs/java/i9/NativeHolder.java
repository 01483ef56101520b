// Stand-in for the com.mitavio ad SDK (not served by any registry); own code, written from the callers (the TopOn
// custom adapters CustomAssistSDK*Adapter in com/mitavio/sdk/api/toponCustom), not recalled from the maker.
// The held native ads.
package i9;

public final class NativeHolder {
    private static final AdStore STORE = new AdStore();

    private NativeHolder() {
    }

    public static AdStore getStore() {
        return STORE;
    }
}
