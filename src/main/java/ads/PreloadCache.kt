/*
 * Keeps cached ads in per-key lists ordered by descending event priority and links keys into
 * groups, so that one put() files an ad under every key of its group and wakes waiting listeners.
 * itemsByKey holds the lists, groupIndex maps an event group to its cache keys, and listeners
 * holds a bounded deque per key. Reads prune as they go: countValid and getFirstValid drop expired
 * ads, and removeExpired also drops ads whose NetworkBidders adapter is missing or not
 * initialized. Public methods lock the cache instance, and list changes also lock itemsByKey,
 * which outside code can reach because it is a public field.
 */
package ads

import adcallback.AdEventListener
import androidx.datastore.preferences.protobuf.NetworkBidders
import java.util.concurrent.LinkedBlockingDeque

class PreloadCache<T : BaseAd> {

    /**
     * Maps an event group, or "" when the ad has no event or group, to the cache keys filed under
     * it; put() appends a key the first time it is seen for that group.
     */
    @JvmField
    var groupIndex: MutableMap<String?, MutableList<String?>> = HashMap()

    /**
     * One deque per cache key, filled newest-first by addListener and drained by at most one
     * listener per key on each put().
     */
    private val listeners = HashMap<String?, LinkedBlockingDeque<AdEventListener>?>()
    /**
     * Per-key ad lists kept in descending priority by insertSorted; the same ad instance can sit
     * in the lists of several keys of one group. The map also serves as a second lock around list
     * changes.
     */
    @JvmField
    val itemsByKey = HashMap<String?, MutableList<T>?>()
    /**
     * Expiry checks keyed by event key, consulted by tryNotify.
     */
    private val expiryChecks =
        HashMap<String?, Expirable?>()


    interface Expirable {
        fun isExpired(): Boolean
    }

    /**
     * Example: group "g" already holds key "a"; put("b", ad) adds "b" to that group, inserts ad
     * into the lists of both "a" and "b", then pops one listener from each of their deques.
     */
    @Synchronized
    fun put(cacheKey: String, ad: T) {
        try {
            val groupName = ad.event?.group ?: ""

            var cacheKeyList = groupIndex.get(groupName)
            if (cacheKeyList == null) {
                cacheKeyList = ArrayList()
                groupIndex[groupName] = cacheKeyList
            }

            // Keeps each cache key only once per group, so a repeated put() with the same key does
            // not grow the group.
            if (cacheKeyList.isNullOrEmpty() || !cacheKeyList.contains(cacheKey)) {
                cacheKeyList.add(cacheKey)
            }

            // Every key of the group receives the ad, not only cacheKey; a missing list is created
            // first.
            for (buffKey in cacheKeyList) {
                var colums = itemsByKey.get(buffKey)
                if (colums == null) {
                    colums = ArrayList()
                    itemsByKey.put(buffKey, colums)
                }
                synchronized(itemsByKey) {
                    insertSorted(colums, ad)
                }
            }

            for (buffKey in cacheKeyList) {
                if ((itemsByKey.get(buffKey)?.size ?: 0) > 0) {
                    val queue = listeners.get(buffKey)
                    if (queue != null) {
                        // Only the head listener, which is the one added most recently, is woken,
                        // and it is removed from the deque.
                        val x = queue.pollFirst()
                        if (x != null) {
                            x.onAvailable()
                        }
                    }
                }
            }

        } catch (e: Throwable) {
            // Any exception is printed and not rethrown; lists already updated before the failure
            // keep the ad.
            e.printStackTrace()
        }
    }

    /**
     * Each deque holds at most 30 listeners; when it is full the oldest one at the tail is
     * dropped, and the new one goes to the head, so put() wakes the newest listener first.
     */
    @Synchronized
    fun addListener(key: String, listener: AdEventListener) {
        var q = listeners[key]
        if (q == null) {
            q = LinkedBlockingDeque<AdEventListener>(30)
            listeners[key] = q
        }
        if (q.remainingCapacity() <= 0) {
            q.pollLast()
        }
        q.offerFirst(listener)
    }

    @Synchronized
    fun tryNotify(ad: T) {
        val ueKey = ad.event?.key ?: ""
        val own = expiryChecks[ueKey]
        if (own != null && own.isExpired()) {
            return
        }

        val keys = groupIndex[ad.event?.group]
        if (keys == null) {
            return
        }
        for (k in keys) {
            if (k == ueKey) continue
            val expirable = expiryChecks[k]
            if (expirable != null && expirable.isExpired()) {
                return
            }
        }
    }

    /** Called once at start: drops what is no longer valid. */
    fun init() {
        removeExpired()
    }

    /**
     * Keeps an ad only if it is not expired, has an event, and its networkId maps to a
     * NetworkBidders adapter whose isInitialized() returns true; networkIds other than 4, 11 and
     * 26 are removed. Missing adapters are created here as a side effect.
     */
    @Synchronized
    fun removeExpired() {
        synchronized(itemsByKey) {
            val iterator = itemsByKey.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val items = entry.value
                val col = items?.iterator()
                while (col != null && col.hasNext()) {
                    val ad = col.next()
                    if (ad.isExpired()) {
                        col.remove()
                        continue
                    }
                    val event = ad.event
                    if (event != null) {
                        val adapterValid = when (event.networkId) {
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

                        // Comparing with true means a null result from isInitialized() counts as
                        // not ready.
                        if ((adapterValid == null || adapterValid.isInitialized() != true)) {
                            col.remove()
                        }
                        continue
                    }
                    col.remove()
                }
            }
        }
    }

    /**
     * Counts non-expired ads for the key and removes expired ones along the way; adapter readiness
     * is not checked, so the count can be higher than what getFirstValid will return. An unknown
     * key gives 0 without creating a list.
     */
    @Synchronized
    fun countValid(cacheKey: String): Int {
        var totalSize: Int = 0

        val list: MutableList<T>? = itemsByKey.get(cacheKey) ?: return totalSize

        synchronized(itemsByKey) {
            val col = list!!.iterator()
            while (col.hasNext()) {
                val ad = col.next()
                if (ad.isExpired()) {
                    col.remove()
                    continue
                }
                totalSize++
            }
        }
        return totalSize
    }

    /**
     * Returns the highest-priority ad that is not expired and whose adapter is initialized.
     * Expired ads and ads without an event are removed, while ads whose adapter is not ready are
     * skipped but kept for a later call. Returns null when the key is unknown or nothing
     * qualifies.
     */
    @Synchronized
    fun getFirstValid(cacheKey: String): T? {
        val list = itemsByKey.get(cacheKey) ?: return null
        val col = list.iterator()
        synchronized(itemsByKey) {
            while (col.hasNext()) {
                val ad = col.next()
                if (ad.isExpired()) {
                    col.remove()
                    continue
                }
                val event = ad.event
                if (event == null) {
                    col.remove()
                    continue
                }

                val baseAdapter = when (event.networkId) {
                    4 -> {
                        if (NetworkBidders.admob == null) {
                            NetworkBidders.admob = AsyncSdkInitAdapter()
                        }
                        NetworkBidders.admob
                    }

                    11 -> {
                        if (NetworkBidders.audienceNetwork == null) {
                            NetworkBidders.audienceNetwork = AudienceBidder()
                        }
                        NetworkBidders.audienceNetwork
                    }

                    26 -> {
                        if (NetworkBidders.topOn == null) {
                            NetworkBidders.topOn = SdkInitAdapter()
                        }
                        NetworkBidders.topOn
                    }

                    else -> null
                }

                if (baseAdapter == null || baseAdapter.isInitialized() != true) {
                    continue
                }
                return ad

            }
        }
        return null
    }

    /**
     * Returns the live stored list, creating an empty one for a new key, so changes made through
     * it change the cache.
     */
    @Synchronized
    fun getOrCreateItems(buffKey: String): MutableList<T> {
        var colums = itemsByKey.get(buffKey)
        if (colums == null) {
            colums = ArrayList()
            itemsByKey[buffKey] = colums
        }
        return colums
    }

    companion object {

        // Inserts the item before the first entry with a lower priority, or appends it
        @JvmStatic
        fun <E : BaseAd?> insertSorted(
            list: MutableList<E>, item: E,
        ) {
            // Example: with priorities [5,3,1], an item of 3 lands at index 2, giving [5,3,3,1],
            // so equal priorities keep arrival order. A null priority on either side skips that
            // comparison, so an item with no priority is appended at the end.
            if (list.isEmpty()) {
                list.add(item)
                return
            }

            val currentValue = item?.event?.priority
            var index = 0
            for (element in list) {
                val existingValue = element?.event?.priority
                if (currentValue != null && existingValue != null) {
                    if (currentValue > existingValue) {
                        // The break right after adding is required: the for loop iterates this
                        // same list, and going on would fail on the changed list.
                        list.add(index, item)
                        break
                    }
                }
                if (index == list.size - 1) {
                    list.add(item)
                    break
                }
                index++
            }
        }
    }
}
