package playback

/**
 * What an ad scene reports back to the screen that waits on it: the ad is over and the screen
 * goes on ([reset]), how far the wait has come ([setVolume], 0..1), and whether the ad is up
 * ([setMuted] false while it shows).
 */
interface PlaybackControl {
    fun reset()

    fun setVolume(volume: Float)

    fun setMuted(muted: Boolean)
}
