/*
 * Resumption state for TelemetryCollector.buildRequestData. It keeps the result and list,
 * sparse-array and array-list slots across suspension, and on resume it re-enters buildRequestData
 * with null arguments and itself.
 */
package ads;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public final class LoadContinuation extends ContinuationImpl {
    public int state;
    public Object result;
    public ArrayList arrayList;
    public LongSparseArray sparseArray;
    public List list;
    public final TelemetryCollector owner;

    public LoadContinuation(TelemetryCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit marks this as a resumed call under the Kotlin coroutine convention.
        this.state |= Integer.MIN_VALUE;
        return this.owner.buildRequestData(null, null, this);
    }
}
