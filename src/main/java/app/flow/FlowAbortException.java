/*
 * Cancellation with a fixed message that records which flow collector it belongs to.
 */
package app.flow;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;

public final class FlowAbortException extends CancellationException {

    @NotNull
    public final transient FlowCollector<?> collector;

    @Override
    @NotNull
    public final Throwable fillInStackTrace() {
        // Skips capturing the call stack and leaves an empty trace, which makes the exception
        // cheap to create.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    public FlowAbortException(@NotNull FlowCollector<?> flowCollector) {
        super("Flow was aborted, no more elements needed");
        this.collector = flowCollector;
    }

}
