package ads.facade

/** Events of one ad show, as the facade hands them to the app. */
interface AdListener2 {
    fun onAdLoaded()

    fun onAdOpened()

    fun onAdClicked()

    fun onAdClose()

    fun onAdError(code: Int, message: String)
}
