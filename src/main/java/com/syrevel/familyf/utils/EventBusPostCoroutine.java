/*
 * Runs as a two-step state machine driven by label. invoke calls create to build a fresh instance
 * for the given continuation, then runs invokeSuspend on it. On the first run, invokeSuspend reads
 * the bus's lazily created flow, sets label to 1 and emits the event. If emit returns the
 * suspended marker, that marker is passed up. The later resume enters the label 1 branch, which
 * checks the result and returns Unit.
 */
package com.syrevel.familyf.utils;

import continuation.SuspendContinuation;

import coroutine.CoroutineDebugInfo;
import coroutine.SuspendLambdaBase;

import strings.StringDecoder;

import flow.EventFlow;

import intrinsics.SuspendState;

import result.ResultSupport;

import scope.LaunchScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Suspend body of FlowBus.EventBus.post: emits the event into the bus's flow.
 */
@CoroutineDebugInfo(c = "com.syrevel.familyf.utils.FlowBus$EventBus$post$2", f = "FlowBus.kt", l = {93}, m = "invokeSuspend")
public final class EventBusPostCoroutine extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    // Holds 0 before the first run and 1 once the emit has started; any other value makes
    // invokeSuspend throw IllegalStateException.
    public int label;

    public final FlowBus.EventBus<Object> this$0;

    public final Object $event;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call goes through create, so every invocation gets its own label starting at 0.
        return ((EventBusPostCoroutine) (Object) this.create((LaunchScope) p1, (SuspendContinuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        Object coroutine_suspended = SuspendState.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(StringDecoder.decode("",
                        ""));
            }
            // Resume path: a failed emit arrives as a failure result and is rethrown here;
            // otherwise the body completes with Unit.
            ResultSupport.throwOnFailure($result);
        } else {
            ResultSupport.throwOnFailure($result);
            EventFlow events = (EventFlow) this.this$0.lazyEvents.getValue();
            // Set before emit so that, after a suspension, resuming skips to the label 1 branch
            // and does not emit the event a second time.
            this.label = 1;
            // Suspension point: emitting may suspend until collectors accept the event
            if (events.emit(this.$event, this) == coroutine_suspended) {
                return coroutine_suspended;
            }
        }
        return Unit.INSTANCE;
    }

    public EventBusPostCoroutine(FlowBus.EventBus<Object> eventBus, Object event,
                                 SuspendContinuation<? super EventBusPostCoroutine> continuation) {
        // Arity 2 matches the two arguments of Function2.invoke.
        super(2, (SuspendContinuation) continuation);
        this.this$0 = eventBus;
        this.$event = event;
    }

    @NotNull
    @Override
    public final SuspendContinuation<Unit> create(Object p1, @NotNull SuspendContinuation<?> p2) {
        // p1 is unused; the copy reuses the same bus and event with a new continuation.
        return (SuspendContinuation<Unit>) (SuspendContinuation) new EventBusPostCoroutine(this.this$0, this.$event, (SuspendContinuation) p2);
    }
}
