/*
 * Flow that can produce a variant of itself running in another context with a given buffer
 * capacity and overflow strategy.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface ContextualFlow<T> extends Flow<T> {

    @NotNull
    Flow<T> withContext(@NotNull CoroutineContext newContext, int capacity, @NotNull BufferOverflow onBufferOverflow);
}
