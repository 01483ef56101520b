/*
 * Builds a route history for a time window. It filters and sorts the recorded coordinates, then
 * stores one marker record per 15-second timeline step in the view model's cache. It draws the
 * route as a polyline with a marker on the newest point, and finally logs analytics on how much of
 * the window the points leave uncovered. run must be called from a coroutine, because it switches
 * to the main dispatcher for map and camera calls while doing the rest on the caller's context.
 */
package app.history

import app.media.MediaUtils
import app.viewmodel.MapViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.locationshare.family.phone.R
import com.syrevel.family.ui.HistoryWayActivity
import strings.StringDecoder
import share.DialogUtils.roundDouble
import app.map.addMarker
import app.analytics.Analytics
import app.ui.ViewUtils
import app.context.CallerLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.LocationRecord
import app.model.NullableCoordinate
import compat.ColorResolver
import kotlin.math.absoluteValue

// number of timeline steps, one every shareIntervalMs
private const val totalShareMinutes = 2880
/**
 * Timeline step length: 2880 steps of 15000 ms span 43,200,000 ms (12 hours), and the loop stores
 * 2881 entries because both ends are included.
 */
private const val shareIntervalMs = 15000
/**
 * 780000 ms is 13 minutes; a gap longer than this before the first point or after the last point
 * makes the marker stale.
 */
private const val staleTimeMs = 780000L
/**
 * The same 13 minutes counted in steps (52 × 15000 = 780000), used for the gap between two
 * neighbouring points.
 */
private const val staleShareSteps = 52

/**
 * Reads and writes the activity's viewModel, map and route fields; the given points list is never
 * modified, because run works on a filtered copy.
 */
class HistoryWayInit(private val activity: HistoryWayActivity, private val points: List<NullableCoordinate>) {

    suspend fun run() {
        val pointsToShow = points.filter {
            // Keeps points inside the inclusive window cutoffTime..startTime; a null time counts
            // as 0 here, and such points are removed just below anyway.
            val timestampValid = (it.time ?: 0L) <= activity.viewModel.startTime &&
                    activity.viewModel.cutoffTime <= (it.time ?: 0L)
            return@filter timestampValid
        }

        val sharedPoints = pointsToShow.toMutableList()
        CallerLog.logWithCaller(StringDecoder.decode("", "") + sharedPoints.size + StringDecoder.decode("", ""))
        // drop incomplete points and the default location
        sharedPoints.removeIf(fun(point: NullableCoordinate): Boolean {
            // After this step every remaining point has non-null time, lat and lon, which the
            // later !! operators rely on.
            return point.time == null || point.lon == null || point.lat == null ||
                    (point.lat!! == 40.7608769 && point.lon!! == -111.8916459)
        })

        // With nothing left, the camera is moved with a null location on the main thread, and
        // nothing is cached or drawn.
        if (sharedPoints.size == 0) {
            withContext(Dispatchers.Main) {
                activity.moveCameraToLocation(null)
            }
            return
        } else if (sharedPoints.size > 1) {
            // order by time of occurrence.
            sharedPoints.sortBy { x -> x.time }
        }


        val polyLine = PolylineOptions()


        // fill the marker cache for every step of the timeline
        activity.routePoints = sharedPoints
        val pointsSize = sharedPoints.size
        val viewModel = activity.viewModel
        // A failure while filling the cache is reported to Crashlytics and printed; entries stored
        // before it stay in the cache, and the polyline and marker are still drawn.
        try {
            if (pointsSize != 0) {
                val earliestHistory = sharedPoints.first()
                val latestHistory = sharedPoints.last()

                val earliestTimeInMillis = earliestHistory.time ?: 0L
                val latestTimeInMillis = latestHistory.time ?: 0L
                for (i in 0..totalShareMinutes) {
                    // Step i sits i × 15000 ms after cutoffTime, e.g. i = 4 gives cutoffTime +
                    // 60000.
                    val iterationTimeInMs = (viewModel.cutoffTime + i * shareIntervalMs)
                    var isStale = false
                    var latLng: LatLng? = null
                    // Before the first point the marker sits on that point; e.g. 14 minutes early
                    // gives 840000 > 780000, so it is stale.
                    if (iterationTimeInMs < earliestTimeInMillis) {
                        // staleness in this case is from the next earliest point
                        isStale = (earliestTimeInMillis - iterationTimeInMs) > staleTimeMs
                        latLng = LatLng(earliestHistory.lat ?: 0.00, earliestHistory.lon ?: 0.00)
                    } else if (iterationTimeInMs > latestTimeInMillis) {
                        // staleness in this case is from the next latest point
                        isStale = (iterationTimeInMs - latestTimeInMillis) > staleTimeMs
                        latLng = LatLng(latestHistory.lat ?: 0.00, latestHistory.lon ?: 0.00)
                    } else {
                        // Inside the recorded span the marker is placed between the two points
                        // that findNeighbors returns around this time.
                        val neighbors = MapViewModel.findNeighbors(iterationTimeInMs, sharedPoints)
                        val timeLeft = neighbors?.first
                        val timeRight = neighbors?.second

                        if (timeLeft != null && timeRight != null) {
                            val pointTimeEnd = timeRight.time!! - timeLeft.time!!
                            // Steps truncate. For neighbours 60000 ms apart there are 4 steps, and
                            // a time 30000 ms after the left point is step 2, so the position is
                            // left + delta / 4 × 2, halfway along.
                            val totalStepsBetweenPoints = (pointTimeEnd / shareIntervalMs).toInt()
                            val currentStepBetweenPoints =
                                ((iterationTimeInMs - timeLeft.time!!) / shareIntervalMs).toInt()

                            // A gap of 52 or more steps (at least 780000 ms) is stale, except on
                            // either endpoint, where the branches below reset it to fresh.
                            isStale = totalStepsBetweenPoints >= staleShareSteps
                            if (currentStepBetweenPoints == 0) {
                                // exactly on the earlier point
                                latLng = LatLng(timeLeft.lat ?: 0.00, timeLeft.lon ?: 0.00)
                                isStale = false
                            } else if (currentStepBetweenPoints != totalStepsBetweenPoints) {
                                // somewhere between time 1 and time 2, so we calculate the scaled value
                                val deltaLatDouble: Double = roundDouble(timeRight.lat!! - timeLeft.lat!!)
                                val deltaLonDouble: Double = roundDouble(timeRight.lon!! - timeLeft.lon!!)
                                // calc incremental latitude using scaled intervals, based of % of time between lat1->lat2
                                val currentLatitude: Double =
                                    roundDouble((timeLeft.lat!! + (deltaLatDouble / totalStepsBetweenPoints.toDouble()) * currentStepBetweenPoints))
                                val currentLongitude: Double =
                                    roundDouble((timeLeft.lon!! + (deltaLonDouble / totalStepsBetweenPoints.toDouble()) * currentStepBetweenPoints))
                                latLng = LatLng(currentLatitude, currentLongitude)
                            } else {
                                // exactly on the later point
                                latLng = LatLng(timeRight.lat ?: 0.00, timeRight.lon ?: 0.00)
                                isStale = false
                            }

                        } else {
                            // stale because two data points are required to show a "fresh" marker
                            isStale = true
                        }

                    }

                    // The cache key is the step index i, so a timeline position maps directly to
                    // one entry.
                    val formattedMarkerTime = MediaUtils.formatTimestamp(iterationTimeInMs)
                    val markerData = LocationRecord(latLng, formattedMarkerTime, isStale)
                    viewModel.markerCache.put(i, markerData)
                }

            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            ex.printStackTrace()
        }


        CallerLog.logWithCaller(StringDecoder.decode("", "") + activity.routePoints?.size + StringDecoder.decode("", ""))


        // The polyline joins every kept point in time order, independent of the per-step
        // interpolation above.
        for (point in sharedPoints) {
            val lat = point.lat
            val lng = point.lon
            if (lat != null && lng != null) {
                val latLng = LatLng(lat, lng)
                polyLine.add(latLng)
            }

        }



        // postValue is used because this line can run outside the main dispatcher; observers
        // receive the step count 2880.
        activity.viewModel.shareCount.postValue(totalShareMinutes)
        withContext(Dispatchers.Main) {
            activity.map?.addPolyline(
                polyLine.width(ViewUtils.dpToPx(activity, 4).toFloat())
                    .color(
                        ColorResolver.getColor(
                            activity,
                            R.color.c5
                        )
                    )
            )

            // sharedPoints is non-empty here because the empty case returned early, so last()
            // cannot throw.
            val lastLocation = sharedPoints.last()
            val lat = lastLocation.lat
            val lng = lastLocation.lon
            if (lat != null && lng != null) {
                activity.currentMarker = activity.map?.addMarker(lat, lng, R.mipmap.location_marker, true)
                activity.lastLatLng = LatLng(lat, lng)
            }

        }


        try {

            Analytics.logCustomEvent(StringDecoder.decode("", ""))

            val startHistoryTimeStamp = sharedPoints.first().time ?: 0L
            val cutoffHistoryTimeStamp = sharedPoints.last().time ?: 0L
            val viewModel = activity.viewModel

            // Minutes between the newest point and startTime, the uncovered end of the window.
            val deltaStartMinutes = (viewModel.startTime - cutoffHistoryTimeStamp) / 1000 / 60
            // Minutes between the window's other end (startTime minus halfDayMillis) and the
            // oldest point.
            val deltaCutOffMinutes =
                (startHistoryTimeStamp - (viewModel.startTime - viewModel.halfDayMillis)) / 1000 / 60
            val xpoints = mutableListOf<Long>()
            for (index in 0 until sharedPoints.size - 1) {
                val point1 = sharedPoints[index].time!!
                val point2 = sharedPoints[index + 1].time!!
                // Only gaps over 13 minutes count; because 1 ms is subtracted, the raw gap must
                // exceed 780001 ms, and each counted gap is then added in whole minutes.
                val pointsMinuteDelta = (point1 - point2).absoluteValue - 1
                if (pointsMinuteDelta > 13 * 60 * 1000) {
                    val pointsMinuteDeltaMinutes = pointsMinuteDelta / 1000 / 60
                    xpoints.add(pointsMinuteDeltaMinutes)
                }
            }
            val filtered = xpoints.sum()
            // Uncovered minutes as a fraction of 720; e.g. 30 + 20 + 94 = 144 minutes gives
            // exactly 0.20, which triggers the second event.
            val shouldTrackRate = (deltaStartMinutes + deltaCutOffMinutes + filtered) / 720.00
            CallerLog.logWithCaller(StringDecoder.decode("", "") + shouldTrackRate + StringDecoder.decode("", ""))
            if (shouldTrackRate >= 0.20) {
                Analytics.logCustomEvent(StringDecoder.decode("", ""))
            }


        } catch (ex: Exception) {
            // Failures in this analytics block are only reported, since the map has already been
            // drawn.
            FirebaseCrashlytics.getInstance().recordException(ex)
            ex.printStackTrace()
        }

    }
}
