/*
 * Gathers small media and platform helpers into a singleton that also acts as a sample stream,
 * always ready and answering every read with the same flag and code, and as a JSON parser that
 * rounds a scaled number. getContext caches the Application it finds in a shared mutable field,
 * trying ActivityThread and then AppGlobals by reflection. Other helpers fill MediaFormat entries,
 * clamp integers, close resources while keeping the first error, build qualified names, and pull a
 * 33-bit value from bytes after header checks.
 */
package app.media

import android.app.Application
import android.content.Context
import android.media.MediaFormat
import androidx.media3.exoplayer.FormatHolder
import androidx.media3.exoplayer.source.SampleStream
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.decoder.DecoderInputBuffer
import strings.StringDecoder
import java.io.IOException
import com.airbnb.lottie.parser.moshi.JsonReader
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import shape.JsonValueParser
import shape.JsonValues
import java.io.Closeable
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.min

object MediaUtils : SampleStream, JsonValueParser {

    /**
     * Public and writable; once non-null, getContext returns it without further lookups.
     */
    @JvmField
    var application: Application? = null

    @JvmStatic
    fun getContext(): Context? {
        // An application found earlier is returned as it is
        this.application?.let { return it }
        // Any failure is swallowed, including a null result failing the cast, so both lookups
        // failing yields null.
        if (this.application == null)
            this.application = try {
                Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null) as Application
            } catch (e: Exception) {
                null
            }
        if (this.application == null)
            this.application = try {
                Class.forName("android.app.AppGlobals").getMethod("getInitialApplication")
                    .invoke(null) as Application
            } catch (e: Exception) {
                null
            }
        return this.application?.applicationContext
    }

    /**
     * A null closeable is ignored; with no pending error a close failure propagates, otherwise it
     * is added as suppressed to e and nothing is thrown.
     */
    @JvmStatic
    fun closeWithSuppression(closeable: Closeable?, e: Throwable?) {
        if (closeable != null)
            if (e == null)
                closeable.close()
            else
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    e.addSuppressed(closeException)
                }
    }

    @JvmStatic
    fun formatTimestamp(sec: Long): String {
        // The argument is used directly as milliseconds since the epoch.
        val dateFormat = SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH)
        val calendar = Calendar.getInstance().apply {
            timeInMillis = sec
        }
        return dateFormat.format(calendar.time)
    }


    /**
     * Returns TIME_UNSET when fewer than 5 bytes remain, bit 23 is set, bits 8 to 20 differ from
     * id, bit 5 is clear, the next byte is under 7, fewer than 7 bytes follow, or bit 4 of the
     * following byte is clear.
     */
    @JvmStatic
    fun readAdtsFrameTime(buffer: ParsableByteArray, firstFrameSample: Int, id: Int): Long {
        buffer.setPosition(firstFrameSample)
        if (buffer.limit() - buffer.position < 5) {
            return TIME_UNSET
        }
        val header = buffer.readInt()
        return if (header and 0x800000 != 0) {
            TIME_UNSET
        } else if ((header and 0x1FFF00) shr 8 != id) {
            TIME_UNSET
        } else if (header and (0x20) == 0) {
            TIME_UNSET
        } else if (
            buffer.readUnsignedByte() < 7 ||
            buffer.limit() - buffer.position < 7 ||
            buffer.readUnsignedByte().toLong() and FIL != FIL
        ) {
            TIME_UNSET
        } else {
            val frameSampleData = ByteArray(6)
            buffer.readBytes(frameSampleData, 0, frameSampleData.size)
            // Example: a first byte of 0x80 and zeros give 1 shl 32; the top bit of the fifth byte
            // lands in bit 0.
            return (((frameSampleData[0].toLong() and 0x000000ff) shl 25) or
                    ((frameSampleData[1].toLong() and 0x000000ff) shl 17) or
                    ((frameSampleData[2].toLong() and 0x000000ff) shl 9) or
                    ((frameSampleData[3].toLong() and 0x000000ff) shl 1) or
                    ((frameSampleData[4].toLong() and 0x000000ff) shr 7))
        }
    }

    /**
     * Equals Long.MIN_VALUE + 1, which no result here can match since every result is
     * non-negative.
     */
    private const val TIME_UNSET = -9223372036854775807L

    private const val FIL = 0x10L

    /**
     * If lowerBound exceeds upperBound, every index returns one of the bounds; clamp(12, 0, 9) is
     * 9.
     */
    @JvmStatic
    fun clamp(index: Int, lowerBound: Int, upperBound: Int): Int {
        return if (index < lowerBound) lowerBound else min(index, upperBound)
    }

    @JvmStatic
    fun setIntegerIfSet(format: MediaFormat, key: String, value: Int) {
        if (value != -1)
            format.setInteger(key, value)
    }

    /**
     * Keys follow list order, csd-0 first; any element that is not a ByteArray throws
     * ClassCastException.
     */
    @JvmStatic
    fun setCsdBuffers(format: MediaFormat, csdBuffers: List<*>) {
        var i = 0
        while (i < csdBuffers.size) {
            format.setByteBuffer(
                "csd-" + i,
                ByteBuffer.wrap(csdBuffers[i] as ByteArray?)
            )
            i++
        }
    }

    @Throws(IOException::class)
    override fun parse(reader: JsonReader, f: Float): Any {
        // Rounds after scaling: 2.4 with f 2 gives 5.
        return Math.round(JsonValues.readValue(reader) * f)
    }

    override fun readData(formatHolder: FormatHolder, buffer: DecoderInputBuffer, readFlags: Int): Int {
        buffer!!.setFlags(4)
        return -4
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun maybeThrowError() {
        //ignore
    }

    override fun skipData(position: Long): Int {
        return 0
    }

    /**
     * childOf("b", a) yields a.b.
     */
    @JvmStatic
    fun childOf(str: String, parent: FqName): FqName {
        return parent.child(Name.identifier(str))
    }

    @JvmStatic
    fun childOfSafe(parent: FqNameUnsafe, str: String): FqName {
        return parent.child(Name.identifier(str)).toSafe()
    }
}
