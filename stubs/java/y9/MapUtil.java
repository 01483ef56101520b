// Stand-in for the com.mitavio ad SDK (not served by any registry); own code, written from the callers (the TopOn
// custom adapters CustomAssistSDK*Adapter in com/mitavio/sdk/api/toponCustom), not recalled from the maker.
// Builds a HashMap from pairs.
package y9;

import java.util.HashMap;

import kotlin.Pair;

public final class MapUtil {
    private MapUtil() {
    }

    @SafeVarargs
    public static <K, V> HashMap<K, V> of(Pair<? extends K, ? extends V>... pairs) {
        HashMap<K, V> map = new HashMap<>();
        for (Pair<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }
}
