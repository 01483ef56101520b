package ads2

import strings.StringDecoder
import logging.Logger
import events.AdErrorCode2
import events.AdEvent
import listeners.AdLoadListener

object ActionLauncher {
    @JvmField
    val sender: Logger = Logger(StringDecoder.decode("", ""), 0)
    @JvmField
    val suffix = StringDecoder.decode("", "")

    @JvmStatic
    fun launch(code: String, isThrough: Boolean){
        val s = "$code $suffix"
        sender.send(isThrough, object :
            AdLoadListener {
            override fun onLoadResult(
                errorCode: AdErrorCode2,
                adEvent: AdEvent
            ) {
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
                if (errorCode == AdErrorCode2.OM_SUCCESS) {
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
