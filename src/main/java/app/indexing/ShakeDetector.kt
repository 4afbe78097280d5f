/*
 * Turns sensor readings into shake notifications by scaling each of the three axis values to
 * multiples of standard gravity and calling the registered listener's onShake when the combined
 * magnitude exceeds 2.3. Both callbacks return at once while CrashGuard reports this instance as
 * crashing, and any throwable from a reading goes to CrashGuard.handleThrowable.
 */
package app.indexing

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import crashshield.CrashGuard
import gesture.ShakeListener

class ShakeDetector : SensorEventListener {

    @JvmField
    var listener: ShakeListener? = null

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashGuard.isCrashing(this)) {
            return
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        try {
            val shakeListener = listener
            if (shakeListener != null) {
                val values = event.values
                val x = values[0]
                val y = values[1]
                val z = values[2]
                // Acceleration per axis in units of standard gravity
                val gX = (x / 9.80665f).toDouble()
                val gY = (y / 9.80665f).toDouble()
                val gZ = (z / 9.80665f).toDouble()
                // Only the vector magnitude counts, not its direction. For example, a reading of
                // (0, 0, 24.5) gives about 2.5 g and fires, while a device at rest reads about 1 g
                // and does not.
                if (Math.sqrt(gZ * gZ + (gY * gY + gX * gX)) > 2.3) {
                    shakeListener.onShake()
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
        }
    }
}
