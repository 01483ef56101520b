/*
 * Presents an enum constant array as a list whose membership and index queries check the slot at
 * each constant's ordinal, and which serializes as SerializedEnumEntries.
 */
package app.enums

import ba.c_2
import ba.n_2
import java.io.Serializable

class EnumEntriesList<E : Enum<E>>(
    val entries: Array<E>
) : c_2<E>(), Serializable {
    override fun c(): Int = entries.size
    override fun contains(element: E): Boolean = n_2.n(element.ordinal, entries) === element
    override fun get(index: Int): E {
        // Checks the index against the entry count
        c_2.n.a(index, entries.size)
        return entries[index]
    }
    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (n_2.n(ordinal, entries) === element) ordinal else -1
    }

    /**
     * Only the slot at the element's ordinal is checked, so the first and last index always
     * coincide.
     */
    override fun lastIndexOf(element: E): Int = indexOf(element)

    private fun writeReplace(): Any = SerializedEnumEntries(entries)
}
