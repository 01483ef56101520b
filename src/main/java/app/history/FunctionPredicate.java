/*
 * Adapts a Function1 to java.util.function.Predicate so it can be passed where a JDK predicate is
 * expected.
 */
package app.history;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FunctionPredicate implements Predicate {
    public final Function1 function;

    public FunctionPredicate(TaskExecutor.CoordFilter function) {
        this.function = function;
    }

    @Override  // java.util.function.Predicate
    public final boolean test(Object value) {
        // The result is unboxed to boolean, so the function has to return a non-null Boolean.
        return (boolean) this.function.invoke(value);
    }
}
