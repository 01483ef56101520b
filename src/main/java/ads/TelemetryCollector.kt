/*
 * Builds a pricing request from the given ad configs, sends it through ApiService, and returns
 * only the configs that came back with a price, each carrying its PriceInfo. Each input whose type
 * has a named adapter in NetworkBidders becomes one AdUnitConfig. ConfigInfo is then filled with
 * device, app and network-type data, much of it cached in DeviceInfo after the first read.
 * Response ad sources are indexed by expireTime and matched against each input's key, and failures
 * in the call or the parsing return an empty list instead of throwing.
 */
package ads

import adcatalog.AdConfig2
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.LongSparseArray
import androidx.datastore.preferences.protobuf.NetworkBidders
import ba.b0_2
import kotlin.text.n_2

object TelemetryCollector {

    /**
     * Created on first use in buildRequestData and reused by later calls.
     */
    private var client: ApiService? = null

    /**
     * Returns an empty list when context or n is null or empty, when no input maps to a named
     * adapter, or when the request or response parsing fails.
     */
    suspend fun buildRequestData(context: Context?, n: ArrayList<AdConfig2>?): List<AdConfig2> {
        val r = ArrayList<AdConfig2>()
        if (context == null || n == null || n.isEmpty()) return r
        // Keyed by the expireTime of each priced response source; a later source with the same
        // expireTime overwrites the earlier one.
        val dd: LongSparseArray<PriceInfo> = LongSparseArray<PriceInfo>()

        var r3: ConfigResponse? = ConfigResponse()
        val uunt = ArrayList<ConfigResponse.AdUnitConfig>()
        var b: ConfigResponse.ConfigInfo? = ConfigResponse.ConfigInfo()
        r3!!.setAdUnits(uunt)
        r3!!.setConfig(b)

        for (xx in n) {
            val t = xx.type
            // Adapters are created lazily and stored in NetworkBidders. PreloadCache reads the same fields,
            // so both classes share these instances. Any type other than 4, 11 or 26 gets no
            // adapter and is skipped.
            var sdkAdapter: AdPriceProvider? = when (t) {
                4 -> {
                    if (NetworkBidders.admob == null) {
                        NetworkBidders.admob =
                            AsyncSdkInitAdapter()
                    }
                    NetworkBidders.admob
                }

                11 -> {
                    if (NetworkBidders.audienceNetwork == null) {
                        NetworkBidders.audienceNetwork =
                            AudienceBidder()
                    }
                    NetworkBidders.audienceNetwork
                }

                26 -> {
                    if (NetworkBidders.topOn == null) {
                        NetworkBidders.topOn =
                            SdkInitAdapter()
                    }
                    NetworkBidders.topOn
                }

                else -> null
            }
            // Inputs whose adapter has no name, or an empty one, are left out of the request.
            var pId: String? = sdkAdapter?.getName()
            if (pId == null || pId.isEmpty()) continue
            var uut = ConfigResponse.AdUnitConfig()
            uut.setPlacementId(pId)
            // The input's key is sent as the unit's timeout, and the same key is later matched
            // against the response expireTime.
            uut.setTimeout(xx.key)
            uut.setAdSourceName(xx.adSourceName)
            val format = xx.format
            // Formats 1 and 3 get their own priority and firm id pair; any other format gets 768
            // and 1024.
            when (format) {
                1 -> {
                    uut.setPriority(320)
                    uut.setNetworkFirmId(50)
                }

                3 -> {
                    uut.setPriority(1200)
                    uut.setNetworkFirmId(627)
                }

                else -> {
                    uut.setPriority(768)
                    uut.setNetworkFirmId(1024)
                }
            }
            uunt.add(uut)
        }
        if (uunt.isEmpty()) return r

        // The retry limit is 1 only when DebugFlags.debugMode is set, otherwise 0.
        if (DebugFlags.debugMode) {
            b.setRetryLimit(1)
        } else {
            b.setRetryLimit(0)
        }

        b.setAppKey(Build.BRAND)
        b.setAdSourceUrl(Build.MODEL)

        // Screen size, package name and operator name are read once and cached in DeviceInfo; a
        // value of 0 or less, or an empty string, triggers a fresh read.
        if (DeviceInfo.screenWidth <= 0) {
            DeviceInfo.screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels
        }

        b.setTimeoutMs(DeviceInfo.screenWidth)

        if (DeviceInfo.screenHeight <= 0) {
            DeviceInfo.screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels
        }
        b.setCacheSize(DeviceInfo.screenHeight)

        val j = DeviceInfo.getAppId(context)

        b.setAppId(j)
        b.setRegion(Build.VERSION.RELEASE)
        b.setStatus(Build.VERSION.SDK_INT)
        if (DeviceInfo.packageName.isEmpty()) {
            DeviceInfo.packageName = context.getPackageName()
        }
        b.setBidSecret(DeviceInfo.packageName)

        if (TextUtils.isEmpty(DeviceInfo.operatorName)) {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            DeviceInfo.operatorName = telephonyManager.networkOperatorName
        }
        b.setExtraConfig(DeviceInfo.operatorName)
        val s = DeviceInfo.getUserAgent(context)
        b.setUserAgent(s)

        var networkType: Reporter

        // The network type is decided in order: a connected or connecting Ethernet link wins, then
        // a VPN, then the active network; a lookup that throws counts as absent.
        var isEM = try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val etherNi = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)
            if (etherNi != null) {
                val ethState = etherNi.getState()
                ethState != null && (ethState == NetworkInfo.State.CONNECTED || ethState == NetworkInfo.State.CONNECTING)
            } else false
        } catch (unused: Exception) {
            false
        }
        if (isEM) {
            networkType = Reporter.NT_ETHERNET
        } else {
            isEM = try {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val vpnNi = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN)
                if (vpnNi != null) {
                    val vpnState = vpnNi.getState()
                    vpnState != null && (vpnState == NetworkInfo.State.CONNECTED || vpnState == NetworkInfo.State.CONNECTING)
                } else false
            } catch (unused: Exception) {
                false
            }

            if (isEM) {
                networkType = Reporter.NT_VPN
            } else {
                val activeNi = try {
                    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    cm.getActiveNetworkInfo()
                } catch (unused: Exception) {
                    null
                }

                // No active network, or one that is not available, gives NT_NO.
                networkType = if (activeNi == null || !activeNi.isAvailable()) {
                    Reporter.NT_NO
                } else {
                    if (activeNi.getType() == ConnectivityManager.TYPE_WIFI) {
                        Reporter.NT_WIFI
                    } else if (activeNi.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // Mobile subtype ids map to a generation; an unlisted id falls back to a
                        // check of the subtype name against three names, else NT_UNKNOWN.
                        when (activeNi.getSubtype()) {
                            1, 2, 4, 7, 11, 16 -> Reporter.NT_2G
                            3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> Reporter.NT_3G
                            13, 18 -> Reporter.NT_4G
                            20 -> Reporter.NT_5G
                            else -> {
                                val subtypeName = activeNi.getSubtypeName()
                                if (n_2.i(subtypeName, "TD-SCDMA", true) || n_2.i(subtypeName, "WCDMA", true) || n_2.i(subtypeName, "CDMA2000", true)) {
                                    Reporter.NT_3G
                                } else {
                                    Reporter.NT_UNKNOWN
                                }
                            }
                        }
                    } else {
                        Reporter.NT_UNKNOWN
                    }
                }
            }
        }

        // Network type code sent with the request
        var str: String = ""
        // Example: Wi-Fi sends "5", and mobile subtype 13 gives NT_4G and so "1"; NT_NO,
        // NT_UNKNOWN and NT_5G have no case of their own and send "0".
        when (networkType) {
            Reporter.NT_ETHERNET -> str = "2"
            Reporter.NT_VPN -> str = "4"
            Reporter.NT_WIFI -> str = "5"
            Reporter.NT_2G -> str = "6"
            Reporter.NT_3G -> str = "7"
            Reporter.NT_4G -> str = "1"
            else -> str = "0"
        }
        b.setLogLevel(str)
        b.resetLoadCount()

        val adUnits = r3.adUnits
        if (adUnits == null || adUnits.isEmpty()) return r

        var commObj: AdResponse?
        try {
            // A failed client creation or request returns the still-empty result.
            if (client == null) {
                client = ApiService.ServiceFactory.create()
            }
            commObj = client?.fetchDbId(r3)
        } catch (unused: Exception) {
            return r
        }

        try {
            // Only sources with a bid are indexed. A null expireTime, ecpm or currency throws at
            // its !!, and the catch then returns the still-empty result, dropping every price from
            // this response.
            if (commObj?.data?.adSources != null) {
                for (ad in commObj?.data?.adSources!!) {
                    if (ad?.config?.bid != null) {
                        ad?.config?.currency
                        dd.put(
                            ad?.expireTime!!,
                            (PriceInfo(
                                ad?.config?.bid?.ecpm!!,
                                ad?.config?.bid?.currency!!,
                                AdCallbackDelegate(ad?.config?.bid!!)
                            ))
                        )
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            return r
        }

        try {
            // Inputs whose key matches an indexed expireTime get that PriceInfo and its price; the
            // rest stay unpriced.
            for (a in n) {
                if (dd.get(a.key) != null) {
                    val info = dd.get(a.key)
                    a.priceInfo = info
                    a.price = info?.price ?: 0.0
                }
            }
            r.addAll(n)

            // Drop entries that received no price
            val rcal = ArrayList<AdConfig2>()
            // Unmatched inputs are collected first and removed afterwards, because removing them
            // inside the loop over r would break the iteration.
            for (a in r) {
                if (dd.get(a.key) == null) {
                    rcal.add(a)
                }
            }
            r.removeAll(rcal)
            // The priced list is passed with a DescendingPriorityComparator through b0_2.S and
            // then b0_2.W, and that result is returned.
            return b0_2.W(b0_2.S(r, DescendingPriorityComparator()))
        } catch (e: java.lang.Exception) {
            // A failure at this stage returns r as it stands, which may still include unpriced
            // inputs.
            return r
        }
    }

}
