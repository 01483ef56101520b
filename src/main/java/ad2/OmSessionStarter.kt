package ad2

import app.adevents.AdErrorCode
import app.adevents.AdEvent
import app.listeners.AdLoadListener
import app.session.SessionManager
import strings.StringDecoder

object OmSessionStarter {

    @JvmField
    val sessionManager = SessionManager(StringDecoder.decode("", ""))

    @JvmField
    val partnerInfo: String = StringDecoder.decode("", "")

    @JvmStatic
    fun startSession(s: String, z: Boolean) {
        val opensdkVersion = "$s $partnerInfo"
        val adLoadListener = object : AdLoadListener() {
            override fun onLoadSuccess(displayErrorCodeEnum: AdErrorCode, adEvent: AdEvent) {
                if (displayErrorCodeEnum === AdErrorCode.OM_SUCCESS) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                }
            }

            override fun onLoadFailure(displayErrorCodeEnum: AdErrorCode, adEvent: AdEvent) {
                if (displayErrorCodeEnum === AdErrorCode.OM_SUCCESS) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                }
            }

            override fun onTimeout() {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
            }
        }
        sessionManager.start(z, adLoadListener)
    }
}
