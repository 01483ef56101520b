package androidx.datastore.preferences.protobuf;

import kotlin.jvm.functions.Function1;

import strings.StringDecoder;

/**
 * The shared tail of the app's LiveData observers (app/history/*Observer): the hidden string is decoded and the
 * observer's callback receives the changed value.
 */
public final class e_2 {
    public static void g(String text, String key, Function1 callback, Object value) {
        StringDecoder.decode(text, key);
        callback.invoke(value);
    }
}
