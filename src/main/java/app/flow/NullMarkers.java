/*
 * Holds a single shared kotlinx Symbol whose name is NULL.
 */
package app.flow;

import kotlinx.coroutines.internal.Symbol;

import org.jetbrains.annotations.NotNull;

public final class NullMarkers {

    @NotNull
    public static final Symbol NULL_MARKER = new Symbol("NULL");
}
