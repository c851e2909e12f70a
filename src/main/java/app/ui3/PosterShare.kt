/*
 * Shows a screen with a top bar and page content, plus two separate bottom sheets, and saves
 * bitmaps to the gallery. Each sheet has its own remembered state: a visibility flag, a saving
 * flag, a bitmap and a path. The top bar opens the poster sheet by setting show. The page content
 * gets the second sheet's four state holders. While the poster sheet is visible, a loader fills
 * its state. Both sheets render ShareSheetContent against their own state, and dismissing either
 * one clears its bitmap and path.
 */
package app.ui3

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.NavController
import app.data.state.LocalAppSkin
import app.ui.bill.PageContentLambda
import app.ui.bill.SharePosterLoader
import app.ui.bill.ShareSheetContent
import ui.emailbill.PasswordToggleContent
import com.valnoto.monkeyai.data.local.LoginManager
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PosterShareScreen(
    mainNav: NavController,
    activityUrl: String
) {
    // The "cartoon" skin gives both sheets a fixed cream container color instead of the theme
    // surface color.
    val isCartoon = LocalAppSkin.current.id == "cartoon"

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()


    // These four states belong to the poster sheet; the loader writes the bitmap, saving flag and
    // path.
    val show = remember {
        mutableStateOf(false)
    }
    
    val isPosterSaving = remember {
        mutableStateOf(false)
    }
    
    val posterBitmap = remember {
        mutableStateOf<Bitmap?>(null)
    }
    
    val posterPath = remember {
        mutableStateOf("")
    }

    // These states belong to the second sheet. They are handed to PageContentLambda, and no loader
    // is created for them here.
    val showShareSheet = remember { mutableStateOf(false) }
    val isShareSaving = remember { mutableStateOf(false) }
    val shareBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val sharePath = remember { mutableStateOf("") }

    // The LoginManager is remembered without a key, so it keeps the context it was first built
    // with.
    val loginManager = remember { LoginManager(context) }

    Scaffold(
        topBar = {
            PasswordToggleContent(
                isCartoon = isCartoon,
                onClick = {
                    show.value = true
                }
            )
        },
        content = {
            PageContentLambda(
                activityUrl = activityUrl,
                lifecycleOwner = lifecycleOwner,
                context = context,
                mainNav = mainNav,
                loginManager = loginManager,
                show = show,
                scope = scope,
                showShareSheet = showShareSheet,
                isShareSaving = isShareSaving,
                sharePath = sharePath,
                shareBitmap = shareBitmap,
            )
        }
    )
    if (show.value) {
        // This remember sits inside the if block, so it is forgotten when the sheet closes, and
        // each opening builds a fresh loader over the same poster states.
        val loader = remember(context) {
            SharePosterLoader(posterBitmap, isPosterSaving, posterPath, context)
        }
        
        // show.value is always true at this point, so the effect runs once each time the sheet
        // enters composition, and Init is called once per opening.
        LaunchedEffect(show.value) {
            loader.Init()
        }
        
        val color = if (isCartoon) {
            Color(0xFFFEFAE9)
        } else {
            MaterialTheme.colorScheme.surface
        }

        // skipPartiallyExpanded opens the sheet fully, and confirmValueChange accepts every state
        // change, including hiding.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { true }
        )

        // Dismissing hides the sheet and clears the bitmap and path, so the next opening starts
        // empty.
        ModalBottomSheet(
            onDismissRequest = {
                show.value = false
                posterBitmap.value = null
                posterPath.value = ""
            },
            sheetState = sheetState,
            containerColor = color,
        ) {
            // The content gets show, the same flag that controls this sheet's visibility.
            ShareSheetContent(
                isCartoon = isCartoon,
                scope = scope,
                context = context,
                isSaving = isPosterSaving,
                imageBitmap = posterBitmap,
                imagePath = posterPath,
                show = show
            )
        }
    }
    // This sheet is laid out like the poster sheet, but its bitmap and path change only through
    // the holders passed to PageContentLambda and ShareSheetContent.
    if (showShareSheet.value) {
        val color = if (isCartoon) {
            Color(0xFFFEFAE9)
        } else {
            MaterialTheme.colorScheme.surface
        }

        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { true }
        )

        ModalBottomSheet(
            onDismissRequest = {
                showShareSheet.value = false
                shareBitmap.value = null
                sharePath.value = ""
            },
            sheetState = sheetState,
            containerColor = color,
        ) {
            ShareSheetContent(
                isCartoon = isCartoon,
                scope = scope,
                context = context,
                isSaving = isShareSaving,
                imageBitmap = shareBitmap,
                imagePath = sharePath,
                show = showShareSheet
            )
        }
    }
}

fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

/**
 * Saves the bitmap as a JPEG into Pictures/MonkeyApp and registers it with the media store.
 */
fun saveBitmapToGallery(bitmap: Bitmap, context: Context): Boolean {
    // Any exception thrown while saving is logged and returns false.
    return try {
        // The name comes from a millisecond timestamp, so two saves in the same millisecond get
        // the same name.
        val filename = "share_poster_${System.currentTimeMillis()}.jpg"

        // From Android 10 (API 29) on, the image is written through MediaStore into
        // Pictures/MonkeyApp using RELATIVE_PATH. Older versions write the file directly and then
        // register it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/MonkeyApp"
                )
            }

            // insert can return null. In that case the let block is skipped and the function
            // returns false.
            val uri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )

            // The function returns true as soon as a URI exists.
            uri?.let { imageUri ->
                context.contentResolver.openOutputStream(imageUri)?.use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                }
                return true
            }
        } else {
            val picturesDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val appDir = File(picturesDir, "MonkeyApp")
            // The MonkeyApp folder is created when it is missing.
            if (!appDir.exists()) {
                appDir.mkdirs()
            }

            val file = File(appDir, filename)
            FileOutputStream(file).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }

            // The file's absolute path is put in the DATA column so the media store indexes the
            // file that was written.
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DATA, file.absolutePath)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            }
            context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )

            // On the older path, true is returned whatever insert returns.
            return true
        }

        // This line is reached only when the MediaStore insert returned null.
        false
    } catch (e: Exception) {
        Timber.d(e, "保存图片到相册失败")
        false
    }
}
