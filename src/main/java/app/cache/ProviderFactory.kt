/*
 * Builds default values on demand by switching on an integer tag. Some tags create new objects: a
 * disk cache sized from its volume, HTTP providers, state holders, a text recognizer and a regex
 * pattern. Others return shared instances or constants, or run a side effect and return Unit. Tags
 * 12 and 18 always throw, and tag 25 calls runtimeError. The factory caches nothing, so every
 * invoke reruns the branch for its tag.
 */
package app.cache

import android.os.StatFs
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Z_2
import app.capture.RedPacketInviteManager
import app.capture.RedPacketNotifyState
import app.guide.GuideState
import app.http.OkHttpProviderService
import app.http.OkHttpServiceProvider
import app.input.KeyEventState
import app.network.SharedDefaults
import app.provider.ProviderState
import app.service.ProviderInterface
import app.service.ServiceProvider
import app.state.runtimeError
import app.theme.DeleteBillAction
import app.ui3.ServiceLoaderUtils
import app.ui3.setTrue
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import java.util.ServiceConfigurationError
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okio.FileSystem
import okio.Path

/**
 * The tag is fixed at construction, so each instance always yields the same kind of value.
 */
class ProviderFactory(@JvmField val tag: Int) : () -> Any? {
    /**
     * Tags 0 to 28 have their own branches, and any other tag, including a negative one, falls
     * through to Z_2().
     */
    override fun invoke(): Any? = when (tag) {
        0 -> {
            val config = CacheConfig()
            // The cache lives in a fixed subdirectory of the system temp directory.
            val directory: Path? = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache")
            checkNotNull(directory) { "directory == null" }
            val percent = config.lowSpaceRatio
            // Cache size is a share of the volume's total size, kept within the configured bounds
            val maxSize = if (percent > 0.0) {
                try {
                    val file = directory.toFile()
                    // The directory must exist before StatFs can read the volume; the result is
                    // ignored, so an existing directory is fine.
                    file.mkdir()
                    val stats = StatFs(file.absolutePath)
                    // For example, a ratio of 0.02 with 4096-byte blocks and 1,000,000 blocks
                    // gives 81,920,000 bytes before clamping.
                    val blockCount = stats.blockCountLong
                    (percent * (stats.blockSizeLong * blockCount)).toLong()
                        .coerceIn(config.minCacheSize, config.maxCacheSize)
                } catch (e: Exception) {
                    // Any failure in creating the directory or reading the volume falls back to
                    // the configured minimum.
                    config.minCacheSize
                }
            } else {
                // A ratio of zero or less gives a cache of size 0.
                0L
            }
            LocalDiskCache(maxSize, directory, config.fileSystem, config.context)
        }
        1 -> {
            GuideState.instance.reset()
            Unit
        }
        2 -> Int.MAX_VALUE
        3 -> mutableIntStateOf(0)
        4 -> {
            // Clears the saved share token and then sets the new-user dialog flag.
            RedPacketInviteManager.shareTokenState.saveShareToken(null)
            setTrue("redpacket_new_user_dialog_shown")
            Unit
        }
        5 -> {
            RedPacketNotifyState.consumePendingNotify()
            Unit
        }
        6 -> SharedDefaults.defaults
        7 -> null
        8 -> Unit
        9 -> OkHttpServiceProvider(OkHttpClient())
        10 -> Unit
        11 -> Unit
        // Throws IllegalStateException when no skin has been supplied.
        12 -> error("No AppSkin provided! Please wrap your content with AppTheme or provide AppSkin via CompositionLocalProvider.")
        13 -> Dispatchers.IO
        14 -> null
        15 -> DeleteBillAction.defaultValue
        16 -> mutableStateOf(false)
        17 -> mutableStateOf(false)
        18 -> error("CompositionLocal LocalLifecycleOwner not present")
        19 -> TextRecognition.getClient(ChineseTextRecognizerOptions.Builder().build())
        20 -> Unit
        21 -> KeyEventState.instance
        22 -> null
        23 -> {
            val iterator = try {
                // A failure while building the provider list is rethrown as
                // ServiceConfigurationError, keeping the cause.
                listOf<ServiceProvider>(OkHttpProviderService()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            ServiceLoaderUtils.load(iterator.asSequence().toList())
        }
        24 -> {
            val iterator = try {
                // This list is empty, so load always receives an empty list here.
                emptyList<ProviderInterface>().iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            ServiceLoaderUtils.load(iterator.asSequence().toList())
        }
        25 -> runtimeError("Unexpected call to default provider")
        // Group 1 captures the name in placeholders such as "${user_id}", which yields "user_id".
        26 -> Regex("\\$\\{([a-zA-Z0-9_]+)\\}").toPattern()
        27 -> ProviderState()
        28 -> null
        else -> Z_2()
    }
}
