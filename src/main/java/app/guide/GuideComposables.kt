/*
 * Draws a first-run guide overlay: the screen is dimmed, a rounded hole is cut around one target
 * rectangle, a bouncing finger image is shown below it, and a message card has skip and confirm
 * buttons. GuideOverlay fades the layer in and out, and GuideOverlayContent stacks a Canvas, a
 * click box, FingerHint and GuideCard inside one full-size Box. All of these read
 * GuideTarget.bounds as pixel coordinates relative to the root layout and convert dp values with
 * the current Density. GuideTargetContainer measures a wrapped composable's root bounds each time
 * it is positioned.
 */
package app.guide

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import kotlin.ranges.coerceIn

/**
 * 手指指示动画
 */
@Composable
fun FingerHint(
    target: GuideTarget,
    density: Density
) {
    // One infinite transition drives the bounce: offsetY runs from -10 to 10 over 800 ms, then
    // Restart jumps it back to -10 instead of reversing.
    val infiniteTransition = rememberInfiniteTransition(label = "finger_animation")
    val offsetY by infiniteTransition.animateFloat(
        initialValue = -10f,
        targetValue = 10f,
        animationSpec = infiniteRepeatable(
            animation = tween(800),
            repeatMode = RepeatMode.Restart
        ),
        label = "finger_bounce"
    )
    
    // 手指位置（目标下方中间附近）
    val fingerX = target.bounds.center.x - with(density) { 24.dp.toPx() }
    // Subtracting 24dp, half of the 48dp image size, centres the finger horizontally on the
    // target; the top edge sits 12dp below the target, and the bounce then moves it up to 10dp
    // higher or lower.
    val fingerY = target.bounds.bottom + with(density) { 12.dp.toPx() }
    
    // 手指图标
    Image(
        painter = painterResource(id = 2131230996),
        contentDescription = "点击这里",
        modifier = Modifier
            .offset { IntOffset(fingerX.toInt(), (fingerY + with(density) { offsetY.dp.toPx() }).toInt()) }
            .size(48.dp),
        contentScale = ContentScale.Fit
    )
}

/**
 * Shows the guide whenever target is non-null and fades it out when target becomes null;
 * onTargetClick and onSkip are passed straight through to the content.
 */
@Composable
fun GuideOverlay(
    target: GuideTarget?,
    onTargetClick: () -> Unit,
    onSkip: () -> Unit,
    modifier: Modifier
) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // The screen size is converted from dp to pixels so it matches the pixel bounds; for example,
    // 360dp at density 3 gives 1080px.
    val screenWidth = with(density) { configuration.screenWidthDp.dp.toPx() }
    val screenHeight = with(density) { configuration.screenHeightDp.dp.toPx() }
    // This state is written during composition, so it always holds the most recent non-null
    // target, and the fade-out can still draw something after target turns null.
    var lastTarget by remember { mutableStateOf(target) }
    if (target != null) lastTarget = target
    
    // zIndex 1000 lifts the overlay above its siblings in the parent layout so the dim layer
    // covers them.
    AnimatedVisibility(
        visible = target != null,
        enter = fadeIn(),
        exit = fadeOut(),
        modifier = modifier.zIndex(1000f)
    ) {
        // The content keeps the last non-null target so it stays visible during the exit fade.
        (target ?: lastTarget)?.let { t ->
            GuideOverlayContent(
                target = t,
                screenWidth = screenWidth,
                screenHeight = screenHeight,
                density = density,
                onTargetClick = onTargetClick,
                onSkip = onSkip
            )
        }
    }
}

@Composable
private fun GuideOverlayContent(
    target: GuideTarget,
    screenWidth: Float,
    screenHeight: Float,
    density: Density,
    onTargetClick: () -> Unit,
    onSkip: () -> Unit
) {
    // The 8dp padding grows the hole beyond the target on every side; the click box below uses the
    // same amount so the two match.
    val padding = with(density) { 8.dp.toPx() }
    val cornerRadius = with(density) { target.cornerRadius.dp.toPx() }
    
    Box(modifier = Modifier.fillMaxSize()) {
        // Worked example at density 2 with bounds (100, 200, 300, 260): padding is 16px, so the
        // hole spans (84, 184) to (316, 276).
        val holeRect = RoundRect(
            left = target.bounds.left - padding,
            top = target.bounds.top - padding,
            right = target.bounds.right + padding,
            bottom = target.bounds.bottom + padding,
            cornerRadius = CornerRadius(cornerRadius)
        )
        
        // The offscreen compositing strategy gives the Canvas its own layer, so BlendMode.Clear
        // erases only the dim pixels drawn here and the content underneath shows through the hole.
        androidx.compose.foundation.Canvas(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
        ) {
            // 绘制半透明黑色背景
            drawRect(color = Color.Black.copy(alpha = 0.7f))
            
            // 清除目标区域
            drawRoundRect(
                color = Color.Transparent,
                topLeft = Offset(holeRect.left, holeRect.top),
                size = Size(holeRect.width, holeRect.height),
                cornerRadius = CornerRadius(cornerRadius),
                blendMode = BlendMode.Clear
            )
            
            // 绘制目标边框
            drawRoundRect(
                color = Color.White,
                topLeft = Offset(holeRect.left, holeRect.top),
                size = Size(holeRect.width, holeRect.height),
                cornerRadius = CornerRadius(cornerRadius),
                style = Stroke(width = 2.dp.toPx())
            )
        }
        
        // 目标点击区域（透明，用于捕获点击）
        Box(
            modifier = Modifier
                .offset {
                    // The click box covers the hole's bounding rectangle, including its rounded
                    // corners, and its size is converted back to dp because size takes Dp.
                    IntOffset(
                        (target.bounds.left - padding).toInt(),
                        (target.bounds.top - padding).toInt()
                    )
                }
                .size(
                    width = with(density) { (target.bounds.width + padding * 2).toDp() },
                    height = with(density) { (target.bounds.height + padding * 2).toDp() }
                )
                .clickable { onTargetClick() }
        )
        
        // Children of the Box stack in order, so the finger and the card are drawn above both the
        // dim layer and the click box.
        FingerHint(target = target, density = density)
        
        // 引导文字卡片
        GuideCard(
            target = target,
            screenWidth = screenWidth,
            screenHeight = screenHeight,
            onSkip = onSkip,
            onNext = onTargetClick
        )
    }
}

/**
 * 包裹引导目标，记录其在根布局中的位置
 */
@Composable
fun GuideTargetContainer(
    step: GuideStep,
    cornerRadius: Float,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    var bounds by remember { mutableStateOf(Rect.Zero) }
    // remember keeps a single lambda instance, so the modifier receives the same callback on every
    // recomposition.
    val onPositioned: (LayoutCoordinates) -> Unit = remember {
        { coordinates -> bounds = coordinates.boundsInRoot() }
    }
    
    // onGloballyPositioned runs after layout and again whenever the wrapped content moves, and
    // each call replaces bounds with its current rectangle in root pixels.
    Box(modifier = modifier.onGloballyPositioned(onPositioned)) {
        content()
    }
}

@Composable
fun GuideCard(
    target: GuideTarget,
    screenWidth: Float,
    screenHeight: Float,
    onSkip: () -> Unit,
    onNext: () -> Unit
) {
    val density = LocalDensity.current
    val cardWidth = with(density) { 280.dp.toPx() }
    // cardHeight is used only to choose the vertical placement; the card Box sets no height and
    // sizes itself to its content.
    val cardHeight = with(density) { 160.dp.toPx() }
    val margin = with(density) { 16.dp.toPx() }
    
    // This centres the card on the target, then clamps it to keep a 16dp margin on both sides. At
    // density 2 a target centred at x=300 gives 300 - 280 = 20, which is clamped to 32. On screens
    // narrower than 312dp the card keeps the left margin.
    val cardX = (target.bounds.left + target.bounds.width / 2 - cardWidth / 2)
        .coerceIn(margin, (screenWidth - cardWidth - margin).coerceAtLeast(margin))
    
    // 确保不遮挡目标
    val bottomSpace = screenHeight - target.bounds.bottom
    // The card goes below the target only when the space below is more than its height plus 80dp.
    // At density 2 with screen height 1600: a bottom of 1000 leaves 600 > 480, so the card is
    // placed at y = 1120. A bottom of 1200 leaves only 400, so the card goes above the target at
    // top - 320 - 32.
    val cardY = if (bottomSpace > cardHeight + with(density) { 80.dp.toPx() }) {
        target.bounds.bottom + with(density) { 60.dp.toPx() }
    } else {
        target.bounds.top - cardHeight - with(density) { 16.dp.toPx() }
    }
    
    Box(
        modifier = Modifier
            .offset {
                // The offset is applied in the layout phase, and fractional pixels are truncated
                // by toInt.
                IntOffset(cardX.toInt(), cardY.toInt())
            }
            .width(with(density) { cardWidth.toDp() })
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(20.dp)
    ) {
        // The message text and the button row are stacked and centred within the card's 280dp
        // width minus its 20dp padding.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = target.message,
                color = Color(0xFF333333),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
            
            Spacer(Modifier.height(16.dp))
            
            // SpaceBetween pushes the skip button to the left edge and the confirm pill to the
            // right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(onClick = onSkip) {
                    Text(text = "跳过")
                }
                
                // clickable comes before padding, so the whole padded pill responds to taps; it
                // calls onNext, which GuideOverlayContent wires to the same callback as tapping
                // the target.
                Box(
                    modifier = Modifier
                        .background(Color(0xFFFFDE5F), RoundedCornerShape(20.dp))
                        .clickable { onNext() }
                        .padding(horizontal = 24.dp, vertical = 10.dp)
                ) {
                    Text(
                        text = "我知道了",
                        color = Color(0xFF333333),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}
