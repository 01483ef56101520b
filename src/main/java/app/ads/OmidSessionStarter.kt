/*
 * Starts a load on a shared AdFormatSwitch and hands it an AdLoadListener with load, show and
 * completion callbacks. The switch is created once, when the object is first used, and every
 * preload call reuses it. Load and show results branch on whether the status equals
 * AdErrorCode2.OM_SUCCESS. No callback changes any state here.
 */
package app.ads

import listener.AdLoadListener
import ads.AdFormatSwitch
import model.AdErrorCode2
import model.AdEvent
import strings.StringDecoder

/**
 * Registers a listener on [partner]; the listener's results are not used.
 */
object OmidSessionStarter {

    /**
     * Built once, at object initialisation, with a decoded name and the value 1.
     */
    val manager = AdFormatSwitch(StringDecoder.decode("", ""), 1)
    val tag = StringDecoder.decode("", "")

    /**
     * Passes true and a new listener object to the shared manager on each call.
     */
    fun preload(sessionTag: String) {
        val fragment = "$sessionTag $tag"
        manager.loadWithListener(true, object : AdLoadListener {
            override fun onLoadResult(status: AdErrorCode2?, event: AdEvent?) {
                // A null status is not equal to OM_SUCCESS, so it takes the else branch.
                if (status == AdErrorCode2.OM_SUCCESS) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                }
            }

            override fun onShowResult(status: AdErrorCode2?, msg: AdEvent?) {
                // Same status test as onLoadResult, so a null status lands in the else branch here
                // too.
                if (status == AdErrorCode2.OM_SUCCESS) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                }
            }

            override fun onComplete() {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
            }
        })
    }
}
