package app.config

/** The ad unit ids of the open-ad scene; they come from no setting here and stay empty. */
object AppConfig {
    @JvmField val current = AdIds()

    class AdIds {
        @JvmField var adUnitId: String = ""
        @JvmField var nativeAdId: String = ""
    }
}
