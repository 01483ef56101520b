/*
 * Flow collector that forwards each emitted value into a send channel.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;

public final class FlowCollectorAdapter<T> implements FlowCollector<T> {

    @NotNull
    public final SendChannel<T> consumer;

    @Override
    public final Object emit(T value, @NotNull Continuation<? super Unit> continuation) {
        Object sendResult = this.consumer.send(value, continuation);
        // Passes the suspension marker through, so emit suspends while send waits for room; any
        // other result completes emit with Unit.
        return sendResult == CoroutineSingletons.COROUTINE_SUSPENDED ? sendResult : Unit.INSTANCE;
    }

    public FlowCollectorAdapter(@NotNull SendChannel<? super T> channel) {
        this.consumer = (SendChannel<T>) channel;
    }
}
