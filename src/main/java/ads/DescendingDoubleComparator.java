/*
 * Orders Double values from largest to smallest.
 */
package ads;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Comparison function
 */
public final class DescendingDoubleComparator<T> implements Comparator<T> {

    @Override
    public final int compare(Object obj, Object obj2) {
        // The arguments are swapped, so [1.0, 3.0] sorts to [3.0, 1.0].
        return ComparisonsKt.compareValues((Double) obj2, (Double) obj);
    }
}
