package app.ads

import callbacks.AdLoadListener
import measure.Logger
import status.AdErrorCode2
import status.AdEvent
import strings.StringDecoder

/**
 * Registers a listener on [partner]; the listener's results are not used.
 */
object OmidSessionStarter {

    val partner = Logger(StringDecoder.decode("", ""), 1)
    val versionTag = StringDecoder.decode("", "")

    fun start(sessionTag: String) {
        val fragment = "$sessionTag $versionTag"
        partner.register(true, object : AdLoadListener {
            override fun onLoaded(status: AdErrorCode2?, event: AdEvent?) {
                if (status == AdErrorCode2.OM_SUCCESS) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                }
            }

            override fun onError(status: AdErrorCode2?, msg: AdEvent?) {
                if (status == AdErrorCode2.OM_SUCCESS) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                }
            }

            override fun onFinished() {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
            }
        })
    }
}
