/*
 * Abstract base declaring a boolean tryTake and a takeSlots that returns continuations, both given
 * an ld.b_2.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public abstract class SlotPolicy<F> {

    public abstract boolean tryTake(ld.b_2 owner);

    @NotNull
    public abstract Continuation[] takeSlots(ld.b_2 owner);
}
