/*
 * Wraps a sink so that I/O failures reach a callback instead of the caller: the first IOException
 * from write, flush or close sets hasFailed and goes to onException, and from then on every call
 * returns quietly without touching the delegate.
 */
package app.alrero

import java.io.IOException

import bytestream.Buffer
import bytestream.ForwardingSink
import bytestream.Sink

class FaultHidingSink(
    delegate: Sink,
    @JvmField val onException: (IOException) -> Unit
) : ForwardingSink(delegate) {
    // Set after the first failure; later writes are discarded and the callback is not invoked again.
    @JvmField
    var hasFailed = false

    override fun write(source: Buffer, byteCount: Long) {
        if (hasFailed) {
            // Consume the bytes anyway so the caller's buffer drains as if the write had
            // succeeded.
            source.skip(byteCount)
            return
        }

        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }

    override fun flush() {
        if (hasFailed) return
        try {
            super.flush()
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }

    override fun close() {
        if (hasFailed) return
        try {
            super.close()
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }
}
