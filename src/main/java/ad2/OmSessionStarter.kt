/*
 * Starts an ad load on one shared slot and reacts to its callbacks. preload builds an anonymous
 * listener and hands it, with the caller's flag, to manager.loadWithListener. The slot then calls
 * that listener on load, on show and on completion. Both result callbacks split on whether the
 * code is OM_SUCCESS, and each branch only makes StringDecoder.decode calls.
 */
package ad2

import model.AdErrorCode2
import model.AdEvent
import listener.AdLoadListener
import ads.TopOnSlot
import strings.StringDecoder

object OmSessionStarter {

    /**
     * Created once when the object is first used, so every preload call loads through the same
     * slot.
     */
    @JvmField
    val manager = TopOnSlot(StringDecoder.decode("", ""))

    @JvmField
    val tag: String = StringDecoder.decode("", "")

    @JvmStatic
    fun preload(s: String, z: Boolean) {
        val opensdkVersion = "$s $tag"
        // A new listener is built on each call, so each load gets its own callback object.
        val adLoadListener = object : AdLoadListener {
            override fun onLoadResult(displayErrorCodeEnum: AdErrorCode2, adEvent: AdEvent) {
                if (displayErrorCodeEnum === AdErrorCode2.OM_SUCCESS) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                }
            }

            override fun onShowResult(displayErrorCodeEnum: AdErrorCode2, adEvent: AdEvent) {
                if (displayErrorCodeEnum === AdErrorCode2.OM_SUCCESS) {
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
        }
        // z is passed on unchanged, and TopOnSlot decides what it selects.
        manager.loadWithListener(z, adLoadListener)
    }
}
