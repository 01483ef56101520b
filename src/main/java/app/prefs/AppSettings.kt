/*
 * Keeps app-wide settings in one singleton backed by a KeyValueStore over the default MMKV
 * instance. On first access the init block copies each stored value into a field, using the
 * fallback given with each read when a key is missing. After that the fields live in memory, and
 * assigning one, as setSessionId does, stores nothing. The static helpers instead read and write
 * the store directly, under keys built from a decoded prefix plus a caller value such as a name,
 * id or userId.
 */
package app.prefs

import android.content.Context

import app.core.AppContext
import app.model.NearbyFilter
import app.model.Coordinate as Reporter
import app.model.ShareInfo
import app.push.PushManager
import strings.StringDecoder

import java.util.Random

object AppSettings {
    @JvmField var records: List<NearbyFilter>? = null
    /**
     * A null id makes KeyValueStore wrap the default MMKV instance; prefs is this same object
     * under a second name.
     */
    @JvmField val store: KeyValueStore = KeyValueStore(null)
    @JvmField val prefs: KeyValueStore = store
    @JvmField var config: ShareInfo? = null
    @JvmField var token: String = ""
    @JvmField var latitude = 0.0
    @JvmField var longitude = 0.0
    @JvmField var featureOn = false
    @JvmField var testMode = false
    @JvmField var verbose = false
    @JvmField var lastTimestamp: Long = 0
    @JvmField var sessionId: String = ""
    @JvmField var installId: String = ""
    @JvmField var firstOpenTime: Long = 0
    @JvmField var lastOpenTime: Long = 0
    @JvmField var lastCheckTime: Long = 0
    @JvmField var lastPauseTime: Long = 0
    @JvmField var retryCount = 0
    @JvmField var startTime: Long = 0
    @JvmField var intervalSeconds: Long = 0
    @JvmField var session: Reporter? = null
    @JvmField var deviceId: String = ""
    @JvmField var idNames: MutableMap<Long?, String> = mutableMapOf()
    @JvmField var sessionCount = 0
    @JvmField var eventCount = 0
    @JvmField var trackingAllowed = false
    @JvmField var locationAllowed = false
    @JvmField var adsAllowed = false
    @JvmField var launchCount = 0
    @JvmField var crashed = false
    @JvmField var installTime: Long = 0

    @JvmField val appVersion: String
    @JvmField var lastSyncTime: Long = 0
    @JvmField var nextSyncTime: Long = 0
    @JvmField var lastSeenTime: Long = 0
    @JvmField var pendingCount = 0
    @JvmField var failedCount = 0
    @JvmField var ratio = 0.0
    @JvmField var paused = false

    // Read and written by their callers (who store them under their own keys); they start at these values.
    @JvmField var backgroundShowCount = 0
    // The click intervals app/quota/RateLimits reads (the interval comes from no config here: 0, no interval).
    @JvmField var clickIntervalSeconds = 0
    @JvmField var lastClickTime: Long = 0
    @JvmField var lastBackgroundTime: Long = 0
    @JvmField var lastResetTime: Long = 0
    @JvmField var permissionRequestCount = 0
    @JvmField var codeCopied = false
    @JvmField var weatherAlertsEnabled = true
    @JvmField var goingOnPushEnabled = true
    @JvmField var allTypesEnabled = true

    /**
     * Runs once, when AppSettings is first used and after the field initializers, so each stored
     * value replaces the initializer's value; the second argument of each read is what the field
     * gets when its key was never written.
     */
    init {
        config = store.getObject(
            ShareInfo::class.java,
            StringDecoder.decode("", "")
        )
        token = store.getString(StringDecoder.decode("", ""), "")
        latitude = store.getDouble(StringDecoder.decode("", ""), 40.7608769)
        longitude = store.getDouble(StringDecoder.decode("", ""), -111.8916459)
        // featureOn and the three allowed flags further down default to true, so they start on
        // until false is stored.
        featureOn = store.getBoolean(StringDecoder.decode("", ""), true)
        testMode = store.getBoolean(StringDecoder.decode("", ""), false)
        verbose = store.getBoolean(StringDecoder.decode("", ""), false)
        lastTimestamp = store.getLong(StringDecoder.decode("", ""), 0)
        sessionId = store.getString(StringDecoder.decode("", ""), "")
        store.getLong(StringDecoder.decode("", ""), 0)
        installId = store.getString(StringDecoder.decode("", ""), "")
        store.getLong(StringDecoder.decode("", ""), 0)
        firstOpenTime = store.getLong(StringDecoder.decode("", ""), 0)
        lastOpenTime = store.getLong(StringDecoder.decode("", ""), 0)
        lastCheckTime = store.getLong(StringDecoder.decode("", ""), 0)
        lastPauseTime = store.getLong(StringDecoder.decode("", ""), 0)
        retryCount = store.getInt(StringDecoder.decode("", ""), 0)
        startTime = store.getLong(StringDecoder.decode("", ""), 0)
        intervalSeconds = store.getLong(StringDecoder.decode("", ""), 30)
        session = store.getObject(
            Reporter::class.java,
            StringDecoder.decode("", "")
        )
        deviceId = store.getString(StringDecoder.decode("", ""), "")
        // Gson reads a JSON object into a map with string keys; if nothing is stored or parsing
        // fails, getObject returns null and the map starts empty.
        val map = store.getObject(Map::class.java, StringDecoder.decode("", ""))
        val resolved = map ?: emptyMap<Any?, Any?>()
        val linked = LinkedHashMap(resolved)
        StringDecoder.decode("","")
        // Each key is parsed back to Long. A key that is not a whole number becomes null, and
        // several such keys collapse into one null entry holding the last one's value. Example:
        // {"12":"a","x":"b"} gives {12=a, null=b}.
        idNames = linked.mapKeys { it.key.toString().toLongOrNull() } as MutableMap<Long?, String>
        sessionCount = store.getInt(StringDecoder.decode("", ""), 0)
        eventCount = store.getInt(StringDecoder.decode("", ""), 0)
        trackingAllowed = store.getBoolean(StringDecoder.decode("", ""), true)
        locationAllowed = store.getBoolean(StringDecoder.decode("", ""), true)
        adsAllowed = store.getBoolean(StringDecoder.decode("", ""), true)
        launchCount = store.getInt(StringDecoder.decode("", ""), 0)
        crashed = store.getBoolean(StringDecoder.decode("", ""), false)
        installTime = store.getLong(StringDecoder.decode("", ""), 0)
        appVersion = store.getString(StringDecoder.decode("", ""), "")
        lastSyncTime = store.getLong(StringDecoder.decode("", ""), 0)
        nextSyncTime = store.getLong(StringDecoder.decode("", ""), 0)
        lastSeenTime = store.getLong(StringDecoder.decode("", ""), 0)
        pendingCount = store.getInt(StringDecoder.decode("", ""), 0)
        failedCount = store.getInt(StringDecoder.decode("", ""), 0)
        ratio = store.getDouble(StringDecoder.decode("", ""), 0.0)
        paused = store.getBoolean(StringDecoder.decode("", ""), false)
    }

    /**
     * Reads a counter stored under the prefix plus key, or 0 when it is absent; setCount writes
     * the same shape of key.
     */
    @JvmStatic
    fun getCount(key: String): Int {
        return store.getInt(StringDecoder.decode("", "") + key, 0)
    }

    /**
     * Returns the stored time when it is above 0. Otherwise it asks PackageManager for this
     * package's firstInstallTime, writes that to the store and returns it. If the lookup throws,
     * installed stays 0, so 0 is written and returned and a later call repeats the lookup.
     */
    @JvmStatic
    fun getFirstLaunchTime(): Long {
        val key = StringDecoder.decode("", "")
        var installed = 0L
        var time = store.getLong(key, 0)
        if (time <= 0) {
            val context: Context = AppContext.get()
            try {
                try {
                    installed = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Throwable) {
            }
            store.put(installed, StringDecoder.decode("", ""))
            time = installed
        }
        return time
    }

    /**
     * -1 marks a missing entry, so the first call for a userId draws Random().nextInt(10), a value
     * from 0 to 9, stores it under the prefix plus userId and returns it. A null userId builds its
     * key from the text "null". avatarColor returns the same value.
     */
    @JvmStatic
    fun getOrCreateBucket(userId: Long?): Int {
        var index = store.getInt(StringDecoder.decode("", "") + userId, -1)
        if (index == -1) {
            index = Random().nextInt(10)
            store.put(index, StringDecoder.decode("", "") + userId)
        }
        return index
    }

    /**
     * Builds prefix + key + '_' + (1 if plugin else 2) + '}'; for key "home" with plugin true the
     * tail is "home_1}". A null key appends "null".
     */
    @JvmStatic
    fun lastShownKey(
        key: String?,
        plugin: Boolean
    ): String {
        return StringBuilder().append(StringDecoder.decode("", "")).append(key).append('_')
            .append(if (plugin) 1 else 2).append('}').toString()
    }

    @JvmStatic
    fun isDayReported(flagId: Int): Boolean {
        return store.getBoolean(StringDecoder.decode("", "") + flagId, false)
    }

    @JvmStatic
    fun setCount(
        value: Int,
        key: String
    ) {
        store.put(value, StringDecoder.decode("", "") + key)
    }

    @JvmStatic
    fun saveIntWithFlag(value: Int, name: String, isPowerOf10: Boolean) {
        val key = countKey(name, isPowerOf10)
        store.put(value, key)
    }

    @JvmStatic
    fun saveDouble(value: Double, key: Int) {
        store.put(value, StringDecoder.decode("", "") + key)
    }

    @JvmStatic
    fun markDayReported(key: Int) {
        store.put(true, StringDecoder.decode("", "") + key)
    }

    /**
     * A null value is ignored, so the earlier config stays both in memory and in the store.
     * Otherwise the field is set before the store write and before the PushManager.goingOnPush
     * call, so anything that reads config during that call sees the new value.
     */
    @JvmStatic
    fun setConfig(value: ShareInfo?) {
        if (value == null) {
            return
        }
        this.config = value
        store.put(value, StringDecoder.decode("", ""))
        PushManager.goingOnPush()
    }

    /**
     * Puts base between two decoded parts and ends with 1 or 0 and '}'; for base "x" and true the
     * tail is "x" + middle part + "1}". Unlike lastShownKey, false gives 0, not 2.
     */
    @JvmStatic
    fun countKey(base: String?, isPowerOf10: Boolean): String {
        val suffix = StringDecoder.decode("", "")
        val suffix2 = StringDecoder.decode("", "")
        return suffix + base + suffix2 + (if (isPowerOf10) 1 else 0) + '}'
    }

    @JvmStatic
    fun lastSuccessTime(): Long = getFirstLaunchTime()

    @JvmStatic
    fun avatarColor(userId: Long?): Int = getOrCreateBucket(userId)

    @JvmStatic
    fun getConfig(): ShareInfo? = config

    @JvmStatic
    fun getSessionId(): String = sessionId

    @JvmStatic
    fun setSessionId(value: String) {
        sessionId = value
    }

    /**
     * Writes under key exactly as given, with no prefix, through KeyValueStore.put's type
     * dispatch.
     */
    @JvmStatic
    fun save(value: Any?, key: String) {
        store.put(value, key)
    }
}
