/*
 * Keeps one shared AdFormatSwitch and starts ad loads on it. Each load gets a listener whose load,
 * show and completion callbacks split on whether the reported code is OM_SUCCESS. Both fields are
 * set once, when the object is first used, so every preload call reuses the same kit instance.
 */
package ads2

import strings.StringDecoder
import ads.AdFormatSwitch
import model.AdErrorCode2
import model.AdEvent
import listener.AdLoadListener

object ActionLauncher {
    @JvmField
    val kit: AdFormatSwitch = AdFormatSwitch(StringDecoder.decode("", ""), 0)
    @JvmField
    val sessionTag = StringDecoder.decode("", "")

    @JvmStatic
    fun preload(code: String, isThrough: Boolean){
        val s = "$code $sessionTag"
        // isThrough is passed straight on as the first argument. Each call creates a new anonymous
        // listener, so each load gets its own callbacks.
        kit.loadWithListener(isThrough, object :
            AdLoadListener {
            override fun onLoadResult(
                errorCode: AdErrorCode2,
                adEvent: AdEvent
            ) {
                // Only OM_SUCCESS takes this branch; every other AdErrorCode2 value goes to the
                // else branch.
                if (errorCode == AdErrorCode2.OM_SUCCESS) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                }
            }

            override fun onShowResult(
                errorCode: AdErrorCode2,
                adEvent: AdEvent
            ) {
                // Show results use the same split as load results: OM_SUCCESS against everything
                // else.
                if (errorCode == AdErrorCode2.OM_SUCCESS) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                }
            }

            // This callback gets no error code, so it runs the same steps whatever the outcome of
            // the load or show.
            override fun onComplete() {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
            }
        })
    }
}
