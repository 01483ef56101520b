/*
 * Runs as a foreground service that watches the accelerometer and records location fixes at the
 * start and end of a trip. onStartCommand posts the driving notification and, for the matching
 * action, stores tripId and calls startTrip, which registers the sensor listener so
 * onSensorChanged can then trigger further starts or an end. Both paths pass fixes to
 * recordLocation, which tags each Location and persists it off the main thread. The pending
 * location request keyed by requestId is cleared in endTrip; the receiver is released in
 * onDestroy.
 */
package com.syrevel.family.service

import actions.NotificationButton
import android.Manifest
import android.app.NotificationChannel
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import channels.ChannelRegistry
import com.facebook.internal.d_2
import com.facebook.internal.y_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.syrevel.family.ui.LogActivity
import com.syrevel.family.ui.MainActivity
import common.AppContext
import common.TripLockFactory
import compat.ChannelOps
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import events.TripEvent
import foreground.ButtonAction
import foreground.ForegroundHelper
import geo.LocationRequests
import java.util.UUID
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import notifications.TripNotificationBuilder
import sensors.SensorHelper
import session.Session
import state.Status
import storage.LocationStore
import tags.Tags
import trip.ApiCompat
import trip.TripComponent
import trip.TripLock

class TripStateService : LifecycleService(), SensorEventListener, GeneratedComponentManager<Any> {

    private var initialized = false

    private val obLock = Any()

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(obLock) {
                if (componentManager == null) {
                    componentManager = ServiceComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onCreate() {
        if (!initialized) {
            initialized = true
            // Hilt component lookup; nothing is injected into this service.
            generatedComponent() as TripComponent
        }
        super.onCreate()
        try {
            Status.GOING_ON
            var channel: NotificationChannel? = null
            // Channels exist only from API 26, so on older devices channel stays null and nothing
            // is registered.
            if (Build.VERSION.SDK_INT >= 26) {
                ApiCompat.prepareChannels()
                channel = ChannelOps.create(4, "channel_driving")
                ChannelOps.applySound(channel)
                ChannelOps.applyVibration(channel)
                ChannelOps.applyLights(channel)
                ChannelOps.applyBadge(channel)
                ChannelOps.applyLockscreenVisibility(channel)
            }
            if (channel != null) {
                ChannelRegistry.register(channel)
            }
            if (Build.VERSION.SDK_INT >= 33) {
                ApiCompat.registerReceiver(this, stateReceiver, IntentFilter("rR69tZ69UHkucG7z"))
            } else {
                registerReceiver(stateReceiver, IntentFilter("rR69tZ69UHkucG7z"))
            }
        } catch (e: Exception) {
            // Setup failures are only reported, so onCreate still completes and the service keeps
            // running.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        LogActivity.adapterLazy
    }

    override fun onDestroy() {
        // Unregistering first stops sensor callbacks from launching work on a lifecycleScope that
        // super.onDestroy is about to cancel.
        SensorHelper.sensorManager(this).unregisterListener(this)
        super.onDestroy()
        unregisterReceiver(stateReceiver)
        LogActivity.adapterLazy
    }

    companion object {
        @JvmField
        var speedThreshold: Float = 80.0f
        @JvmField
        var tiltThreshold: Float = -30.0f
    }

    /**
     * Fixed per service instance; it keys this service's entry in the LocationRequests pending
     * map, which endTrip cancels and removes.
     */
    private val requestId = UUID.randomUUID().toString()
    private val stateReceiver = d_2(this, 3)
    private val speedGate: () -> Boolean = y_2.k(5)
    private val tiltGate: () -> Boolean = y_2.k(5)
    private var lastLocation: Location? = null
    private val tripLock: TripLock by lazy(TripLockFactory(this, 3))

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    /**
     * A coroutine is launched only when a threshold is crossed and the matching gate returns
     * false. Example: values (3, 4, 85) give a magnitude of about 85.1, above 80, so speedGate is
     * consulted; z is 85, not below -30, so the tilt branch is skipped.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        event?.run {
            val x = values[0]
            val y = values[1]
            val z = values[2]
            val ax = sqrt((x * x + y * y + z * z).toDouble()) // Magnitude of the acceleration vector.
            if (ax > 80.0) if (!speedGate()) {
                lifecycleScope.launch {
                    startTrip()
                }
            }

            if (z < -30.0f) if (!tiltGate()) {
                lifecycleScope.launch {
                    endTrip()
                }
            }
        }
    }

    /**
     * Registering the listener here is what makes onSensorChanged receive events.
     */
    private suspend fun startTrip() {
        val sensorManager = SensorHelper.sensorManager(this)
        val accelerometer =
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
        LogActivity.adapterLazy
        // A null fix skips logging and recording, but the delay and release below still run.
        val location = LocationRequests.awaitLocation()
        location?.run {
            LogActivity.adapterLazy
            Logger.log("${Tags.tag(Session.current())} start: speed: $speed,latitude: ${latitude} longitude: ${longitude}")
            lastLocation = location
            recordLocation(location, TripEvent.TRIP_START, false)
        }
        delay(3000)
        // Runs 3000 ms after the fix, passing 10000 ms, tripLock and requestId.
        LocationRequests.release(tripLock, false, 10 * 1000L, requestId)
    }

    private suspend fun endTrip() {
        LogActivity.adapterLazy
        // Clearing the request keyed by requestId and then dropping the listener means no further
        // sensor events arrive for this trip.
        val pending = LocationRequests.state().pending
        pending.get(requestId)?.cancel()
        pending.remove(requestId)
        val sensorManager = SensorHelper.sensorManager(this)
        sensorManager.unregisterListener(this)
        val location = LocationRequests.awaitLocation()
        (location ?: lastLocation)?.run {
            LogActivity.adapterLazy
            Logger.log("${Tags.tag(Session.current())} end: speed: $speed,latitude: ${latitude} longitude: ${longitude}")
            recordLocation(this, TripEvent.TRIP_END, true)
        }
    }

    private var eventCount = 0
    private var tripId: String? = null
    /**
     * extras are replaced on each call with the event's ordinal and the current tripId, which
     * stays null until a start action sets it. saveFlag is true when forced or on the 20th call
     * since the last reset; after 19 unforced calls the next gives count 20, passes true to
     * persistLocation and resets the count to 0.
     */
    suspend fun recordLocation(location: Location, tripEvent: TripEvent, force: Boolean) {
        eventCount++
        location.extras = bundleOf(
            "gZoJ3QclyqVZbyYj" to tripEvent.ordinal, "Co01BEQqIl8ulSdU" to tripId
        )
        location.extras?.putString("Co01BEQqIl8ulSdU", tripId)
        val saveFlag = force || eventCount >= 20
        LogActivity.adapterLazy
        Logger.log(" $saveFlag Count = $eventCount")
        withContext(Dispatchers.IO) {
            LocationStore.persistLocation(saveFlag, location, tripEvent)
        }
        if (saveFlag) eventCount = 0
    }

    @Volatile
    private var componentManager: ServiceComponentManager? = null

    /**
     * On API 34 and later the foreground start happens only with fine location permission granted,
     * on 29 to 33 through ForegroundHelper, and below 29 directly with notification id 11100.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        try {
            Status.GOING_ON

            val remote = NotificationButton(2131558899, 2, ButtonAction(0))
            val launch = NotificationButton(2131558898, 2, ButtonAction(1))
            val abort = NotificationButton(2131558900, 2, ButtonAction(2))

            val openActivity = NotificationButton(
                0,
                Intent(AppContext.get(), MainActivity::class.java).apply {
                    putExtra("I1EDYoXfR4hUhJuf", "D2luanLFZ0")
                }
            )
            val notification =
                TripNotificationBuilder("channel_driving", remote, launch, abort, openActivity).build()
            if (Build.VERSION.SDK_INT >= 34) {
                if (ContextCompat.checkSelfPermission(
                        this, Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    ForegroundHelper.start(this, notification)
                }
            } else if (Build.VERSION.SDK_INT >= 29) {
                ForegroundHelper.start(this, notification)
            } else {
                startForeground(11100, notification)
            }
        } catch (e: Exception) {
            // On failure the service broadcasts the action its receiver listens for, then reports
            // the exception; a failed broadcast is swallowed so the report still happens.
            try {
                baseContext.sendBroadcast(Intent("rR69tZ69UHkucG7z"))
            } catch (ignored: Exception) {
            }
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // intent is null when the system restarts the sticky service, so no action matches and no
        // trip starts on restart.
        when (intent?.action) {
            "nnmcn6jeSUCZAcvw" -> {
                tripId = intent?.getStringExtra("Co01BEQqIl8ulSdU")
                lifecycleScope.launch {
                    startTrip()
                }
            }

            else -> {}
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

}
