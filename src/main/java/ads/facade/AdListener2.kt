package ads.facade

/** Events of one ad show, as the facade hands them to the app. */
interface AdListener2 {
    fun onAdLoaded() = onAdReady()

    fun onAdOpened() = onAdShown()

    fun onAdClicked()

    fun onAdClose()

    fun onAdError(code: Int, message: String) = onAdFailed(code, message)

    // The same events under the names BannerNativeShow's listener gives them.
    fun onAdReady() {}

    fun onAdShown() {}

    fun onAdFailed(errorCode: Int, errorMsg: String) {}
}
