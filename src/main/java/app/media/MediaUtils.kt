package app.media

import android.app.Application
import android.content.Context
import android.media.MediaFormat
import app.dispatch.MediaFormatHolder
import app.tasks.MeBinding
import bytes.ByteReader
import decoder.SampleInputBuffer
import strings.StringDecoder
import errors.ThrowableSupport
import json.JsonFormatException
import json.JsonStreamReader
import names.QualifiedName
import names.SimpleName
import names.UnsafeQualifiedName
import shape.JsonValueParser
import shape.JsonValues
import strings.StringCrypto
import java.io.Closeable
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.min

object MediaUtils : MeBinding, JsonValueParser {

    @JvmField
    var application: Application? = null

    @JvmStatic
    fun getContext(): Context? {
        // An application found earlier is returned as it is
        this.application?.let { return it }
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

    @JvmStatic
    fun closeWithSuppression(closeable: Closeable?, e: Throwable?) {
        if (closeable != null)
            if (e == null)
                closeable.close()
            else
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    ThrowableSupport.addSuppressed(e, closeException)
                }
    }

    @JvmStatic
    fun formatTimestamp(sec: Long): String {
        val dateFormat = SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH)
        val calendar = Calendar.getInstance().apply {
            timeInMillis = sec
        }
        return dateFormat.format(calendar.time)
    }


    @JvmStatic
    fun readAdtsFrameTime(buffer: ByteReader, firstFrameSample: Int, id: Int): Long {
        buffer.setPosition(firstFrameSample)
        if (buffer.limit - buffer.position < 5) {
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
            buffer.limit - buffer.position < 7 ||
            buffer.readUnsignedByte().toLong() and FIL != FIL
        ) {
            TIME_UNSET
        } else {
            val frameSampleData = ByteArray(6)
            buffer.readBytes(frameSampleData, 0, frameSampleData.size)
            return (((frameSampleData[0].toLong() and 0x000000ff) shl 25) or
                    ((frameSampleData[1].toLong() and 0x000000ff) shl 17) or
                    ((frameSampleData[2].toLong() and 0x000000ff) shl 9) or
                    ((frameSampleData[3].toLong() and 0x000000ff) shl 1) or
                    ((frameSampleData[4].toLong() and 0x000000ff) shr 7))
        }
    }

    private const val TIME_UNSET = -9223372036854775807L

    private const val FIL = 0x10L

    @JvmStatic
    fun clamp(index: Int, lowerBound: Int, upperBound: Int): Int {
        return if (index < lowerBound) lowerBound else min(index, upperBound)
    }

    @JvmStatic
    fun setIntegerIfSet(format: MediaFormat, key: String, value: Int) {
        if (value != -1)
            format.setInteger(key, value)
    }

    @JvmStatic
    fun setCsdBuffers(format: MediaFormat, csdBuffers: List<*>) {
        var i = 0
        while (i < csdBuffers.size) {
            format.setByteBuffer(
                StringCrypto.concat(15, "csd-", i),
                ByteBuffer.wrap(csdBuffers[i] as ByteArray?)
            )
            i++
        }
    }

    @Throws(JsonFormatException::class)
    override fun parse(reader: JsonStreamReader, f: Float): Any {
        return Math.round(JsonValues.readValue(reader) * f)
    }

    override fun readData(formatHolder: MediaFormatHolder?, buffer: SampleInputBuffer?, readFlags: Int): Int {
        buffer!!.flags = 4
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

    @JvmStatic
    fun childOf(str: String, parent: QualifiedName): QualifiedName {
        return parent.child(SimpleName.identifier(str))
    }

    @JvmStatic
    fun childOfSafe(parent: UnsafeQualifiedName, str: String): QualifiedName {
        return parent.child(SimpleName.identifier(str)).toSafe()
    }
}
