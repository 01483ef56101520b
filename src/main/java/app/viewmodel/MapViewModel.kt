package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.media.MediaUtils
import app.model.NullableCoordinate
import app.time.Clock
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics

class MapViewModel : RepositoryViewModel() {

    private val stayTimeCache = LinkedHashMap<Any, Any>()
    private val timeDelta = 12 * 60 * 60 * 1000     // 12 hours
    private val currentTime = Clock.now()
    val sharedCode = MutableLiveData<Int>()
    val dateString = MutableLiveData<String>(MediaUtils.formatTimestamp(currentTime))
    val pathInfo = MutableLiveData<String>()
    private val cutoffTime = currentTime - timeDelta
    val isRecyclerShown = MutableLiveData<Boolean>(false)
    val isFabShown = MutableLiveData<Boolean>(true)

    val placeMarkerInfo = MutableLiveData<Pair<Int, LatLng>>()

    companion object {

        /**
         * Binary search over coordinates sorted by time; returns the nearest
         * coordinates before and after the given time.
         */
        fun pairCoordinate(time: Long, array: ArrayList<NullableCoordinate>): Pair<NullableCoordinate?, NullableCoordinate?>? {
            try {
                var leftMark = 0
                var left: NullableCoordinate? = null
                var rightMark = array.size - 1
                var right: NullableCoordinate? = null
                while (leftMark <= rightMark) {
                    val mid = (leftMark + rightMark) / 2
                    if (array[mid].time!! < time) {
                        left = array[mid]
                        leftMark = mid + 1
                    } else if (array[mid].time!! > time) {
                        right = array[mid]
                        rightMark = mid - 1
                    } else {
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
                return Pair(left, right)
            } catch (e: java.lang.Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            return null
        }
    }
}
