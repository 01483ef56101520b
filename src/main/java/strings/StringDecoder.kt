package strings

/**
 * The app hides its own strings behind this call. The text comes back as it is given:
 * no decoding is done here, so every hidden string reads as empty.
 */
object StringDecoder {
    @JvmStatic
    fun decode(text: String, key: String): String = text
}
