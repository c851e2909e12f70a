/*
 * Checks two preconditions for location access: hasLocationPermission is true when either fine or
 * coarse location is granted, and isLocationServiceEnabled is true when the GPS or network
 * provider is on.
 */
package app.ui3

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat

fun hasLocationPermission(context: Context): Boolean {
    val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    val coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    return fine || coarse
}

fun isLocationServiceEnabled(context: Context): Boolean {
    // The safe cast gives null when the service isn't a LocationManager, and the function then
    // returns false.
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    return manager?.let {
        it.isProviderEnabled(LocationManager.GPS_PROVIDER) || it.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    } ?: false
}
