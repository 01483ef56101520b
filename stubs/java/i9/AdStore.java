// Stand-in for the com.mitavio ad SDK (not served by any registry); own code, written from the callers (the TopOn
// custom adapters CustomAssistSDK*Adapter in com/mitavio/sdk/api/toponCustom), not recalled from the maker.
// The ads the SDK holds for one format, by placement id.
package i9;

import java.util.HashMap;
import java.util.Map;

public final class AdStore {
    private final Map<String, Object> map = new HashMap<>();

    public Map<String, Object> getMap() {
        return map;
    }
}
