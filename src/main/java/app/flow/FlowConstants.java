/*
 * Holds one shared zero-length continuation array that callers can reuse instead of allocating a
 * new one.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public final class FlowConstants {

    @NotNull
    public static final Continuation<Unit>[] EMPTY_CONTINUATIONS = new Continuation[0];
}
