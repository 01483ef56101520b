/*
 * Turns accelerometer and magnetometer readings into a compass heading and passes it, in steps of
 * ten degrees, to an optional AngleListener. As a lifecycle observer it registers for both sensors
 * on resume and unregisters on pause. Each event overwrites the latest gravity or geomagnetic
 * vector, then the rotation matrix and orientation are rebuilt from both vectors, so the five
 * arrays are shared state reused on every event.
 */
package com.syrevel.family.listener

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import strings.StringDecoder
import app.core.AppContext
import app.sensor.AngleListener

class CustomSensorListener : DefaultLifecycleObserver, SensorEventListener {

    /**
     * Looked up once at construction; the sensors below stay null when the service or that sensor
     * type is unavailable.
     */
    val sensorManager: SensorManager?
    val gravity = FloatArray(3)
    val geomagnetic = FloatArray(3)
    val rotationMatrix = FloatArray(9)
    val orientation = FloatArray(3)

    val accelerometer: Sensor?
    val magnetometer: Sensor?

    var angleListener: AngleListener? = null

    init {
        sensorManager = AppContext.getAppContext().getSystemService(SensorManager::class.java)
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometer = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    }

    // Starts listening to both sensors.
    override fun onResume(owner: LifecycleOwner) {
        sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager?.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL)
    }

    // Stops listening to all sensors.
    override fun onPause(owner: LifecycleOwner) {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        val sensorType = event?.sensor?.type
        when (sensorType) {
            Sensor.TYPE_ACCELEROMETER -> System.arraycopy(event!!.values, 0, gravity, 0, gravity.size)
            Sensor.TYPE_MAGNETIC_FIELD -> System.arraycopy(event!!.values, 0, geomagnetic, 0, geomagnetic.size)
        }

        // The Boolean result is ignored and no inclination matrix is requested; on failure the
        // platform leaves rotationMatrix unchanged, so the previous matrix is reused.
        SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)
        SensorManager.getOrientation(rotationMatrix, orientation)

        // Azimuth in degrees, rounded to the nearest 10.
        val resultAngle = Math.toDegrees(orientation[0].toDouble())
        // orientation[0] is in radians from -π to π, giving -180..180 degrees; e.g. -47.3 becomes
        // round(-4.73) = -5, so -50, while -45 gives round(-4.5) = -4, so -40.
        val roundedAngle = (Math.round(resultAngle / 10) * 10).toFloat()
        angleListener?.onAngleChanged(roundedAngle)
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }
}
