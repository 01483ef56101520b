package androidx.concurrent.futures

/** The app's event-type names for its analytics helpers (`b_2.c(kind)`): the type's number as text. */
object b_2 {
    @JvmStatic
    fun c(kind: Int): String = kind.toString()
}
