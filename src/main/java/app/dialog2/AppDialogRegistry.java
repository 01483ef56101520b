/*
 * Exposes one shared instance, created in the static initializer after a StringDecoder.decode call
 * whose result is discarded.
 */
package app.dialog2;

import strings.StringDecoder;

import org.jetbrains.annotations.NotNull;

public final class AppDialogRegistry {

    @NotNull
    public static final AppDialogRegistry INSTANCE;

    static {
        StringDecoder.decode("", "");
        INSTANCE = new AppDialogRegistry();
    }

}
