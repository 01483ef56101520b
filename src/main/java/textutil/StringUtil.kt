package textutil

object StringUtil {
    /** The stored key of an entry: its prefix followed by the entry's own key. */
    @JvmStatic
    fun combine(prefix: String, key: String): String = prefix + key
}
