/*
 * Gets one device location, trying the fast path first: a last known fix that is not (0, 0), and
 * otherwise a single live update with an eight-second timeout. requestLocation sorts the outcome
 * into a LocationResult, passes a success to its callback and turns each failure into a toast.
 * rememberLocationRequester wraps this for Compose. Its returned lambda opens a permission dialog,
 * and the dialog's action asks for fine and coarse permission when it is missing, then runs
 * requestLocation in the composition's coroutine scope.
 */
package app.ui3

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.capture.LocationPermissionDenied
import app.capture.LocationResult
import app.capture.LocationServiceDisabled
import app.capture.LocationSuccess
import app.capture.LocationUnavailable
import app.capture.SingleLocationListener
import app.capture.showToast
import app.location.LocationPermissionDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Requests the device location and passes (latitude, longitude) to [onLocated];
 * on failure a toast explains what went wrong.
 */
suspend fun requestLocation(context: Context, onLocated: (Double, Double) -> Unit) {
    // Permission is checked before service state, so a device lacking both reports
    // LocationPermissionDenied.
    val cached: LocationResult = when {
        !hasLocationPermission(context) -> LocationPermissionDenied
        !isLocationServiceEnabled(context) -> LocationServiceDisabled
        else -> lastKnownLocation(context)?.let { (latitude, longitude) -> LocationSuccess(latitude, longitude) }
            ?: LocationUnavailable
    }
    // Only LocationUnavailable from the cached step leads to waiting for a live fix; every other
    // result is final.
    val result = when (cached) {
        is LocationSuccess, LocationPermissionDenied, LocationServiceDisabled -> cached
        LocationUnavailable -> awaitCurrentLocation(context)
    }
    if (result is LocationSuccess) {
        onLocated(result.latitude, result.longitude)
    } else {
        // The LocationSuccess arm cannot match here, but it keeps the when exhaustive over
        // LocationResult.
        val message = when (result) {
            is LocationSuccess -> null
            LocationPermissionDenied -> "请先开启定位权限后再领取"
            LocationServiceDisabled -> "请先打开手机定位服务后再领取"
            LocationUnavailable -> "无法获取定位，请稍后重试"
        }
        if (message != null) {
            showToast(context, message)
        }
    }
}

/** First usable last known location of the gps, network or passive provider. */
private fun lastKnownLocation(context: Context): Pair<Double, Double>? {
    if (!hasLocationPermission(context)) return null
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
    // Providers are tried in this order and disabled ones are skipped; runCatching swallows
    // getLastKnownLocation failures and treats them as no fix.
    for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)) {
        if (!manager.isProviderEnabled(provider)) continue
        val location = runCatching { manager.getLastKnownLocation(provider) }.getOrNull()
        // A fix is rejected only when both coordinates are exactly 0.0: (0.0, 0.0) is skipped,
        // while (0.0, 12.5) is returned, because && binds tighter than ||.
        if (location == null || location.latitude == 0.0 && location.longitude == 0.0) continue
        return location.latitude to location.longitude
    }
    return null
}

/** Waits for a single location update from the gps or network provider. */
private suspend fun awaitCurrentLocation(context: Context): LocationResult {
    if (!hasLocationPermission(context)) return LocationPermissionDenied
    if (!isLocationServiceEnabled(context)) return LocationServiceDisabled
    return suspendCancellableCoroutine { continuation ->
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (manager == null) {
            continuation.resume(LocationUnavailable)
            return@suspendCancellableCoroutine
        }
        // Unlike lastKnownLocation, a live update never uses the passive provider; with neither
        // gps nor network enabled, the result is LocationServiceDisabled.
        val provider = when {
            manager.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
            else -> {
                continuation.resume(LocationServiceDisabled)
                return@suspendCancellableCoroutine
            }
        }
        val listener = SingleLocationListener(manager, continuation)
        // This is registered before updates are requested, so a cancelled caller stops the
        // listener's updates.
        continuation.invokeOnCancellation { manager.removeUpdates(listener) }
        // listener.onTimeout runs 8000 ms later on the main thread, the same looper that delivers
        // the updates.
        Handler(Looper.getMainLooper()).postDelayed({ listener.onTimeout() }, 8000L)
        // Zero minimum time and distance, so the first fix the provider produces is delivered.
        manager.requestLocationUpdates(provider, 0L, 0.0f, listener, Looper.getMainLooper())
    }
}

/**
 * Convenience helper for Compose: remember a lambda that asks for location permission if needed
 * and then passes the resolved lat/lng to [onLocated].
 */
@Composable
fun rememberLocationRequester(onLocated: (Double, Double) -> Unit): () -> Unit {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val showRationale = remember { mutableStateOf(false) }
    // The grant result is ignored; requestLocation runs whatever the user chose and does its own
    // permission check.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        scope.launch { requestLocation(context, onLocated) }
    }
    // Keyed on onLocated, so a new callback yields a new request lambda.
    val request: () -> Unit = remember(onLocated) {
        {
            if (hasLocationPermission(context)) {
                scope.launch { requestLocation(context, onLocated) }
            } else {
                launcher.launch(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                )
            }
        }
    }
    if (showRationale.value) {
        LocationPermissionDialog(
            { showRationale.value = false },
            remember(request) {
                {
                    showRationale.value = false
                    request()
                }
            },
        )
    }
    // Calling the returned lambda only shows the dialog; location is requested after the dialog's
    // second lambda clears the flag and calls request.
    return remember(request) { { showRationale.value = true } }
}
