/*
 * Stand-in for lottie's package-private com.airbnb.lottie.parser.ValueParser, which the shrinker merged into
 * app.media.MediaUtils (its IntegerParser case). lottie 6.1.0 keeps the interface package-private, so no app class
 * can implement the real one; this is its shape, unparameterised as the app file names it.
 */
package shape;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public interface JsonValueParser {
    Object parse(JsonReader reader, float scale) throws IOException;
}
