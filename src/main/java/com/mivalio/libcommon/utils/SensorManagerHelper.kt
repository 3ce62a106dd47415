/*
 * The helper registers itself as the SensorEventListener, checks each accelerometer reading in
 * onSensorChanged and calls the OnShakeListener. The listener and threshold are read on every
 * reading, so they can be set at any time.
 */
package com.mivalio.libcommon.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Shake detection on the accelerometer: a reading whose acceleration beyond gravity exceeds the
 * threshold (m/s²) is a shake; shakes closer than SHAKE_INTERVAL ms count once. Listens from
 * construction (and each start()) until stop().
 */
class SensorManagerHelper(context: Context) : SensorEventListener {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private var threshold = 15
    private var lastShakeTime = 0L
    private var listener: OnShakeListener? = null

    /**
     * This block comes after the fields, so sensorManager is already set when start() runs; placed
     * above them, start() would find sensorManager null and register nothing.
     */
    init {
        start() // the popup only constructs it; nothing else starts it while the popup shows
    }

    /**
     * The value is compared with the acceleration beyond gravity in m/s²; the default is 15.
     */
    fun setShreshold(threshold: Int) {
        this.threshold = threshold
    }

    fun setOnShakeListener(listener: OnShakeListener) {
        this.listener = listener
    }

    fun start() {
        // Without a sensor service or an accelerometer, start returns and no shake is ever
        // reported.
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = Triple(event.values[0], event.values[1], event.values[2])
        // Example: a reading of (0, 0, 25) has magnitude 25, and minus about 9.81 that is about
        // 15.2, above the default 15, so it counts as a shake.
        val beyondGravity = sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH
        val now = System.currentTimeMillis()
        // Readings above the threshold within 1000 ms of the last reported shake are ignored and
        // do not move lastShakeTime.
        if (beyondGravity > threshold && now - lastShakeTime > SHAKE_INTERVAL) {
            lastShakeTime = now
            listener?.onShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    interface OnShakeListener {
        fun onShake()
    }

    companion object {
        private const val SHAKE_INTERVAL = 1000L
    }
}
