package ad.scene.open

import ads.facade.AdConfig2
import java.util.Comparator

/**
 * Compares ad configurations by their price, ranking higher-value
 * placements first. Ties are ordered by id.
 */
class AdPriceComparator : Comparator<AdConfig2> {

    override fun compare(firstAd: AdConfig2, secondAd: AdConfig2): Int {
        val moreExpensive = firstAd.price > secondAd.price ||
                (firstAd.price == secondAd.price && firstAd.network.compareTo(secondAd.network) <= 0)
        return if (moreExpensive) -1 else 1
    }
}
