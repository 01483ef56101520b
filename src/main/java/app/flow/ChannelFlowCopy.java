/*
 * Flow wrapper whose copies keep the same source but take a new context, buffer capacity and
 * overflow strategy.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public final class ChannelFlowCopy<T> extends ld.j_2<T, T> {

    @Override
    @NotNull
    public final ld.g_2<T> f(
            @NotNull CoroutineContext copyContext,
            int newCapacity,
            @NotNull BufferOverflow newOnBufferOverflow) {
        // Returns a new instance instead of changing this one, reusing w and replacing the other
        // three settings.
        return new ChannelFlowCopy<>(this.w, copyContext, newCapacity, newOnBufferOverflow);
    }

    public ChannelFlowCopy(
            @NotNull Flow<? extends T> flow,
            @NotNull CoroutineContext context,
            int capacity,
            @NotNull BufferOverflow onBufferOverflow) {
        super(flow, context, capacity, onBufferOverflow);
    }

}
