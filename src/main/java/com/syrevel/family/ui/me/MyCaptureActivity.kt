/*
 * Scans a code and returns its text to the calling activity, either live from the camera or from
 * an image the user picks. The live path hands the scanner view to a zxing-android-embedded
 * CaptureManager, which is created in onCreate and gets each lifecycle and permission callback
 * forwarded to it. The picked-image path goes from the picker launcher to decodeImage, which uses
 * ML Kit on Android Q and newer and plain ZXing below. Both decoders report through one callback
 * that either stores the text as a RESULT_OK extra or shows an error toast, and then finishes the
 * activity.
 */
package com.syrevel.family.ui.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.locationshare.family.phone.R
import com.syrevel.family.widget.CustomViewfinderView
import app.analytics.Analytics
import app.base.BaseActivity
import app.binding.BaseScannerBinding
import kotlinx.coroutines.launch
import app.context.CallerLog
import strings.StringDecoder
import com.blankj.utilcode.util.ScreenUtils
import app.ui.ViewUtils

class MyCaptureActivity : BaseActivity<BaseScannerBinding>() {

    /**
     * Null until onCreate runs; every forwarding call uses a safe call, so an earlier callback
     * does nothing.
     */
    private var captureManager: CaptureManager? = null
    /**
     * Changed only by the torch listener, not by the button, so it follows what the scanner
     * reports about the torch.
     */
    private var torchOn = false
    /**
     * Registered in initView; the camera-button click uses a safe call, so a click before
     * registration launches nothing.
     */
    private var imagePickerLauncher: ActivityResultLauncher<Intent>? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun createBinding(): BaseScannerBinding {
        return BaseScannerBinding.inflate(LayoutInflater.from(this))
    }

    override val isSplashScreen get() = true

    override fun initView() {
        Analytics.logCustomEvent(StringDecoder.decode("", ""))
        // Devices without the queried system feature get no flash button.
        if (!applicationContext.packageManager.hasSystemFeature(StringDecoder.decode("", ""))) {
            binding.viewFlash.visibility = View.GONE
        }
        imagePickerLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val uri = result.data?.data ?: return@registerForActivityResult
                // decodeImage is not a suspend function, so it runs directly in this coroutine on
                // lifecycleScope's main dispatcher.
                lifecycleScope.launch { decodeImage(this@MyCaptureActivity, uri) }
            }
    }

    override fun initData() {
        binding.barcodeView.setTorchListener(object : DecoratedBarcodeView.TorchListener {
            override fun onTorchOff() {
                CallerLog.logWithCaller(StringDecoder.decode("", ""))
                torchOn = false
            }

            override fun onTorchOn() {
                CallerLog.logWithCaller(StringDecoder.decode("", ""))
                torchOn = true
            }
        })
        // The toggle reads torchOn, so it only turns the torch off once the listener has confirmed
        // it is on.
        ViewUtils.setViewThrottledClick(binding.viewFlash) {
            val scannerView = binding.barcodeView
            if (torchOn) {
                scannerView.setTorchOff()
            } else {
                scannerView.setTorchOn()
            }
        }
        ViewUtils.setViewThrottledClick(binding.viewClose) { finish() }
        ViewUtils.setViewThrottledClick(binding.viewCamera) {
            Analytics.logCustomEvent(StringDecoder.decode("", ""))
            // The picked image comes back through imagePickerLauncher's callback in initView.
            val intent = Intent(StringDecoder.decode("", ""))
            intent.type = StringDecoder.decode("", "")
            imagePickerLauncher?.launch(intent)
        }
    }

    /**
     * 分析图片并回传结果
     *
     * @param context 上下文以显示提示信息
     * @param imageUri 图片的URI地址
     */
    fun scanImage(imageUri: Uri) = decodeImage(this, imageUri)

    /**
     * Every path through both decoders ends in one handleResult call, which always finishes the
     * activity; on failure setResult is not called, so the caller sees Android's default
     * RESULT_CANCELED.
     */
    private fun decodeImage(context: Context, imageUri: Uri) {
        // 定义一个回调函数来处理识别结果
        val handleResult: (String?) -> Unit = { result ->
            if (result.isNullOrEmpty()) {
                // 如果结果为空，则显示错误消息
                ToastUtils.showShort(context.getString(R.string.pt999_scan_error_txt))
            } else {
                // 否则将结果传递给调用者
                val data = Intent().apply {
                    // The caller must read the text under this same decoded key.
                    putExtra(StringDecoder.decode("", ""), result)
                }
                setResult(Activity.RESULT_OK, data)
            }
            finish() // 关闭当前活动
        }

        // 根据Android版本选择适当的识别方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and above ML Kit runs asynchronously and the callback fires from its task
            // listeners; below Q ZXing decodes synchronously before returning.
            usingMLKit(imageUri, context, handleResult)
        } else {
            usingZxing(imageUri, context, handleResult)
        }
    }

    /**
     * 此函数是使用ML Kit来识别图像中的条形码。
     * @param imageUri 图片的URI地址
     * @param context 上下文信息，用于访问应用程序的资源
     * @param callback 当条形码识别完成后会调用此回调函数并传递结果
     */
    private fun usingMLKit(imageUri: Uri, context: Context, callback: (String?) -> Unit) {
        // set once the success listener has delivered a code
        var found = false
        try {
            val image = InputImage.fromBitmap(
                BitmapFactory.decodeStream(context.contentResolver.openInputStream(imageUri)),
                0
            )
            // Configure the options for QR Code detection
            val options = BarcodeScannerOptions.Builder()
                .setBarcodeFormats(256)
                .build()
            // Get an instance of the barcode scanner
            val scanner = BarcodeScanning.getClient(options)
            // Process the image to detect QR Codes
            scanner.process(image)
                .addOnSuccessListener { barcodes ->
                    val value = barcodes.firstOrNull()?.rawValue
                    // An empty barcode list or a null rawValue leaves found false, so the complete
                    // listener reports null instead.
                    if (value != null) {
                        found = true
                        callback(value)
                    }
                }
                .addOnCompleteListener {
                    // This relies on the success listener running first; the flag stops a second
                    // callback, which would finish and set the result twice. A failed task skips
                    // the success listener and ends here with null.
                    if (!found) callback(null)
                } // Listen for completion, regardless of success or failure
        } catch (e: Exception) {
            // Any exception while opening the stream, building the image or creating the client
            // ends in the error toast and finish.
            e.printStackTrace()
            callback(null) // Handle exceptions and return null if there's an error
        }
    }

    /**
     * This function usingZXing is used to identify barcodes in an image through Zxing technology.
     * @param imageUri The URI of the image
     * @param context Used to open the image
     * @param callback Receives the decoded text, or null if nothing was found
     */
    private fun usingZxing(imageUri: Uri, context: Context, callback: (String?) -> Unit) {
        // Stays null unless decoding succeeds, so every failure falls through to the single
        // callback at the end.
        var result: Result? = null
        try {
            val inputStream = context.contentResolver.openInputStream(imageUri)
            // A null stream skips decoding, so the callback gets null and the toast shows.
            if (inputStream != null) {
                val tag = StringDecoder.decode("", "")
                val prefix = StringDecoder.decode("", "")
                Log.d(tag, prefix + inputStream + StringDecoder.decode("", ""))
                val bitmap = BitmapFactory.decodeStream(inputStream)
                Log.d(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + bitmap + StringDecoder.decode("", "")
                )
                // One int per pixel: a 1080 x 1920 image needs 2,073,600 ints, about 8.3 MB.
                val pixels = IntArray(bitmap.width * bitmap.height)
                // Stride equals width, so rows are packed back to back in the array.
                bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
                // HybridBinarizer turns the luminance into the black-and-white bitmap that the
                // readers need.
                val bBitmap = BinaryBitmap(HybridBinarizer(source))
                val reader = MultiFormatReader()
                // The reader throws when no code is found, and the catch leaves result null.
                result = reader.decode(bBitmap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        callback(result?.text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The scanner view is looked up from the layout by id, and the custom viewfinder is looked
        // up inside it.
        val zxingBarcodeScanner = this.findViewById<DecoratedBarcodeView>(R.id.view_scanner)
        val cvf = zxingBarcodeScanner.findViewById<CustomViewfinderView>(R.id.zxing_viewfinder_view)

        // The frame is the screen width minus 46 converted by dpToPx on each side; if that yields
        // 138 on a 1080-wide screen, size is 1080 - 276 = 804.
        val size = (ScreenUtils.getScreenWidth() - ViewUtils.dpToPx(this, 46) * 2).toFloat()

        // Using the same value for width and height keeps the scan frame square.
        cvf.mScanFrameWidth = size
        cvf.mScanFrameHeight = size

        captureManager = CaptureManager(this, zxingBarcodeScanner)
        // Reads the scan configuration from the launching intent and restores any saved state.
        captureManager?.initializeFromIntent(intent, savedInstanceState)
        // Turns off the manager's own dialog for a missing camera permission.
        captureManager?.let {
            it.setShowMissingCameraPermissionDialog(false, "")
        }
        captureManager?.let {
            // start decoding a single result with the manager's callback
            it.decode()
        }
    }

    override fun onResume() {
        super.onResume()
        // The manager resumes the camera preview here and pauses it in onPause, so both calls must
        // stay in step with the activity.
        captureManager?.onResume()
    }

    override fun onPause() {
        super.onPause()
        captureManager?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        captureManager?.let {
            it.onDestroy()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureManager?.let {
            it.onSaveInstanceState(outState)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding lets the manager start the camera once the user grants permission.
        captureManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
