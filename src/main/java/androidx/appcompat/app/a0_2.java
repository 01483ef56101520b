package androidx.appcompat.app;

import java.util.HashMap;

import strings.StringDecoder;

/**
 * The chained registration of the data-binding mapper's layout keys (com/syrevel/family/DataBinderMapperImpl): puts
 * the key it is given for the layout, and returns the next (hidden) key.
 */
public final class a0_2 {
    public static String c(int layoutId, HashMap<String, Integer> keys, String key, String text, String textKey) {
        keys.put(key, layoutId);
        return StringDecoder.decode(text, textKey);
    }
}
