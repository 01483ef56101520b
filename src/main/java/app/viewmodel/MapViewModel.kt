/*
 * Extends the shared repository view model with map timeline state: a start time fixed at
 * construction, a cutoff 12 hours earlier, and LiveData for the date text, playing, visibility,
 * seek progress and selected marker. The companion's findNeighbors finds the records on either
 * side of a time in a time-sorted coordinate list.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.media.MediaUtils
import app.model.LocationRecord
import app.model.NullableCoordinate
import time.Clock
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics

class MapViewModel : RepositoryViewModel() {

    val markerCache = LinkedHashMap<Int, LocationRecord>()
    val halfDayMillis = 12 * 60 * 60 * 1000     // 12 hours
    val startTime = Clock.now()
    val shareCount = MutableLiveData<Int>()
    val dateText = MutableLiveData<String>(MediaUtils.formatTimestamp(startTime))
    val pathInfo = MutableLiveData<String>()
    /**
     * Computed once at construction, so it does not move as time passes.
     */
    val cutoffTime = startTime - halfDayMillis
    val playing = MutableLiveData<Boolean>(false)
    val visible = MutableLiveData<Boolean>(true)
    val seekProgress = MutableLiveData<Int>()

    val selectedMarker = MutableLiveData<Pair<Int, LatLng?>>()

    companion object {

        /**
         * Binary search over coordinates sorted by time; returns the nearest
         * coordinates before and after the given time.
         */
        fun findNeighbors(time: Long, array: List<NullableCoordinate>): Pair<NullableCoordinate?, NullableCoordinate?>? {
            // Any exception, such as the NullPointerException from a probed record with a null
            // time, is recorded to Crashlytics and the method returns null.
            try {
                var leftMark = 0
                var left: NullableCoordinate? = null
                var rightMark = array.size - 1
                var right: NullableCoordinate? = null
                while (leftMark <= rightMark) {
                    val mid = (leftMark + rightMark) / 2
                    // With times 10, 20, 30 and time 25: mid 1 sets left to 20, mid 2 sets right
                    // to 30, the loop ends, and the result is (20, 30).
                    if (array[mid].time!! < time) {
                        left = array[mid]
                        leftMark = mid + 1
                    } else if (array[mid].time!! > time) {
                        right = array[mid]
                        rightMark = mid - 1
                    } else {
                        // On an exact match the matched record itself is left out, so time 20
                        // gives (10, 30), with null past either end.
                        left = if (mid > 0) array[mid - 1] else null
                        right = if (mid < (array.size - 1)) array[mid + 1] else null
                        break
                    }
                }
                if (left == null) {
                    if (leftMark > 0) {
                        left = array[leftMark - 1]
                    }
                }
                if (right == null) {
                    if (rightMark < (array.size - 1)) {
                        right = array[rightMark + 1]
                    }
                }
                // An empty list skips the loop and returns (null, null).
                return Pair(left, right)
            } catch (e: java.lang.Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            return null
        }
    }
}
