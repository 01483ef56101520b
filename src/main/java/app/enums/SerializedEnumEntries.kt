/*
 * Keeps only the enum class when serialized and rebuilds the entries list from its constants on
 * read.
 */
package app.enums

import java.io.Serializable

class SerializedEnumEntries<E : Enum<E>>(
    entries: Array<out E>
) : Serializable {
    val enumClass: Class<E> = @Suppress("UNCHECKED_CAST") (entries::class.java.componentType!! as Class<E>)

    private fun readResolve(): Any = EnumEntriesFactory.createEntries(enumClass.enumConstants)
}
