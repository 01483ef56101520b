/*
 * Marker type with a single shared default instance and no methods.
 */
package app.core.token;

import org.jetbrains.annotations.NotNull;

public interface Token {

    public static final class DefaultToken implements Token {
        @NotNull
        public static final DefaultToken INSTANCE = new DefaultToken();
    }
}
