package app.dispatch2

import android.app.Activity
import android.app.ApplicationExitInfo
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.WindowInsets
import app.analytics2.AppUtils
import app.analytics2.MacAddressUtil
import app.binding.AbstractRatingDialogBinding
import app.context.TimerUtils
import app.dialog.AppScoreDialog
import app.dispatch.DispatchRunnable
import app.identity.IdentifierProvider
import app.prefs.Prefs
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.zxing.ResultMetadataType
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.g2_2
import com.inmobi.media.u0_2
import com.inmobi.media.u6_2
import com.inmobi.media.w3_2
import com.inmobi.media.y0_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.journeyapps.barcodescanner.b_2
import com.kwai.network.animation.gl
import com.kwai.network.animation.gn
import com.kwai.network.animation.hn
import com.vungle.ads.internal.ConfigManager
import com.vungle.ads.internal.load.AdLoaderCallback
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.network.TpatSender
import com.vungle.ads.internal.persistence.FilePreferences
import com.vungle.ads.internal.util.ActivityManager
import hd.g0_2
import hd.t0_2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.util.UUID
import u6.b_2 as ScanResultAlias

class DeferredTask(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> com.inmobi.ads.controllers.e_2.m(target as com.inmobi.ads.controllers.e_2, arg as AdMetaInfo)
            1 -> com.inmobi.ads.controllers.e_2.q(target as com.inmobi.ads.controllers.e_2, arg as Map<*, *>)
            2 -> u0_2.a(target as u0_2, arg as ApplicationExitInfo)
            3 -> u6_2.a(target as u6_2, arg as g2_2)
            4 -> w3_2.a(target as WindowInsets, arg as Context)
            5 -> y0_2.c.a(target as Context, arg as y0_2.c)
            6 -> InMobiSdk.c(target as SdkInitializationListener, arg as String?)
            7 -> {
                val barcodeCallback = target as b_2.a
                val result = arg as ScanResultAlias
                val captureManager = barcodeCallback.`this$0`
                var imagePath: String? = null
                if (captureManager.d) {
                    val nv21 = result.b
                    val plane = nv21.a

                    val bounds = Rect(0, 0, plane.b, plane.c)
                    val yuvImage = YuvImage(plane.a, nv21.b, plane.b, plane.c, null)
                    val out = ByteArrayOutputStream()
                    yuvImage.compressToJpeg(bounds, 90, out)
                    val bytes = out.toByteArray()
                    val options = BitmapFactory.Options().apply {
                        inSampleSize = 2
                    }
                    var bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)

                    val rotation = nv21.c
                    if (rotation != 0) {
                        val matrix = Matrix().apply {
                            postRotate(rotation.toFloat())
                        }
                        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, false)
                    }

                    try {
                        val temp = File.createTempFile("barcodeimage",".jpg",captureManager.a.cacheDir)
                        FileOutputStream(temp).use { fos ->
                            bmp.compress(Bitmap.CompressFormat.JPEG,100,fos)
                        }
                        imagePath = temp.absolutePath
                    }catch (e:IOException){
                        e.toString()
                    }
                }

                val rawResult = result.a
                val returnIntent = Intent("com.google.zxing.client.android.SCAN").apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                    putExtra("SCAN_RESULT", result.toString())
                    putExtra("SCAN_RESULT_FORMAT", rawResult.barcodeFormat.toString())
                    rawResult.rawBytes?.let { rawBytes ->
                        if (rawBytes.isNotEmpty()) {
                            putExtra("SCAN_RESULT_BYTES", rawBytes)
                        }
                    }
                    rawResult.resultMetadata?.let { metadata ->
                        if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                            putExtra(
                                "SCAN_RESULT_UPC_EAN_EXTENSION",
                                metadata[ResultMetadataType.UPC_EAN_EXTENSION]!!.toString()
                            )
                        }
                        (metadata[ResultMetadataType.ORIENTATION] as Number?)?.let { orientation ->
                            putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                        }

                        (metadata[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?)?.let {
                            putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", it)
                        }

                        @Suppress("UNCHECKED_CAST")
                        (metadata[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray>?)?.let { byteSegments ->
                            var i = 0
                            for (byteSegment in byteSegments) {
                                putExtra(
                                    "SCAN_RESULT_BYTE_SEGMENTS_" + i,
                                    byteSegment
                                )
                                i++
                            }
                        }
                    }

                    if (imagePath != null) {
                        putExtra("SCAN_RESULT_IMAGE_PATH", imagePath)
                    }
                }
                captureManager.a.setResult(Activity.RESULT_OK, returnIntent)
                captureManager.a()
            }
            8 -> {
                val cameraInstance = target as v6.d_2
                val callback = arg as v6.m_2
                val cameraManager = cameraInstance.c
                val theCamera =cameraManager.a
                theCamera?.apply {
                    if (cameraManager.e) {
                        cameraManager.m.a = callback
                        setOneShotPreviewCallback(cameraManager.m)
                    }
                }
            }
            9 -> gl.a(target as gl, arg as Runnable)
            10 -> hn.a(target as hn, arg as gn.a_2)
            11 -> {
                val binding = target as AbstractRatingDialogBinding
                val dialog = arg as AppScoreDialog
                binding.ratingBar1.visibility = View.GONE
                dialog.setStarsEnabled(binding, true)
            }
            12 -> {
                val timer = target as TimerUtils
                val callback = arg as (() -> Unit)?
                hd.e_2.c(g0_2.a(t0_2.b), null, TimerUtils.TimerSuspendTask(timer, callback, null), 3)
            }
            13 -> {
                val provider = target as IdentifierProvider
                val context = arg as Context
                var result: String? = null
                try {
                    result = AdvertisingIdClient.getAdvertisingIdInfo(context).id
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
                if (!provider.isValidId(result)) {
                    // Fall back to a hashed device identifier, else a random one
                    result = run deviceId@{
                        try {
                            var macAddress = MacAddressUtil.getMacAddress(
                                context,
                                "00:00:00:00:00:00"
                            )
                            if (TextUtils.isEmpty(macAddress)) {
                                macAddress = Settings.Secure.getString(
                                    context.contentResolver,
                                    "android_id"
                                )
                                if ("" == macAddress || macAddress == null) {
                                    macAddress = ""
                                }
                            }
                            if (!TextUtils.isEmpty(macAddress)) {
                                return@deviceId AppUtils.hashString(macAddress)
                            }
                        } catch (throwable2: Throwable) {
                            throwable2.printStackTrace()
                        }
                        UUID.randomUUID().toString()
                    }
                }
                Prefs.putString("", result)
                val feedbackTrack = DispatchRunnable(28, provider, result)
                try {
                    Handler(Looper.getMainLooper()).post(feedbackTrack)
                } catch (throwable3: Throwable) {
                    try {
                        feedbackTrack.run()
                    } catch (throwable4: Throwable) {
                        throwable4.printStackTrace()
                    }
                }
            }
            14 -> ConfigManager.b(target as Context, arg as String)
            15 -> BaseAdLoader.a(target as BaseAdLoader, arg as AdLoaderCallback)
            16 -> TpatSender.b(target as TpatSender, arg as String)
            17 -> FilePreferences.a(target as FilePreferences, arg as Serializable)
            else -> ActivityManager.a(target as Context, arg as ActivityManager)
        }
    }
}
