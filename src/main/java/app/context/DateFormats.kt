package app.context

/** Date patterns of the splash screen (time, date) and of the ad log. */
object DateFormats {
    const val localPattern = "HH:mm"
    const val englishPattern = "EEE, MMM d"
    const val PATTERN = "yyyy-MM-dd HH:mm:ss"
}
