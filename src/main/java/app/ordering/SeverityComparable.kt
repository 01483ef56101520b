/*
 * Orders objects by the Severity each resolves to, calling verify whenever two compare equal.
 */
package app.ordering

abstract class SeverityComparable : Comparable<SeverityComparable> {

	override fun compareTo(other: SeverityComparable): Int {
		val mine = resolve()
		val theirs = other.resolve()
		val cmp = mine.compareTo(theirs)
		if (cmp == 0) {
			verify()
		}
		return cmp
	}

	abstract fun resolve(): Severity
	abstract fun verify()
}
