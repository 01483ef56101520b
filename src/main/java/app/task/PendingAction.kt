package app.task

import androidx.media3.exoplayer.audio.AudioRendererEventListener
import app.dialog.LoadingDialog
import time.Clock

/**
 * Either reports to an audio listener that playback is advancing, or dismisses a dialog
 * once five seconds have passed since [time].
 */
class PendingAction : Runnable {
    val kind: Int
    val time: Long
    val payload: Any

    constructor(listener: AudioRendererEventListener, interval: Long) {
        kind = 0
        payload = listener
        time = interval
    }
    constructor(time: Long, dialog: LoadingDialog) {
        kind = 1
        this.time = time
        payload = dialog
    }

    override fun run() {
        when (kind) {
            0 -> (payload as AudioRendererEventListener).onAudioPositionAdvancing(time)
            else ->{
                val dialog = payload as LoadingDialog
                if (Clock.now() - time >= 5000L) {
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }
}
