package model

/**
 * What the reports and listeners learn about one ad instance: its unit key, config id, token,
 * price, the SDK platform (4, 11 or 26), its ad type, the mediated network chosen at load and the
 * group its unit belongs to.
 */
class AdEvent @JvmOverloads constructor(
    @JvmField var key: String? = "",
    @JvmField var id: Long = 0L,
    @JvmField var token: String? = "",
    @JvmField var price: Double = 0.0,
    @JvmField var networkId: Int = 0,
    @JvmField var adType: Int = 0,
    @JvmField var format: Int = 0
) {
    @JvmField
    var priority: Int = 0

    @JvmField
    var group: String? = null

    /** The show placement, set before the show request is reported. */
    @JvmField
    var placement: String? = null
}
