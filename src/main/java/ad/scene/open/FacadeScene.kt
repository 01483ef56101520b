package ad.scene.open

import strings.StringDecoder

/** The open scene's interstitial source, shown through the facade; [networkName] names it in the logs. */
internal object FacadeScene {
    val networkName: String = StringDecoder.decode("", "")
}
