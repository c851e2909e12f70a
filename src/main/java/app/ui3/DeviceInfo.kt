package app.ui3

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.opengl.GLES20
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowManager
import timber.log.Timber
import app.oaid.OaidProvider
import androidx.core.content.ContextCompat
import app.capture.sha256Hex
import java.security.MessageDigest
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext

object DeviceInfo {
    @Volatile
    var oaid: String? = null
    
    @Volatile
    var androidId: String? = null
    
    @Volatile
    var deviceFingerprint: String? = null

    /**
     * Get OAID (Open Anonymous Device Identifier)
     * 
     * Returns an empty string before the user has agreed to the privacy policy.
     * The first non-empty value is cached.
     * 
     * @param context Application context
     * @return OAID string, returns empty string if not available
     * @see PrivacyConsent.consented
     */
    fun getOaid(context: Context): String {
        // Privacy compliance check
        if (!PrivacyConsent.consented) {
            Timber.w("⚠️ Privacy compliance violation: Attempted to get OAID before user consent")
            Timber.w("   Please ensure user agrees to privacy policy before collecting sensitive data")
            // Consent is checked before the cache, so a cached OAID is never returned while
            // consented is false.
            return ""
        }
        
        // Return the cached value if already obtained
        oaid?.let { return it }
        
        return try {
            val id = OaidProvider.getOaid(context)
            // Empty results are not cached, so every later call queries the provider again.
            if (!id.isNullOrEmpty()) {
                Timber.d("OAID obtained successfully: $id")
                oaid = id
                id
            } else {
                Timber.w("OAID is null or empty - device may not support OAID or need async query")
                Timber.w("Tip: For OPPO/VIVO devices, try using getOAIDAsync instead")
                ""
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get OAID")
            ""
        }
    }
    
    /**
     * Get Android ID (Secure Android ID)
     * 
     * Returns an empty string before the user has agreed to the privacy policy.
     * The first non-empty value is cached and returned on later calls.
     * 
     * @param context Application context
     * @return Android ID string, returns empty string if not available
     * @see PrivacyConsent.consented
     */
    fun getAndroidId(context: Context): String {
        // Privacy compliance check
        if (!PrivacyConsent.consented) {
            Timber.w("⚠️ Privacy compliance violation: Attempted to get AndroidID before user consent")
            Timber.w("   Please ensure user agrees to privacy policy before collecting sensitive data")
            return ""
        }
        
        // Prefer cached data
        androidId?.let {
            // This logs at info level on every cache hit.
            Timber.i("Android ID returned from cache (compliance: reduced read frequency)")
            return it
        }
        
        return try {
            val id = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            // Only a non-empty ID is cached; a null or empty read is retried on the next call.
            if (!id.isNullOrEmpty()) {
                androidId = id
                Timber.d("Android ID obtained and cached successfully (first read)")
                id
            } else {
                Timber.w("Android ID is null or empty")
                ""
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get Android ID")
            ""
        }
    }

    /**
     * Format IMEI as an MD5 digest
     * 
     * @param imei Original IMEI string
     * @return MD5 digest of IMEI, returns empty string if IMEI is empty or formatting fails
     */
    fun formatImei(imei: String): String {
        // Empty input returns "" without hashing, so callers cannot tell an empty IMEI from a
        // hashing failure.
        if (imei.isEmpty()) {
            Timber.w("IMEI is empty, cannot format")
            return ""
        }
        
        return try {
            val hashedImei = md5Hex(imei)
            
            Timber.d("Formatted IMEI -> $hashedImei")
            
            hashedImei
        } catch (e: Exception) {
            Timber.e(e, "Failed to format IMEI")
            ""
        }
    }
    
    /**
     * Get the device IMEI
     * 
     * Returns an empty string before the user has agreed to the privacy policy,
     * on Android 10+, without READ_PHONE_STATE permission, or when the IMEI cannot be read.
     * 
     * @param context Application context
     * @return IMEI string, returns empty string if it does not meet conditions or cannot get
     * @see PrivacyConsent.consented
     */
    fun getImei(context: Context): String {
        // Privacy compliance check
        if (!PrivacyConsent.consented) {
            Timber.w("⚠️ Privacy compliance violation: Attempted to get IMEI before user consent")
            Timber.w("   Please ensure user agrees to privacy policy before collecting sensitive data")
            return ""
        }
        
        return try {
            // IMEI is not read on Android 10+
            if (Build.VERSION.SDK_INT >= 29) {
                Timber.w("IMEI is not available on Android 10+")
                return ""
            }
            
            // Check permission
            if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED) {
                Timber.w("READ_PHONE_STATE permission not granted")
                return ""
            }
            
            // Get IMEI (Android 9 and below)
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            if (telephonyManager == null) {
                Timber.e("TelephonyManager is null")
                return ""
            }
            
            val imei = @Suppress("DEPRECATION") telephonyManager.imei
            
            if (imei.isNullOrEmpty()) {
                Timber.w("IMEI is null or empty")
                ""
            } else {
                Timber.d("IMEI obtained successfully")
                imei
            }
        } catch (e: SecurityException) {
            Timber.e(e, "SecurityException when getting IMEI - permission denied")
            ""
        } catch (e: Exception) {
            Timber.e(e, "Failed to get IMEI")
            ""
        }
    }
    
    /**
     * Get device information list
     * 
     * Collects build, CPU, screen, sensor, GL renderer and Android ID information.
     * 
     * @param context Application context (used to get WindowManager and SensorManager)
     * @return List of device information strings, formatted as "KEY:VALUE"
     */
    fun buildDeviceInfoList(context: Context): ArrayList<String> {
        // The entry order is part of the fingerprint input; reordering, adding or removing entries
        // changes every fingerprint. A section that throws is skipped, so a passing failure yields
        // a different list.
        val list = ArrayList<String>()
        
        // Basic information (not dependent on Context)
        list.add("BRAND:${Build.BRAND}")
        list.add("MANUFACTURER:${Build.MANUFACTURER}")
        list.add("MODEL:${Build.MODEL}")
        list.add("DEVICE:${Build.DEVICE}")
        list.add("BOARD:${Build.BOARD}")
        list.add("HARDWARE:${Build.HARDWARE}")
        list.add("PRODUCT:${Build.PRODUCT}")
        list.add("CPU_ABI:${Build.SUPPORTED_ABIS.joinToString(",")}")
        list.add("CPU_CORES:${Runtime.getRuntime().availableProcessors()}")
        
        // Screen information (requires Context)
        try {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getMetrics(dm)
            list.add("SCREEN_WIDTH:${dm.widthPixels}")
            list.add("SCREEN_HEIGHT:${dm.heightPixels}")
            list.add("SCREEN_DENSITY:${dm.density}")
            list.add("SCREEN_DPI:${dm.densityDpi}")
        } catch (e: Exception) {
            Timber.w(e, "Failed to get screen info")
        }
        
        // Sensor information (requires Context)
        try {
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            val sensors = sensorManager.getSensorList(Sensor.TYPE_ALL)
            list.add("SENSOR_COUNT:${sensors.size}")
            
            // Sensor type list
            val sensorTypes = sensors.map { it.type }.distinct().joinToString(",")
            list.add("SENSOR_TYPES:$sensorTypes")
        } catch (e: Exception) {
            Timber.w(e, "Failed to get sensor info")
        }
        
        // GL renderer (using EGL)
        try {
            val gl = getGlRenderer()
            if (gl.isNotEmpty()) {
                list.add("GL_RENDERER:$gl")
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to get GL renderer info")
        }
        
        // Android ID (requires user consent)
        try {
            // This goes through the consent check, so without consent the list simply has no
            // ANDROID_ID entry.
            val androidId = getAndroidId(context)
            if (androidId.isNotEmpty()) {
                list.add("ANDROID_ID:$androidId")
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to get Android ID")
        }
        
        return list
    }

    /**
     * Computes the device fingerprint: the entries of [buildDeviceInfoList] are joined with "|",
     * a salt is appended and the result is hashed.
     * 
     * Returns an empty string before the user has agreed to the privacy policy.
     * The generated fingerprint is cached.
     */
    fun getDeviceFingerprint(context: Context): String {
        // Privacy compliance check
        if (!PrivacyConsent.consented) {
            Timber.w("⚠️ Privacy compliance violation: Attempted to get Device Fingerprint before user consent")
            Timber.w("   Please ensure user agrees to privacy policy before collecting sensitive data")
            return ""
        }
        
        // Return cached fingerprint
        deviceFingerprint?.let { return it }
        
        return try {
            // 1. Build device information list
            val deviceInfoList = buildDeviceInfoList(context)
            // With entries "BRAND:a" and "MODEL:b" the input is "BRAND:a|MODEL:b|SALT:…". The salt
            // is always last, so changing it changes every fingerprint.
            val rawString = deviceInfoList.joinToString(separator = "|") + "|SALT:YOUR_DEVICE_FP_SALT"
            
            // 2. Hash
            val fingerprint = rawString.sha256Hex()
            
            // Cache result
            deviceFingerprint = fingerprint
            // Only the first 16 hex characters are logged.
            Timber.d("Device Fingerprint generated successfully: ${fingerprint.take(16)}...")
            
            fingerprint
        } catch (e: Exception) {
            Timber.e(e, "Failed to generate device fingerprint")
            ""
        }
    }
    
    /**
     * Get OpenGL ES graphics renderer information using EGL
     * 
     * @return Renderer string, returns empty string if not supported
     */
    fun getGlRenderer(): String {
        return try {
            // glGetString needs a current context, so a context and a 1×1 pbuffer surface are
            // created only to make one current.
            val egl = EGLContext.getEGL() as EGL10
            val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
            val version = IntArray(2)
            egl.eglInitialize(display, version)
            
            // Choose configuration
            val configAttribs = intArrayOf(
                EGL10.EGL_RENDERABLE_TYPE, 4, // EGL_OPENGL_ES2_BIT
                EGL10.EGL_NONE
            )
            val configs = arrayOfNulls<EGLConfig>(1)
            val numConfigs = IntArray(1)
            egl.eglChooseConfig(display, configAttribs, configs, 1, numConfigs)
            
            // Create OpenGL context
            val contextAttribs = intArrayOf(
                12440, 2, // EGL_CONTEXT_CLIENT_VERSION = 2
                EGL10.EGL_NONE
            )
            // This uses the first config that eglChooseConfig returned for the ES2 renderable
            // type.
            val context = egl.eglCreateContext(display, configs[0], EGL10.EGL_NO_CONTEXT, contextAttribs)
            
            // Create surface
            val surfaceAttribs = intArrayOf(
                EGL10.EGL_WIDTH, 1,
                EGL10.EGL_HEIGHT, 1,
                EGL10.EGL_NONE
            )
            val surface = egl.eglCreatePbufferSurface(display, configs[0], surfaceAttribs)
            
            // Make context current
            egl.eglMakeCurrent(display, surface, surface, context)
            
            // Get renderer information
            val renderer = GLES20.glGetString(GLES20.GL_RENDERER) ?: ""
            
            // Cleanup resources
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
            // The context is unbound before the surface and context are destroyed.
            egl.eglDestroySurface(display, surface)
            egl.eglDestroyContext(display, context)
            // This ends the display connection opened by eglInitialize above.
            egl.eglTerminate(display)
            
            renderer
        } catch (e: Exception) {
            Timber.w(e, "Failed to get GL_RENDERER")
            ""
        }
    }

    /**
     * Calculates the hex MD5 digest of a given string, or an empty string on failure.
     */
    fun md5Hex(s: String): String {
        return try {
            // MessageDigest keeps internal state, so a fresh instance per call lets this be called
            // from several threads.
            val md5 = MessageDigest.getInstance("MD5")
            val bytes = md5.digest(s.toByteArray(Charsets.UTF_8))
            // "%02x" formats a Byte as unsigned, so -1 becomes "ff" and 16 bytes become 32 hex
            // characters.
            bytes.joinToString(separator = "") { "%02x".format(it) }
        } catch (e: Exception) {
            Timber.e(e, "Failed to calculate MD5")
            ""
        }
    }
}
