/*
 * Orders AdConfig objects by priority, highest first.
 */
package ads;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import model.AdConfig;

/**
 * Comparison function
 */
public final class DescendingPriorityComparator<T> implements Comparator<T> {

    @Override
    public final int compare(Object obj, Object obj2) {
        // Swapping the arguments reverses the natural order; any element that is not an AdConfig
        // causes a ClassCastException.
        return ComparisonsKt.compareValues(((AdConfig) obj2).priority, ((AdConfig) obj).priority);
    }
}
