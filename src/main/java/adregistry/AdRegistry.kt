package adregistry

import ads.SplashSourceLoader
import listener.AdLoadListener
import model.AdErrorCode2
import model.AdEvent
import strings.StringDecoder

/**
 * The banner placement: its [manager] loads and caches the banner ads, and [keySuffix] ends the
 * keys of the show requests made on it.
 */
object AdRegistry {

    @JvmField
    val manager = SplashSourceLoader(StringDecoder.decode("", ""))

    @JvmField
    val keySuffix: String = StringDecoder.decode("", "")

    /** Load listener of a banner round started under [key]; the results are only logged. */
    class LoadLogger(private val key: String) : AdLoadListener {
        override fun onLoadResult(code: AdErrorCode2, event: AdEvent) {
            if (code == AdErrorCode2.OM_SUCCESS) {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
            }
        }

        override fun onShowResult(code: AdErrorCode2, event: AdEvent) {
            if (code == AdErrorCode2.OM_SUCCESS) {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
            }
        }

        override fun onComplete() {
            StringDecoder.decode("", "")
        }
    }
}
