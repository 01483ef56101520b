/*
 * Helpers for sharing a code. shareText copies a resource-formatted message to the clipboard and
 * opens a system chooser for it. generateQrBitmap draws a QR bitmap for the content and caches it
 * in a file keyed by user and code. isCodeInUse checks a code against the own settings and the
 * stored members.
 */
package share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import app.base.BaseActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.locationshare.family.phone.R
import com.syrevel.family.db.RoomMr
import com.syrevel.family.ui.friends.AddFriendsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.context.CallerLog
import app.prefs.AppSettings
import strings.StringDecoder
import java.io.File

object ShareUtil {
    @JvmField
    val labelFirst = StringDecoder.decode("", "")
    @JvmField
    val labelSecond = StringDecoder.decode("", "")
    @JvmField
    val labelThird = StringDecoder.decode("", "")
    @JvmField
    val labelFourth = StringDecoder.decode("", "")
    @JvmField
    val labelFifth = StringDecoder.decode("", "")
    @JvmField
    val labelSixth = StringDecoder.decode("", "")

    @JvmStatic
    fun shareText(context: BaseActivity<*>, code: String) {
        // The message is formatted from the share resource with the code and two decoded
        // arguments; the same text serves as both clip label and clip content.
        val shareDetail =
            context.getString(
                R.string.pt999_share_detail_android,
                code,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        context.getSystemService(ClipboardManager::class.java).apply {
            setPrimaryClip(ClipData.newPlainText(shareDetail, shareDetail))
        }
        context.startActivity(
            Intent.createChooser(
                Intent(StringDecoder.decode("", "")).apply {
                    type = StringDecoder.decode("", "")
                    putExtra(StringDecoder.decode("", ""), shareDetail)
                }, ""
            ).apply {
                // The chooser also carries a nested bundle whose innermost string is the same
                // message.
                putExtra(
                    StringDecoder.decode("", ""),
                    Bundle().apply {
                        putBundle(
                            StringDecoder.decode("", ""),
                            Bundle().apply {
                                putString(StringDecoder.decode("", ""), shareDetail)
                            }
                        )
                    }
                )
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
    }


    suspend fun generateQrBitmap(
        context: AddFriendsActivity,
        content: String,
        user: String,
        code: String,
        size: Int
    ): Bitmap? {
        try {
            // The file name combines user and code but not content or size, so an existing file
            // for that pair is returned even if those differ.
            val cacheFile =
                File(
                    context.externalCacheDir,
                    "${StringDecoder.decode("", "")}${user}_${code}${StringDecoder.decode("", "")}"
                )
            if (cacheFile.exists()) {
                CallerLog.log(StringDecoder.decode("", ""))
                // A file that exists but cannot be decoded yields null here instead of a fresh
                // encode.
                return BitmapFactory.decodeFile(cacheFile.absolutePath)
            }
            val hints = hashMapOf<EncodeHintType, Any>().apply {
                put(EncodeHintType.MARGIN, 3)
            }
            val encodeMultiByteMatrix = MultiFormatWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                size,
                size,
                hints
            )
            val width = encodeMultiByteMatrix.width
            val height = encodeMultiByteMatrix.height
            // Dimensions come from the matrix rather than from size, and pixels are stored
            // row-major: with width 200, the module at x 5, y 2 lands at index 2*200+5 = 405.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                val startOffset = y * width
                for (x in 0 until width) {
                    pixels[startOffset + x] =
                        if (encodeMultiByteMatrix[x, y]) Color.BLACK else Color.WHITE
                }
            }

            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                setPixels(pixels, 0, width, 0, 0, width, height)

                // withContext suspends until SaveQRCodeCoroutine has run on the IO dispatcher with
                // the cache file and this bitmap, so the bitmap is returned only after that.
                withContext(Dispatchers.IO) {
                    (SaveQRCodeCoroutine(cacheFile, this@apply, null) as suspend CoroutineScope.() -> Unit).invoke(this)
                }
            }
        } catch (e: Exception) {
            // Any exception, including an encoding failure, is printed and turns into a null
            // result.
            e.printStackTrace()
            return null
        }
    }


    suspend fun isCodeInUse(code: String): Boolean {
        // When no config is loaded this comparison is false, and only the stored members decide.
        if (code == AppSettings.config?.code) return true
        val memberList = RoomMr.from().getFileDao().getAll()
        // A null member list counts as no members and gives false.
        return memberList?.any { it.code == code } ?: false
    }


}
