/*
 * Wraps an enum's constant array in an EnumEntriesList view.
 */
package app.enums

object EnumEntriesFactory {

    @JvmStatic
    fun <E : Enum<E>> createEntries(entries: Array<E>): EnumEntriesList<E> = EnumEntriesList(entries)

}
