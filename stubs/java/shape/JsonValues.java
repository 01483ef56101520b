/*
 * Stand-in for lottie's package-private com.airbnb.lottie.parser.JsonUtils.valueFromObject, used by the lottie
 * parser copy merged into app.media.MediaUtils: a number, or the first number of an array.
 */
package shape;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class JsonValues {
    private JsonValues() {
    }

    public static float readValue(JsonReader reader) throws IOException {
        JsonReader.Token token = reader.peek();
        switch (token) {
            case NUMBER:
                return (float) reader.nextDouble();
            case BEGIN_ARRAY:
                reader.beginArray();
                float value = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return value;
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }
}
