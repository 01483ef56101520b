package app.ordering

abstract class SeverityComparable : Comparable<SeverityComparable> {

	override fun compareTo(other: SeverityComparable): Int {
		resolve()
		val mine = Severity.ERROR
		other.resolve()
		val theirs = Severity.ERROR
		val cmp = mine.compareTo(theirs)
		if (cmp == 0) {
			verify()
		}
		return cmp
	}

	abstract fun resolve()
	abstract fun verify()
}
