/*
 * Filters file names in a directory by the kind given at construction: kind 0 matches names
 * against an anr_log_ pattern, and other kinds defer to CrashlyticsReportPersistence.
 */
package app.util

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import java.io.File
import java.io.FilenameFilter

class ReportFileFilter(
	val kind: Int,
) : FilenameFilter {
	override fun accept(
		dir: File,
		name: String,
	): Boolean =
		when (kind) {
			// Needs at least one digit, so "anr_log_12.json" passes and "anr_log_.json" does not;
			// matches tests the whole name.
			0 -> String.format("^%s[0-9]+.json$", "anr_log_").toRegex().matches(name)
			// Every kind other than 0 and 1, negative ones included, goes to d.
			1 -> CrashlyticsReportPersistence.b(dir, name)
			else -> CrashlyticsReportPersistence.d(dir, name)
		}
}
