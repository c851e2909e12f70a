/*
 * Builds red-packet reward dialogs in Compose, plus a helper that renders an invite poster as a
 * Base64 PNG. The claim dialog passes its title into the red-packet dialog. There, a phase state
 * drives a one-shot opening sequence: tapping the sealed packet flips the phase, a LaunchedEffect
 * runs parallel Animatables, and their values drive the confetti canvas, the fading packet, the
 * scaling card and a white flash layer. The invite and guide dialogs first read a cached function
 * description under a funDesc_ key, then refresh it through loadRedPacketFunDesc, which fills that
 * cache from one remote call. Private composables draw pill buttons, HTML text and diamond
 * sparkles.
 */
package app.ui2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.util.Base64
import android.view.HapticFeedbackConstants
import android.widget.TextView
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.text.HtmlCompat
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.io.ByteArrayOutputStream
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random
import kotlinx.coroutines.launch
import app.capture.Preferences
import timber.log.Timber
import app.qr.QrCodeHelper
import app.ui2.BurstParticle

const val DEFAULT_PACKET_COUNT = 0

private val borderGold = Color(0xFFF0B35A)

private val cardBackground = Color(0xFFFFF8E8)

private val darkBrown = Color(0xFF4C200E)

private val goldColor = Color(0xFFFFD54F)

private val dividerGray = Color(0xFFE8E8E8)

private val grayText = Color(0xFF888888)

/**
 * Turns any JSON value into trimmed text. Null and JSON null give "". A primitive gives its plain
 * string, so the number 12 becomes "12" and a string loses its quotes. An object or array gives
 * its JSON text. Any exception while reading also ends as "".
 */
fun elementToString(element: JsonElement?): String {
    if (element == null || element.isJsonNull) return ""
    return runCatching {
        if (element.isJsonPrimitive) element.asString else element.toString()
    }.getOrNull().orEmpty().trim()
}

// 本地缓存优先；缓存缺失时拉取全部功能说明，逐条写入缓存后返回目标 id 的说明
private suspend fun loadRedPacketFunDesc(context: Context, id: String): String {
    // The same key pattern is used when caching every entry below and when the invite and guide
    // dialogs read the cache directly, so all of them must stay in sync.
    val key = "funDesc_$id"
    var desc = Preferences(context).getStringPref(key, "")
    // A cache hit returns without any network call, so the fetch below runs only while this id has
    // no non-empty cached text.
    if (desc.isNotEmpty()) return desc
    try {
        val response = RetrofitManger.userApi.allAppFunctionDesc()
        // An unsuccessful response or a null data field skips caching and returns desc, which is
        // still "" because the cache was empty.
        if (response.isSuccessful && response.body()?.data != null) {
            // If data is not a JSON object, this cast throws; the catch below logs it and the
            // function returns "".
            val obj = response.body()!!.data as JsonObject
            // Every non-empty entry is cached, so later lookups for other ids hit the cache.
            // Entries that come back empty are not stored and are fetched again next time.
            for ((entryId, value) in obj.entrySet()) {
                val text = elementToString(value)
                if (text.isNotEmpty()) {
                    Preferences(context).putStringPref("funDesc_$entryId", text)
                }
            }
            // An id missing from the response gives null here, which elementToString turns into
            // "".
            desc = elementToString(obj.get(id))
        }
    } catch (e: Exception) {
        // Failures are only logged, never rethrown, so callers always receive a string.
        Timber.d(e, "loadRedPacketFunDesc error id=$id")
    }
    return desc
}

@Composable
fun showRedPacketDialog(
    title: String,
    amount: String,
    secondaryText: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onDismiss: () -> Unit
) {
    val view = LocalView.current
    // Sealed until the packet is tapped. Changing this value is the only trigger for the opening
    // animation below.
    val phaseState = remember { mutableStateOf(PacketPhase.Sealed) }
    val burstProgress = remember { Animatable(0f) }
    val cardAlpha = remember { Animatable(0f) }
    val flashAlpha = remember { Animatable(0f) }
    // The card starts at 72% size and grows to full size once the packet opens.
    val cardScale = remember { Animatable(0.72f) }
    val packetScale = remember { Animatable(1f) }
    val packetAlpha = remember { Animatable(1f) }
    // 彩带粒子：36 个，沿圆周均匀分布并带随机偏移
    val particles = remember {
        val colors = listOf(
            Color(0xFFFFD54F),
            Color(0xFFFFE082),
            Color(0xFFFF8A80),
            Color(0xFFFFC107),
            Color(0xFFFFF59D),
            Color(0xFFFF5252),
            Color.White
        )
        // The first argument spaces the 36 entries evenly over a full turn (2π), 10 degrees apart,
        // plus up to 0.4 radians of jitter. The second ranges over 0.55–1.4 and the third over
        // 5–15. The colors cycle through the seven listed. index % 3 yields kinds 0, 1 and 2 in
        // turn, and the last argument is randomly ±1.6.
        List(36) { index ->
            BurstParticle(
                Random.nextFloat() * 0.4f + index / 36f * 6.2831855f,
                Random.nextFloat() * 0.85f + 0.55f,
                Random.nextFloat() * 10f + 5f,
                colors[index % colors.size],
                index % 3,
                if (Random.nextBoolean()) 1.6f else -1.6f
            )
        }
    }

    // Keyed on the phase, so the effect restarts whenever the phase changes. In its Sealed state
    // it does nothing.
    LaunchedEffect(phaseState.value) {
        if (phaseState.value == PacketPhase.Sealed) return@LaunchedEffect
        // Gives a tap vibration as the packet opens.
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        // Each launch runs in parallel inside the effect's scope, so leaving the dialog cancels
        // all of them. The packet pops to 112% in 160 ms, then shrinks to 60% over 260 ms. Its
        // total of 420 ms matches the alpha fade, so the packet is fully transparent just as the
        // shrink ends.
        launch {
            packetScale.animateTo(1.12f, tween(160))
            packetScale.animateTo(0.6f, tween(260))
        }
        launch { packetAlpha.animateTo(0f, tween(420)) }
        // The white flash peaks at 0.7 after 120 ms and is gone by 480 ms, hiding the swap from
        // packet to card.
        launch {
            flashAlpha.animateTo(0.7f, tween(120))
            flashAlpha.animateTo(0f, tween(360))
        }
        // The confetti runs linearly over 1400 ms, much longer than the other steps, so particles
        // keep flying after the card has settled.
        launch { burstProgress.animateTo(1f, tween(1400, easing = LinearEasing)) }
        launch { cardAlpha.animateTo(1f, tween(320)) }
        // Runs in the effect's own coroutine rather than a child launch; it grows the card from
        // 0.72 to 1 over 420 ms.
        cardScale.animateTo(1f, tween(420, easing = FastOutSlowInEasing))
    }

    // Back press dismisses, but a tap outside does not. Turning off the platform width lets the
    // Box below fill the whole window for confetti and flash.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Drawn first, so confetti sits behind the card, the packet and the flash.
            showConfetti(particles, burstProgress.value, Modifier.fillMaxSize())
            // The card enters composition only after opening. It then fades and scales in through
            // its graphicsLayer.
            if (phaseState.value != PacketPhase.Sealed) {
                showRedPacketCard(
                    title,
                    amount,
                    secondaryText,
                    onPrimaryClick,
                    onSecondaryClick,
                    Modifier.graphicsLayer {
                        scaleX = cardScale.value
                        scaleY = cardScale.value
                        alpha = cardAlpha.value
                    }
                )
            }
            // Once packetAlpha reaches 0, the packet leaves composition, and its click target goes
            // with it.
            if (packetAlpha.value > 0f) {
                showPacketAnimation(
                    Modifier
                        .graphicsLayer {
                            scaleX = packetScale.value
                            scaleY = packetScale.value
                            alpha = packetAlpha.value
                        }
                        .clickable(enabled = phaseState.value == PacketPhase.Sealed) {
                            phaseState.value = PacketPhase.Opened
                        },
                    phaseState.value == PacketPhase.Sealed
                )
            }
            // Full-screen white layer drawn last, over everything. At alpha 0 it is invisible, and
            // it has no click handler of its own.
            Box(
                Modifier
                    .fillMaxSize()
                    .graphicsLayer { alpha = flashAlpha.value }
                    .background(Color.White)
            )
        }
    }
}

@Composable
fun showClaimDialog(
    year: Int,
    amount: String,
    activeCount: Int,
    onClaim: () -> Unit,
    onLater: () -> Unit
) {
    // Uses a template with activeCount when more than one packet is unlocked. Otherwise, including
    // a count of 0 or 1, it uses a template with the year.
    val t = if (activeCount > 1) {
        "\u606d\u559c\uff01\u5df2\u89e3\u9501 ${activeCount} \u4e2a\u5e74\u5ea6\u7ea2\u5305"
    } else {
        "\u606d\u559c\uff01${year}\u5e74\u5ea6\u8bb0\u8d26\u4efb\u52a1\u5df2\u8fbe\u6807"
    }
    // onDismiss is bound to onLater, so a back press acts like the secondary "later" action.
    showRedPacketDialog(
        title = t,
        amount = amount,
        secondaryText = "\u7a0d\u540e\u518d\u8bf4",
        onPrimaryClick = onClaim,
        onSecondaryClick = onLater,
        onDismiss = onLater
    )
}

@Composable
fun showInviteDialog(
    count: Int,
    amount: String,
    unlocked: Boolean,
    onInvite: () -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    // 先读缓存的活动说明，随后在 LaunchedEffect 中补拉
    val funDesc = remember {
        mutableStateOf(Preferences(context).getStringPref("funDesc_21", ""))
    }

    // Keyed on unlocked, so the refresh runs only while locked and runs again if unlocked turns
    // false. The loader reaches the network only when the cache is empty, so it can never replace
    // non-empty text with "".
    LaunchedEffect(unlocked) {
        if (!unlocked) {
            funDesc.value = loadRedPacketFunDesc(context, "21")
        }
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // When unlocked, the progress card shows only the count and an acknowledge button wired to
        // onDismiss. Otherwise the invite card shows the description and the invite action.
        if (unlocked) {
            showInviteProgressCard(count, amount, onDismiss)
        } else {
            showInviteCard(count, amount, funDesc.value, onInvite, onDismiss)
        }
    }
}

@Composable
fun showGuideDialog(
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    // Starts from the same cached key as the invite dialog, then always asks the loader once on
    // entry.
    val modalText = remember {
        mutableStateOf(Preferences(context).getStringPref("funDesc_21", ""))
    }

    LaunchedEffect(Unit) {
        modalText.value = loadRedPacketFunDesc(context, "21")
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // The card takes 88% of the dialog width and is rounded by clipping before the surface
        // draws.
        Surface(
            modifier = Modifier
                .fillMaxWidth(0.88f)
                .clip(RoundedCornerShape(20.dp)),
            color = cardBackground,
            shadowElevation = 8.dp
        ) {
            Column(
                modifier = Modifier.padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The description is rendered as HTML, so its markup shows as styled text.
                showHtmlPage(modalText.value, Modifier.fillMaxWidth())
                Spacer(Modifier.height(16.dp))
                showPillButton(
                    "\u77E5\u9053\u4E86",
                    goldColor,
                    darkBrown,
                    onDismiss,
                    Modifier.fillMaxWidth()
                )
            }
        }
    }
}

@Composable
private fun showInviteProgressCard(
    count: Int,
    amount: String,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(18.dp)
    // The Surface is clipped to the shape, then bordered with that same shape, so the gold outline
    // follows the rounded corners.
    Surface(
        modifier = Modifier
            .fillMaxWidth(0.88f)
            .clip(shape)
            .border(1.5.dp, borderGold, shape),
        color = cardBackground,
        shadowElevation = 6.dp
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = count.toString(),
                color = darkBrown,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(16.dp))
            showPillButton(
                "\u77E5\u9053\u4E86",
                goldColor,
                darkBrown,
                onClick,
                Modifier.fillMaxWidth()
            )
        }
    }
}

@Composable
private fun showInviteCard(
    count: Int,
    amount: String,
    desc: String,
    onInvite: () -> Unit,
    onDismiss: () -> Unit
) {
    // The CTA pulses from 1.0 to 1.045 over 900 ms, then jumps back to 1.0 because of Restart
    // mode. Scaling in graphicsLayer leaves the layout size unchanged, so neighbors never shift.
    val transition = rememberInfiniteTransition(label = "inviteCtaPulse")
    val ctaScale = transition.animateFloat(
        initialValue = 1f,
        targetValue = 1.045f,
        animationSpec = infiniteRepeatable(
            tween(900, easing = FastOutSlowInEasing),
            RepeatMode.Restart
        ),
        label = "inviteCtaScale"
    )
    val shape = RoundedCornerShape(20.dp)
    Surface(
        modifier = Modifier
            .fillMaxWidth(0.88f)
            .clip(shape)
            .border(1.5.dp, borderGold, shape),
        color = cardBackground,
        shadowElevation = 8.dp
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = amount,
                color = darkBrown,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = count.toString(),
                color = grayText,
                fontSize = 13.sp
            )
            // A blank description drops both the spacer and the HTML view, so the card closes up
            // instead of leaving a gap.
            if (desc.isNotBlank()) {
                Spacer(Modifier.height(12.dp))
                showHtmlContent(desc, Modifier.fillMaxWidth())
            }
            Spacer(Modifier.height(20.dp))
            showPillButton(
                "\u9080\u8bf7\u597d\u53cb\u8bb0\u8d26\u9886\u5956\u52b1",
                goldColor,
                darkBrown,
                onInvite,
                Modifier
                    .fillMaxWidth()
                    .graphicsLayer {
                        scaleX = ctaScale.value
                        scaleY = ctaScale.value
                    }
            )
            Spacer(Modifier.height(8.dp))
            // The text is clickable before it is padded, so the 8 dp padding also counts as touch
            // area.
            Text(
                text = "\u7a0d\u540e\u518d\u8bf4",
                modifier = Modifier
                    .clickable(onClick = onDismiss)
                    .padding(8.dp),
                color = grayText,
                fontSize = 14.sp
            )
        }
    }
}

@Composable
private fun showPillButton(
    text: String,
    background: Color,
    textColor: Color,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // A 22 dp corner on a 44 dp height gives fully rounded capsule ends.
    val shape = RoundedCornerShape(22.dp)
    // The caller's modifier comes first, so a caller graphicsLayer, such as the CTA pulse, scales
    // the whole pill including its click area. The clip comes before the background and the
    // clickable, so both the fill and the ripple keep the rounded shape.
    Box(
        modifier = modifier
            .height(44.dp)
            .clip(shape)
            .background(background)
            .border(1.dp, Color.Black.copy(alpha = 0.08f), shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun showRedPacketCard(
    title: String,
    amount: String,
    secondaryText: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    modifier: Modifier
) {
    val message = "\u5956\u52b1\u9700\u624b\u52a8\u9886\u53d6\u540e\u5165\u8d26\uff0c\u73b0\u5728\u53bb\u4efb\u52a1\u4e2d\u5fc3\u9886\u53d6"
    val primaryText = "\u7acb\u5373\u9886\u53d6"
    // The caller's modifier is applied first, so the dialog's scale and alpha layer covers the
    // whole card.
    Surface(
        modifier = modifier
            .fillMaxWidth(0.86f)
            .clip(RoundedCornerShape(22.dp)),
        color = Color(0xFFB71C1C),
        shadowElevation = 10.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                color = Color(0xFFFFE082),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = amount,
                color = goldColor,
                fontSize = 44.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(10.dp))
            Text(
                text = message,
                color = Color.White.copy(alpha = 0.85f),
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(20.dp))
            showPillButton(primaryText, goldColor, darkBrown, onPrimaryClick, Modifier.fillMaxWidth())
            // A blank secondary text hides the second action entirely.
            if (secondaryText.isNotBlank()) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = secondaryText,
                    modifier = Modifier
                        .clickable(onClick = onSecondaryClick)
                        .padding(8.dp),
                    color = Color.White.copy(alpha = 0.7f),
                    fontSize = 14.sp
                )
            }
        }
    }
}

@Composable
private fun showHtmlContent(html: String, modifier: Modifier) {
    // The TextView is created once by factory. update runs again whenever html changes and
    // re-parses it in compact mode.
    AndroidView(
        factory = { context -> TextView(context) },
        modifier = modifier,
        update = { textView ->
            textView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    )
}

@Composable
private fun showHtmlPage(html: String, modifier: Modifier) {
    AndroidView(
        factory = { context -> TextView(context) },
        modifier = modifier,
        update = { textView ->
            textView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    )
}

@Composable
private fun showPacketAnimation(modifier: Modifier, visible: Boolean) {
    // Four looping values share one infinite transition. Each restarts from its initial value at
    // the end of its own period.
    val transition = rememberInfiniteTransition(label = "packetPulse")
    val glowAlpha = transition.animateFloat(
        initialValue = 0.42f,
        targetValue = 0.95f,
        animationSpec = infiniteRepeatable(tween(1100, easing = LinearEasing), RepeatMode.Restart),
        label = "glow"
    )
    val hintAlpha = transition.animateFloat(
        initialValue = 0.5f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(900, easing = LinearEasing), RepeatMode.Restart),
        label = "hint"
    )
    // The float offset is in dp, from -5 to 6 over 1600 ms, and is turned into vertical
    // translation below.
    val floatOffset = transition.animateFloat(
        initialValue = -5f,
        targetValue = 6f,
        animationSpec = infiniteRepeatable(tween(1600, easing = FastOutSlowInEasing), RepeatMode.Restart),
        label = "float"
    )
    val sparkleAlpha = transition.animateFloat(
        initialValue = 0.25f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(700, easing = LinearEasing), RepeatMode.Restart),
        label = "sparkle"
    )
    // Packet and glow sizes are used as dp values.
    val packetWidth = 214f
    val packetHeight = 292f
    val glowSize = 268f

    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Once visible is false (after opening), the header and hint texts drop out while the
        // packet still shrinks and fades.
        if (visible) {
            Text(
                text = "\u606d\u559C\u89E3\u9501\u7EA2\u5305\u5956\u52B1",
                color = Color(0xFFFFE082),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(6.dp))
            Text(
                text = "\u5b8c\u6210\u5e74\u5ea6\u8bb0\u8d26\u4efb\u52a1",
                color = Color(0xFFFFCC80),
                fontSize = 13.sp
            )
            Spacer(Modifier.height(14.dp))
        }
        Box(
            modifier = Modifier.graphicsLayer {
                // GraphicsLayerScope is a Density, so dp converts to pixels here. Bobbing stops
                // once the packet is no longer visible.
                translationY = if (visible) floatOffset.value.dp.toPx() else 0f
            },
            contentAlignment = Alignment.Center
        ) {
            // The glow, sparkles and packet are stacked centered in this Box, and the glow is
            // painted first, underneath.
            Box(
                Modifier
                    .size(glowSize.dp)
                    .graphicsLayer { alpha = glowAlpha.value }
                    .background(
                        Brush.radialGradient(
                            listOf(Color(0xFFFFE082), Color(0x66FF8A65), Color.Transparent)
                        ),
                        CircleShape
                    )
            )
            // The sparkle canvas is 268×340 dp, taller than the 292 dp packet, so the four
            // diamonds sit around and beyond it at fixed fractions of the canvas.
            Canvas(modifier = Modifier.size(glowSize.dp, 340.dp)) {
                val sparkleColor = Color(0xFFFFE082).copy(alpha = sparkleAlpha.value)
                drawDiamond(this, Offset(size.width * 0.12f, size.height * 0.18f), 10f, sparkleColor)
                drawDiamond(this, Offset(size.width * 0.88f, size.height * 0.26f), 8f, sparkleColor)
                drawDiamond(this, Offset(size.width * 0.18f, size.height * 0.78f), 7f, sparkleColor)
                drawDiamond(this, Offset(size.width * 0.84f, size.height * 0.72f), 9f, sparkleColor)
            }
            Box(
                modifier = Modifier.size(packetWidth.dp, packetHeight.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                Canvas(modifier = Modifier.fillMaxSize()) {
                    drawRoundRect(color = Color(0xFFD32F2F), cornerRadius = CornerRadius(24.dp.toPx()))
                    // The gold seal circle has a radius of 20% of the packet width and is centered
                    // at 40% of its height.
                    drawCircle(
                        color = goldColor,
                        radius = size.width * 0.2f,
                        center = Offset(size.width / 2f, size.height * 0.4f)
                    )
                }
                // “开”字落在封口圆心（高度 40% 处）
                Text(
                    text = "\u5f00",
                    modifier = Modifier.padding(top = (0.4f * packetHeight - 24).dp),
                    color = Color(0xFF8B1515),
                    fontSize = 34.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        if (visible) {
            Spacer(Modifier.height(18.dp))
            Text(
                text = "\u70b9\u51fb\u7ea2\u5305\u5f00\u542f",
                color = Color(0xFFFFE082).copy(alpha = hintAlpha.value),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

@Composable
private fun showConfetti(
    particles: List<BurstParticle>,
    progress: Float,
    modifier: Modifier
) {
    Canvas(modifier = modifier) {
        // Nothing is drawn before the burst starts, so the remembered particles stay hidden while
        // the packet is sealed.
        if (progress <= 0f) return@Canvas
        // Example: a 1000×2000 px canvas at progress 0.5 gives reach = 1000 × 0.55 × 0.5 = 275 px.
        // A particle with speed 1.0 then sits 275 px from center, at alpha 0.5.
        val reach = size.minDimension * 0.55f * progress
        // Alpha falls linearly to 0 as progress reaches 1, so every particle is invisible when the
        // burst ends.
        val fade = (1f - progress).coerceIn(0f, 1f)
        particles.forEach { particle ->
            val distance = reach * particle.speed
            val position = Offset(
                center.x + cos(particle.angle) * distance,
                center.y + sin(particle.angle) * distance
            )
            val color = particle.color.copy(alpha = fade)
            // Kind 0 is a dot of diameter size. Kind 1 is a diamond with half-diagonal size/2. Any
            // other kind is a size × size/2 strip.
            when (particle.kind) {
                0 -> drawCircle(color, radius = particle.size / 2f, center = position)
                1 -> drawDiamond(this, position, particle.size / 2f, color)
                else -> rotate(particle.spin * progress * 360f, position) {
                    drawRect(
                        color,
                        topLeft = Offset(position.x - particle.size / 2f, position.y - particle.size / 4f),
                        size = Size(particle.size, particle.size / 2f)
                    )
                }
            }
        }
    }
}

// 以 center 为中心画菱形，再叠一个小圆点作高光
private fun drawDiamond(
    drawScope: DrawScope,
    center: Offset,
    size: Float,
    color: Color
) {
    // size is the half-diagonal: each vertex lies size away from center, so size 10 gives a
    // diamond 20 px across.
    val path = Path().apply {
        moveTo(center.x, center.y - size)
        lineTo(center.x + size, center.y)
        lineTo(center.x, center.y + size)
        lineTo(center.x - size, center.y)
        close()
    }
    drawScope.drawPath(path, color)
    // The highlight dot reuses the color at 90% of its alpha, with radius 0.28 × size (2.8 px for
    // size 10). It therefore fades along with the diamond when the color's alpha drops.
    drawScope.drawCircle(color.copy(alpha = color.alpha * 0.9f), radius = size * 0.28f, center = center)
}

/**
 * 生成邀请海报（标题、二维码、副标题），返回 PNG 的 Base64 字符串；链接为空或出错时返回 null。
 */
fun createSharePoster(shareUrl: String): String? {
    val subtitle = "邀请好友记账领奖励"
    // A blank link returns null before any bitmap work.
    if (shareUrl.isBlank()) return null
    return try {
        // Any failure from here on, including QR creation, ends in the catch and returns null.
        val qrBitmap = QrCodeHelper.create(640, shareUrl)
        val w = 750; val h = 1100
        // The poster is a fixed 750×1100 ARGB bitmap filled white, so the PNG has no transparent
        // areas.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        canvas.drawColor(android.graphics.Color.WHITE)
        val title = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = android.graphics.Color.parseColor("#B71C1C")
            textSize = 48f; textAlign = Paint.Align.CENTER; isFakeBoldText = true
        }
        // With center alignment, x = 375 is the horizontal middle. y = 120 is the text baseline,
        // not its top.
        canvas.drawText("邀请好友记账领红包", w / 2f, 120f, title)
        // The QR is centered horizontally with its top at y = 200. For a bitmap 640 px wide, its
        // left edge lands at x = 55.
        canvas.drawBitmap(qrBitmap, (w - qrBitmap.width) / 2f, 200f, null)
        val sub = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = android.graphics.Color.parseColor("#666666")
            textSize = 32f; textAlign = Paint.Align.CENTER
        }
        // The subtitle baseline sits 80 px below the QR bottom. For a 640 px tall QR, that is y =
        // 920.
        canvas.drawText(if (subtitle.isBlank()) "扫码加入，好友达标你也能领奖励" else subtitle, w / 2f, 200f + qrBitmap.height + 80f, sub)
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        // NO_WRAP yields one unbroken Base64 line with no newline characters.
        Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
    } catch (e: Exception) {
        null
    }
}
