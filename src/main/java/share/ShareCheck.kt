package share

/**
 * [ShareListUtils] (kept as Java) implements this, so that Kotlin callers reach its
 * [unShareAny] as the suspend function it is.
 */
interface ShareCheck {
    /** True when no share mode is on: the own share is off, or no shared member is active. */
    suspend fun unShareAny(): Boolean
}
