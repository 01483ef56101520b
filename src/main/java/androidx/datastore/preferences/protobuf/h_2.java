package androidx.datastore.preferences.protobuf;

import strings.StringDecoder;

/**
 * The shared message builder of the data-binding mapper's errors (com/syrevel/family/DataBinderMapperImpl): the
 * hidden text, then the value that did not fit.
 */
public final class h_2 {
    public static String d(String text, String key, StringBuilder builder, Object value) {
        builder.append(StringDecoder.decode(text, key));
        builder.append(value);
        return builder.toString();
    }
}
