package app.capture

/** Outcome of one location request (app/ui3/Location.kt). */
sealed interface LocationResult

data class LocationSuccess(val latitude: Double, val longitude: Double) : LocationResult

data object LocationPermissionDenied : LocationResult

data object LocationServiceDisabled : LocationResult

data object LocationUnavailable : LocationResult
