/*
 * Shared Compose pieces for the share-media task screens: a top bar with an optional feature
 * description dialog, buttons, input fields, cards, a proof screenshot strip, and helpers for JSON
 * text, description loading, refresh signals and button status. Feature descriptions live in
 * Preferences under keys of the form "funDesc_<id>". loadFunDesc writes those keys, and
 * ShareMediaTopBar reads them first and calls loadFunDesc only when its copy is blank.
 * ObserveRefresh reacts to a boolean flag in the current back stack entry's saved state and clears
 * it. statusOf turns a task item into a label, style and enabled flag that match ShareMediaCard's
 * button parameters.
 */
package app.share.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.gson.JsonElement
import com.valnoto.monkeyai.data.remote.ShareMediaTask
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem
import com.valnoto.monkeyai.data.remote.formatShareMediaAmount
import com.valnoto.monkeyai.data.remote.formatShareMediaRemain
import com.valnoto.monkeyai.data.remote.isProofPassed
import com.valnoto.monkeyai.data.remote.isProofPendingAudit
import com.valnoto.monkeyai.data.remote.isProofRejected
import com.valnoto.monkeyai.data.remote.isProofReviewing
import app.ui3.FeatureIntroDialogs
import app.ui3.themeColors
import coil.compose.AsyncImage
import timber.log.Timber
import app.share.showImagePreview
import app.capture.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Top bar with a back arrow and, only when funId is given, a "?" action that opens a feature intro
 * dialog showing the description for that id.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ShareMediaTopBar(title: String, onBack: () -> Unit, funId: Int? = null) {
    val c = themeColors()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // With a null funId the key is null, so Preferences is never read and funDesc stays empty;
    // funId 7 gives the key "funDesc_7".
    val cacheKey = funId?.let { "funDesc_$it" }
    // Remembered per cacheKey, so switching to another funId reseeds the text from Preferences
    // instead of keeping the old description.
    var funDesc by remember(cacheKey) {
        mutableStateOf(cacheKey?.let { Preferences(context).getStringPref(it, "") }.orEmpty())
    }
    var showFunDesc by remember { mutableStateOf(false) }
    // The dialog is composed only while both conditions hold, so a load that comes back blank
    // shows nothing.
    if (showFunDesc && funDesc.isNotBlank()) {
        FeatureIntroDialogs.showFeatureIntro(funDesc, onDismiss = {
            showFunDesc = false
        })
    }

    TopAppBar(
        title = { Text(title, color = c.title) },
        navigationIcon = { IconButton(onClick = onBack) { Text("←", color = c.title) } },
        actions = {
            if (funId != null) {
                // Loads the description on demand when it is not cached yet.
                IconButton(onClick = {
                    scope.launch {
                        // loadFunDesc suspends while it fetches on the IO dispatcher, and
                        // showFunDesc is set only afterwards, so the dialog sees the loaded text.
                        if (funDesc.isBlank()) funDesc = loadFunDesc(context, funId)
                        showFunDesc = true
                    }
                }) { Text("?", color = c.title) }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = c.appBarBg),
    )
}

/**
 * Full-size 48dp button. By default it is enabled unless its style is Disabled, and it can show a
 * spinner in place of its label.
 */
@Composable
internal fun ShareMediaButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ShareActions = ShareActions.Primary,
    enabled: Boolean = style != ShareActions.Disabled,
    loading: Boolean = false,
    fullWidth: Boolean = false,
) {
    val c = themeColors()
    val container = when (style) {
        ShareActions.Primary -> c.primary
        ShareActions.Success -> c.success
        ShareActions.Disabled -> c.disabled
    }
    // Only Primary buttons under the cartoon theme use onPrimary for text; every other case uses
    // white.
    val contentColor = when {
        style == ShareActions.Primary && c.isCartoon -> c.onPrimary
        else -> Color.White
    }
    val shape = RoundedCornerShape(c.buttonRadius)
    // Longer labels get a smaller font so they fit on one line.
    val fontSize = when {
        // The thresholds are strict: a 17-character label gets 13sp, a 12-character one 14sp, and
        // a 10-character one 16sp.
        text.length > 16 -> 13.sp
        text.length > 10 -> 14.sp
        else -> 16.sp
    }
    // Without a caller modifier the button gets a bounded width; full-width buttons get side padding.
    val widthModifier = when {
        fullWidth -> Modifier.fillMaxWidth().padding(horizontal = 24.dp)
        // Equality with the bare Modifier holds only when the caller passed no modifier. fullWidth
        // is checked first, so it wins even then.
        modifier == Modifier -> Modifier.widthIn(min = 200.dp, max = 320.dp)
        else -> Modifier
    }
    // Clip comes before background so the fill takes the rounded shape, and clickable comes before
    // padding so the padded area also takes taps. A disabled button gets the disabled colour
    // whatever its style.
    Box(
        modifier = modifier.then(widthModifier).height(48.dp)
            .clip(shape)
            .background(if (enabled) container else c.disabled)
            .then(if (c.isCartoon) Modifier.border(1.5.dp, c.border, shape) else Modifier)
            .clickable(enabled = enabled && !loading, onClick = onClick)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The spinner replaces the label inside the same 48dp box, so the button keeps its size
        // while loading.
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = contentColor, strokeWidth = 2.dp)
        } else {
            Text(
                text,
                color = contentColor,
                fontSize = fontSize,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

@Composable
internal fun ProofInputField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    onClick: (() -> Unit)? = null,
) {
    val c = themeColors()
    val shape = RoundedCornerShape(c.inputRadius)
    Box(
        modifier = modifier.fillMaxWidth().height(44.dp)
            .clip(shape)
            .background(Color.White)
            .border(1.dp, c.inputBorder, shape)
            .then(onClick?.let { Modifier.clickable(onClick = it) } ?: Modifier)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The placeholder sits in the same box underneath the text field and shows whenever value
        // is blank, which includes text made only of spaces.
        if (value.isBlank()) {
            Text(placeholder, color = Color(0xFFBBBBBB), fontSize = 14.sp, maxLines = 1)
        }
        // A clickable field opens its own picker instead of accepting typed input.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled && onClick == null,
            textStyle = TextStyle(color = c.title, fontSize = 14.sp),
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            singleLine = true,
            cursorBrush = SolidColor(c.orange),
        )
    }
}

/**
 * Centered secondary-colour message with 48dp of padding above and below.
 */
@Composable
internal fun SectionText(text: String, modifier: Modifier = Modifier) {
    val c = themeColors()
    Box(modifier = modifier.fillMaxWidth().padding(vertical = 48.dp), contentAlignment = Alignment.Center) {
        Text(text, color = c.sub, fontSize = 14.sp)
    }
}

/**
 * Full-width themed card that becomes clickable only when onClick is non-null. Radius, colour and
 * elevation come from the theme.
 */
@Composable
internal fun ClickableCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val c = themeColors()
    Card(
        modifier = modifier.fillMaxWidth().then(onClick?.let { Modifier.clickable(onClick = it) } ?: Modifier),
        shape = RoundedCornerShape(c.cardRadius),
        colors = CardDefaults.cardColors(containerColor = c.card),
        elevation = CardDefaults.cardElevation(defaultElevation = c.cardElevation),
    ) { content() }
}

/**
 * Fills the space it is given and centers a themed spinner in it.
 */
@Composable
internal fun LoadingBox(modifier: Modifier = Modifier) {
    val c = themeColors()
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = c.orange)
    }
}

/**
 * Compact 30dp button. Unlike ShareMediaButton, its background always uses the style's colour,
 * even when enabled is false, and it has no width bounds or font scaling.
 */
@Composable
internal fun ActionButton(
    text: String,
    style: ShareActions,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = style != ShareActions.Disabled,
    loading: Boolean = false,
) {
    val c = themeColors()
    val container = when (style) {
        ShareActions.Primary -> c.primary
        ShareActions.Success -> c.success
        ShareActions.Disabled -> c.disabled
    }
    val contentColor = if (style == ShareActions.Primary && c.isCartoon) c.onPrimary else Color.White
    val shape = RoundedCornerShape(c.buttonRadius)
    Box(
        modifier = modifier.height(30.dp)
            .clip(shape)
            .background(container)
            .then(if (c.isCartoon) Modifier.border(1.5.dp, c.border, shape) else Modifier)
            .clickable(enabled = enabled && !loading, onClick = onClick)
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(14.dp), color = contentColor, strokeWidth = 2.dp)
        } else {
            Text(text, color = contentColor, fontSize = 12.sp, maxLines = 1)
        }
    }
}

/**
 * size is in dp. A blank URL draws a placeholder box of the same size and shape, so the layout is
 * the same with or without an image.
 */
@Composable
internal fun IconImage(iconUrl: String, modifier: Modifier = Modifier, size: Int) {
    val c = themeColors()
    val shape = RoundedCornerShape(8.dp)
    if (iconUrl.isBlank()) {
        Box(modifier = modifier.size(size.dp).clip(shape).background(c.thumb))
    } else {
        AsyncImage(
            model = iconUrl,
            contentDescription = null,
            modifier = modifier.size(size.dp).clip(shape).background(c.thumb),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Draws nothing for a blank reason. Otherwise it shows up to three lines on the danger background
 * and ends with an ellipsis.
 */
@Composable
internal fun ErrorText(reason: String, modifier: Modifier = Modifier) {
    if (reason.isBlank()) return
    val c = themeColors()
    Text(
        reason,
        modifier = modifier.fillMaxWidth().background(c.dangerBg).padding(horizontal = 16.dp, vertical = 8.dp),
        color = c.danger,
        fontSize = 12.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
    )
}

/**
 * Horizontally scrolling strip with the add tile first, then one thumbnail per URL. Tapping a
 * thumbnail opens a full preview of it.
 */
@Composable
internal fun ProofImageList(
    urls: List<String>,
    editable: Boolean,
    onAdd: () -> Unit = {},
    onRemove: (Int) -> Unit = {},
    busy: Boolean = false,
) {
    val c = themeColors()
    // Holds the URL being previewed; null means no preview. Dismissing the preview sets it back to
    // null.
    var previewUrl by remember { mutableStateOf<String?>(null) }
    previewUrl?.let { url ->
        showImagePreview(url, onDismiss = { previewUrl = null })
    }
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // At most six screenshots can be added.
        if (editable && urls.size < 6) {
            // While busy, the add tile shows a spinner and ignores taps.
            Box(
                modifier = Modifier.size(64.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
                    .border(1.dp, c.inputBorder, RoundedCornerShape(8.dp))
                    .clickable(enabled = !busy, onClick = onAdd),
                contentAlignment = Alignment.Center,
            ) {
                if (busy) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = c.orange, strokeWidth = 2.dp)
                } else {
                    Icon(
                        Icons.Filled.Add,
                        "添加截图",
                        tint = if (c.isCartoon) c.title else MaterialTheme.colorScheme.primary,
                    )
                }
            }
        }
        // The list belongs to the caller: onRemove receives the position in urls, so tapping the
        // close badge on the third thumbnail calls onRemove(2).
        urls.forEachIndexed { index, url ->
            Box(modifier = Modifier.size(64.dp)) {
                AsyncImage(
                    model = url,
                    contentDescription = "截图",
                    modifier = Modifier.fillMaxSize()
                        .clip(RoundedCornerShape(8.dp))
                        .background(c.thumb)
                        .clickable { previewUrl = url },
                    contentScale = ContentScale.Crop,
                )
                if (editable) {
                    // The offset of 4dp right and 4dp up pushes the close badge partly past the
                    // thumbnail's top-right corner.
                    Box(
                        modifier = Modifier.align(Alignment.TopEnd)
                            .offset(4.dp, (-4).dp)
                            .size(18.dp)
                            .clip(CircleShape)
                            .background(Color(0x99000000))
                            .clickable { onRemove(index) },
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(Icons.Filled.Close, "删除", modifier = Modifier.size(12.dp), tint = Color.White)
                    }
                }
            }
        }
    }
}

/**
 * Task card showing the title, the formatted price, optional status lines, optional extra content
 * and an ActionButton. Card taps and button taps go to separate callbacks, and price defaults to
 * the task's reward amount.
 */
@Composable
internal fun ShareMediaCard(
    task: ShareMediaTask,
    price: String = task.rewardAmount,
    buttonText: String,
    buttonStyle: ShareActions,
    buttonEnabled: Boolean = buttonStyle != ShareActions.Disabled,
    buttonLoading: Boolean = false,
    status: String = "",
    statusDetail: String = "",
    onButtonClick: () -> Unit,
    onCardClick: () -> Unit,
    extraContent: (@Composable () -> Unit)? = null,
) {
    val c = themeColors()
    val priceText = formatShareMediaAmount(price)
    ClickableCard(onClick = onCardClick) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(task.title, color = c.title, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.width(8.dp))
                Text(priceText, color = c.reward, fontSize = 14.sp)
            }
            // Empty status strings add no line, so the card stays compact when there is no status.
            if (status.isNotEmpty()) Text(status, color = c.sub, fontSize = 12.sp)
            if (statusDetail.isNotEmpty()) Text(statusDetail, color = c.sub, fontSize = 12.sp)
            extraContent?.invoke()
            ActionButton(
                text = buttonText,
                style = buttonStyle,
                onClick = onButtonClick,
                enabled = buttonEnabled,
                loading = buttonLoading,
            )
        }
    }
}

/**
 * Null and JSON null give "". A primitive gives its plain string form, so the JSON string "  Hi "
 * becomes "Hi" without quotes. Objects and arrays give their serialized JSON, and any exception
 * while reading gives "". The result is always trimmed.
 */
internal fun jsonToText(element: JsonElement?): String {
    if (element == null || element.isJsonNull) return ""
    val text = try {
        if (element.isJsonPrimitive) element.asString else element.toString()
    } catch (_: Throwable) {
        ""
    }
    return text.trim()
}

/**
 * Returns the description for funId, checking the Preferences cache first and falling back to one
 * fetch of all descriptions. A failed request or a thrown exception returns the empty string.
 */
internal suspend fun loadFunDesc(context: Context, funId: Int): String {
    val idText = funId.toString()
    val preferences = Preferences(context)
    var desc = preferences.getStringPref("funDesc_$idText", "")
    // A cache hit skips the network. Empty values are never stored, so an id with no text triggers
    // a fetch on every call.
    if (desc.isNotEmpty()) return desc
    try {
        val response = withContext(Dispatchers.IO) { AppFunctionDescFetcher.fetch() }
        // An unsuccessful response throws nothing and leaves desc empty.
        if (response.isSuccessful) {
            val data = response.body()?.data
            if (data != null) {
                // Caches every description the server returns, then picks the requested one.
                data.entrySet().forEach { entry ->
                    val value = jsonToText(entry.value)
                    if (value.isNotEmpty()) {
                        preferences.putStringPref("funDesc_${entry.key}", value)
                    }
                }
                // An id missing from data makes get return null, which jsonToText turns into "".
                // For data {"7":"Intro","8":null}, only funDesc_7 is stored, and a request for 8
                // returns "".
                desc = jsonToText(data.get(idText))
            }
        }
    } catch (exception: Exception) {
        Timber.d(exception, "loadShareMediaFunDesc error id=$funId")
    }
    return desc
}

/**
 * Runs onRefresh each time the "shareMediaRefresh" flag in the current back stack entry's saved
 * state becomes true.
 */
@Composable
internal fun ObserveRefresh(
    navController: NavController,
    onRefresh: () -> Unit,
) {
    // Read when this composes. If there is no current entry, the handle is null and nothing is
    // observed.
    val savedStateHandle = navController.currentBackStackEntry?.savedStateHandle
    // Keyed on the handle, so collection restarts when the current entry changes.
    LaunchedEffect(savedStateHandle) {
        savedStateHandle?.getStateFlow("shareMediaRefresh", false)?.collect { refreshRequested ->
            if (refreshRequested) {
                // The flag is reset before the refresh runs. A StateFlow drops a repeated equal
                // value, so without the reset a later true would not emit again, and a restarted
                // collection would refresh again.
                savedStateHandle["shareMediaRefresh"] = false
                onRefresh()
            }
        }
    }
}

/**
 * Maps an item to its button label, style and enabled flag. Only a not-submitted item and a
 * rejected proof give an enabled button. The order of the branches matters: reviewing is checked
 * before compactPublicStatus, and compact mode then turns every other submitted state into "已参与"
 * with the Success style.
 */
internal fun statusOf(
    item: ShareMediaTaskItem,
    remainSeconds: String = item.remainSeconds,
    compactPublicStatus: Boolean = false,
    passedAmount: String = "",
): Triple<String, ShareActions, Boolean> {
    if (!item.submitted) return Triple("立即报名", ShareActions.Primary, true)
    return when {
        item.isProofReviewing() -> if (compactPublicStatus) {
            Triple("审核中", ShareActions.Disabled, false)
        } else {
            // A blank formatted remaining time falls back to the fixed "72小时计时" suffix, so the
            // label becomes "审核中（72小时计时）".
            val remain = formatShareMediaRemain(remainSeconds)
            val suffix = if (remain.isBlank()) "72小时计时" else remain
            Triple("审核中（$suffix）", ShareActions.Disabled, false)
        }
        compactPublicStatus -> Triple("已参与", ShareActions.Success, false)
        item.isProofPendingAudit() -> Triple("已进入审核队列", ShareActions.Disabled, false)
        // A non-blank passedAmount overrides the task's reward amount; when passedAmount is "",
        // the label uses the formatted rewardAmount after "已完成 ¥".
        item.isProofPassed() -> Triple(
            "已完成 ¥${formatShareMediaAmount(passedAmount.ifBlank { item.task.rewardAmount })}",
            ShareActions.Success,
            false,
        )
        // A rejected proof is the only submitted state that re-enables the Primary button, so the
        // item can be submitted again.
        item.isProofRejected() -> Triple("重新提交", ShareActions.Primary, true)
        else -> Triple("已参与", ShareActions.Success, false)
    }
}
