package x9

import time.Clock

/** The app clock in seconds (UpdateController spaces its checks with it). */
object TimeSource {
    fun now(): Long = Clock.now() / 1000L
}
