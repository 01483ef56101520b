package ads.facade

/**
 * One bid taken part in the price compare before a show: the source that offers it, its price
 * (-1.0 when the source has no ad) and its level.
 */
data class AdConfig2(val network: AdType, val price: Double, val level: Int) {
    /** The ad sources, in the order the scenes switch on (ordinal 0, 1, 2). */
    enum class AdType { ENGINE, NATIVE, BANNER }
}
