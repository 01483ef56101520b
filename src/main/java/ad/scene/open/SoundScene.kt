package ad.scene.open

import strings.StringDecoder

/** The open scene's native source, shown full screen by SoundActivity; [networkName] names it in the logs. */
internal object SoundScene {
    val networkName: String = StringDecoder.decode("", "")
}
