/*
 * Turns LocationManager callbacks into a single result for a suspended coroutine. The first fix
 * that is not at 0,0 resumes it with LocationSuccess, and a call to onTimeout resumes it with
 * LocationUnavailable. Either way, updates are removed before the continuation resumes.
 */
package app.capture

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class SingleLocationListener(
    private val locationManager: LocationManager,
    private val continuation: CancellableContinuation<LocationResult>
) : LocationListener {

    /**
     * Guards the single resume a continuation allows; whichever of the two callbacks arrives
     * second finds it set and does nothing.
     */
    private var resumed = false

    override fun onLocationChanged(location: Location) {
        // A fix at exactly 0,0 is ignored.
        if (location.latitude == 0.0 && location.longitude == 0.0) {
            return
        }
        val point = LocationSuccess(location.latitude, location.longitude)
        if (!resumed) {
            resumed = true
            locationManager.removeUpdates(this)
            continuation.resumeWith(Result.success(point))
        }
    }

    /** No usable fix in time: stops listening and reports the location as unavailable. */
    fun onTimeout() {
        if (!resumed) {
            resumed = true
            locationManager.removeUpdates(this)
            continuation.resume(LocationUnavailable)
        }
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}
}
