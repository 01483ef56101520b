package app.sensor

// Receives the device heading (azimuth in degrees) from CustomSensorListener.
interface AngleListener {
    fun onAngleChanged(angle: Float)
}
