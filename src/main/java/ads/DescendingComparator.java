/*
 * Reverses the natural Double order by passing the arguments to compareValues swapped; a
 * non-Double element makes the cast throw ClassCastException.
 */
package ads;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// 桶 key 是 Double 价格,按从高到低排序
public final class DescendingComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t2, Object t1) {
        return ComparisonsKt.compareValues((Double) t1, (Double) t2);
    }
}
