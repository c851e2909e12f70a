/*
 * Maps one input value to a result, choosing the behaviour by the integer kind fixed at
 * construction, so one class can stand in for many unrelated one-argument lambdas. Some kinds read
 * an identifier from a data item. Some build a TextView with tappable links for a given Context.
 * Some adjust navigation back-stack options, some paint onto a Compose DrawScope, and some only
 * check the argument's type and return Unit. Each branch casts p1 to the type it expects, so a
 * wrong argument raises ClassCastException. Kinds outside 0 to 28 return Unit without touching the
 * argument.
 */
package app.ui2

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.widget.TextView
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.share.ui.ShareMediaCertRow
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.RedPacketYearItem
import com.valnoto.monkeyai.data.remote.ReimburseBillItem
import com.valnoto.monkeyai.data.remote.ShareMediaMyTask
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * kind is read on every invoke and never changes, so an instance behaves the same way on every
 * call.
 */
class ContentFactory(
    val kind: Int
) : Function1<Any, Any> {
    /**
     * The result is typed Any because it differs by kind: a field value, a TextView, Boolean true
     * or Unit. Callers must cast the result to what their kind produces.
     */
    override fun invoke(p1: Any): Any {
        when (kind) {
            // Kinds 28, 25, 23, 22, 13 and 3 only cast p1 and return Unit, so they do nothing but
            // fail fast with ClassCastException when given the wrong type.
            28 -> {
                p1 as String
                return Unit
            }
            // Kinds 27, 26, 24, 9, 4 and 0 return one field of the cast item. Kind 27 reads it
            // through the nested task, and kind 24 reads it through the item's platform.
            27 -> {
                val it = p1 as ShareMediaTaskItem
                return it.task.id
            }
            26 -> {
                val item = p1 as ShareMediaMyTask
                return item.claimId
            }
            25 -> {
                p1 as Int
                return Unit
            }
            24 -> {
                val item = p1 as ShareMediaCertRow
                val chosen = item.platform
                return chosen.code
            }
            23 -> {
                p1 as String
                return Unit
            }
            22 -> {
                p1 as String
                return Unit
            }
            // Ignores p1 entirely and casts nothing, so any non-null value is accepted.
            21 -> {
                return Unit
            }
            // Kinds 20, 19, 18, 2 and 1 build a plain TextView whose LinkMovementMethod lets link
            // spans in its text be tapped. A new view is created on every call.
            20 -> {
                val ctx = p1 as Context
                return TextView(ctx).apply {
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
            19 -> {
                val ctx = p1 as Context
                return TextView(ctx).apply {
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
            18 -> {
                val ctx = p1 as Context
                return TextView(ctx).apply {
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
            // Kinds 17 and 16 return true whatever p1 is, without casting it.
            17 -> {
                return true
            }
            16 -> {
                return true
            }
            // Makes the enclosing popUpTo remove its target destination as well as everything
            // above it.
            15 -> {
                val it = p1 as PopUpToBuilder
                it.inclusive = true
                return  Unit
            }
            // Pops the back stack up to and including the destination with id 0 before navigating.
            14 -> {
                val apply = p1 as NavOptionsBuilder
                apply.popUpTo(0) {
                    inclusive = true
                }
                return  Unit
            }
            13 -> {
                p1 as Boolean
                return  Unit
            }
            // The corner radius is 68.5dp converted with the scope's density, for example 137px at
            // density 2. The white rounded rectangle fills the whole draw area because no offset
            // or size is passed.
            12 -> {
                val scope = p1 as DrawScope
                val radius = with(scope) { 68.5.dp.toPx() }
                scope.drawRoundRect(
                    color = ComposeColor.White,
                    cornerRadius = CornerRadius(radius, radius),
                )
                return  Unit
            }
            // Same as kind 15: sets inclusive on whichever popUpTo builder invokes it.
            11 -> {
                val it = p1  as PopUpToBuilder
                it.inclusive = true
                return  Unit
            }
            // Pops back to the "selectAssetsLabel" route inclusively, so that entry is removed too
            // if it is on the back stack.
            10 -> {
                val apply = p1 as NavOptionsBuilder
                apply.popUpTo("selectAssetsLabel") {
                    inclusive = true
                }
                return  Unit
            }
            9 -> {
                val item = p1 as ReimburseBillItem
                return item.id
            }
            // Secondary-text style: a colour parsed from a hex string, 13sp text (the textSize
            // setter takes sp), line height 1.2 times normal, and a vertical scrollbar enabled.
            8 -> {
                val ctx = p1 as Context
                return TextView(ctx).apply {
                    movementMethod = LinkMovementMethod.getInstance()
                    setTextColor(android.graphics.Color.parseColor("#666666"))
                    textSize = 13f
                    setLineSpacing(0f, 1.2f)
                    isVerticalScrollBarEnabled = true
                }
            }
            // 14sp text in accentGreen, converted to an ARGB int for the platform view, with 1.3x
            // line spacing. Font padding and view padding are both removed so the text box hugs
            // the glyphs, and the scrollbar is turned off.
            7 -> {
                val ctx = p1 as Context
                return TextView(ctx).apply {
                    movementMethod = LinkMovementMethod.getInstance()
                    setTextColor(accentGreen.toArgb())
                    textSize = 14f
                    setLineSpacing(0f, 1.3f)
                    includeFontPadding = false
                    setPadding(0, 0, 0, 0)
                    isVerticalScrollBarEnabled = false
                }
            }
            // Horizontally centred 18sp text with 1.2x spacing and no font or view padding. No
            // colour is set, so the TextView's default applies.
            6 -> {
                val ctx = p1 as Context
                return TextView(ctx).apply {
                    movementMethod = LinkMovementMethod.getInstance()
                    gravity = Gravity.CENTER_HORIZONTAL
                    textSize = 18f
                    setLineSpacing(0f, 1.2f)
                    includeFontPadding = false
                    setPadding(0, 0, 0, 0)
                }
            }
            // Paints an envelope in layers, each later call drawn over the earlier ones. The order
            // is: shadow, gradient body, gloss, two borders, top flap, ornament curve, two
            // diamonds, a character, a gold bar, then a coin. Most sizes scale with width w or
            // height h. For w = 200 and h = 300, the corner radius r is 22, the flap dips to y =
            // 120 at x = 100, and a coin of radius 35 is centred there.
            5 -> {
                val scope = p1 as DrawScope
                val w = scope.size.width
                val h = scope.size.height
                val r = w * 0.11f
                // A platform Paint is needed because the character is later drawn with the native
                // Canvas.drawText, which takes a Paint rather than a Compose brush.
                val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
                val gold = ComposeColor(0xFFFFD54F)
                val goldSoft = ComposeColor(0xFFFFF8E1)
                // 外层阴影
                scope.drawRoundRect(
                    color = ComposeColor(0xFF2A0000).copy(alpha = 0.32f),
                    topLeft = Offset(w * 0.05f, h * 0.045f),
                    size = Size(w * 0.92f, h * 0.94f),
                    cornerRadius = CornerRadius(r * 1.15f, r * 1.15f),
                )
                // 主体（圆角封套）
                scope.drawRoundRect(
                    brush = Brush.verticalGradient(
                        listOf(
                            ComposeColor(0xFFFF6B5A),
                            ComposeColor(0xFFE53935),
                            ComposeColor(0xFFC62828),
                            ComposeColor(0xFF8E121C),
                        ),
                    ),
                    size = Size(w, h),
                    cornerRadius = CornerRadius(r, r),
                )
                // 光泽
                scope.drawRoundRect(
                    brush = Brush.linearGradient(
                        listOf(
                            ComposeColor.White.copy(alpha = 0.20f),
                            ComposeColor.Transparent,
                            ComposeColor.Black.copy(alpha = 0.12f),
                        ),
                    ),
                    size = Size(w, h),
                    cornerRadius = CornerRadius(r, r),
                )
                // 金色描边
                scope.drawRoundRect(
                    color = gold.copy(alpha = 0.95f),
                    topLeft = Offset(w * 0.038f, w * 0.038f),
                    size = Size(w - w * 0.076f, h - w * 0.076f),
                    cornerRadius = CornerRadius(r * 0.82f, r * 0.82f),
                    style = Stroke(width = w * 0.016f),
                )
                // The inner border sits 6px further in on each side than the outer border, so each
                // dimension shrinks by 12. These fixed pixel values do not scale. For w = 200, the
                // outer border is inset 7.6 and the inner one 13.6.
                scope.drawRoundRect(
                    color = goldSoft.copy(alpha = 0.40f),
                    topLeft = Offset(w * 0.038f + 6f, w * 0.038f + 6f),
                    size = Size(w - w * 0.076f - 12f, h - w * 0.076f - 12f),
                    cornerRadius = CornerRadius(r * 0.7f, r * 0.7f),
                    style = Stroke(width = 1.8f),
                )
                // 封口（封套开口意象）
                val sealPath = Path().apply {
                    // The flap's top follows the body's rounded corners: each quadratic curve uses
                    // the corner point as its control, with radius r. It then runs down both sides
                    // to 17% of the height and meets in a curved V at (w/2, 0.40h).
                    moveTo(0f, r)
                    quadraticTo(0f, 0f, r, 0f)
                    lineTo(w - r, 0f)
                    quadraticTo(w, 0f, w, r)
                    lineTo(w, h * 0.17f)
                    quadraticTo(w * 0.78f, h * 0.29f, w * 0.5f, h * 0.40f)
                    quadraticTo(w * 0.22f, h * 0.29f, 0f, h * 0.17f)
                    close()
                }
                // The gradient ends at 0.4h, the flap's lowest point, so the full colour range
                // spans the flap rather than the whole height.
                scope.drawPath(
                    sealPath,
                    Brush.verticalGradient(
                        listOf(
                            ComposeColor(0xFFFF8A80),
                            ComposeColor(0xFFD32F2F),
                            ComposeColor(0xFFB71C1C),
                        ),
                        endY = h * 0.4f,
                    ),
                )
                // 金色装饰线
                val ornaPath = Path().apply {
                    // The ornament runs inside the flap's lower edge, from 9% to 91% of the width.
                    // It meets at the same centre point (w/2, 0.40h), which the coin later covers.
                    moveTo(w * 0.09f, h * 0.155f)
                    quadraticTo(w * 0.28f, h * 0.275f, w * 0.5f, h * 0.40f)
                    quadraticTo(w * 0.72f, h * 0.275f, w * 0.91f, h * 0.155f)
                }
                // The ornament is stroked twice with the same path: a wide gold stroke, then a
                // thinner pale one on top, giving a highlighted line. Round caps soften the two
                // open ends.
                scope.drawPath(ornaPath, gold, style = Stroke(width = w * 0.018f, cap = androidx.compose.ui.graphics.StrokeCap.Round))
                scope.drawPath(ornaPath, goldSoft.copy(alpha = 0.55f), style = Stroke(width = w * 0.006f, cap = androidx.compose.ui.graphics.StrokeCap.Round))
                // 角钻
                drawDiamond(scope, Offset(w * 0.18f, h * 0.115f), w * 0.032f, gold)
                // Mirrors the first diamond about the vertical centre line (0.18w and 0.82w), with
                // the same size, w * 0.032.
                drawDiamond(scope, Offset(w * 0.82f, h * 0.115f), w * 0.032f, gold)
                // 福字
                paint.color = gold.copy(alpha = 0.92f).toArgb()
                // The text size scales with width, for example 40px at w = 200. Centre alignment
                // makes the x passed to drawText the middle of the glyph rather than its left
                // edge.
                paint.textSize = w * 0.20f
                paint.textAlign = android.graphics.Paint.Align.CENTER
                paint.isFakeBoldText = true
                // The shadow blurs by 10px and is offset 3px downward. Its colour is converted to
                // an ARGB int because the platform Paint takes an int.
                paint.setShadowLayer(10f, 0f, 3f, ComposeColor(0x66000000).toArgb())
                // The y argument is the text baseline, placed at 78% of the height, below the
                // coin.
                scope.drawContext.canvas.nativeCanvas.drawText("福", w * 0.5f, h * 0.78f, paint)
                // 金线
                scope.drawRoundRect(
                    brush = Brush.linearGradient(
                        listOf(ComposeColor.Transparent, gold, goldSoft, gold, ComposeColor.Transparent),
                    ),
                    topLeft = Offset(w * 0.22f, h * 0.855f),
                    size = Size(w * 0.56f, 3.6f),
                    cornerRadius = CornerRadius(2f, 2f),
                )
                // 中央金币
                val coinCx = w * 0.5f
                // The coin is centred on the flap's lowest point, (w/2, 0.4h), so it covers the
                // place where the flap and ornament curves meet.
                val coinCy = h * 0.4f
                val coinR = w * 0.175f
                // Two halo circles, 18px and 8px larger in radius than the coin, are drawn before
                // the coin so only their rims stay visible around it.
                scope.drawCircle(
                    color = ComposeColor(0x55FFD54F),
                    radius = coinR + 18f,
                    center = Offset(coinCx, coinCy),
                )
                scope.drawCircle(
                    color = goldSoft,
                    radius = coinR + 8f,
                    center = Offset(coinCx, coinCy),
                )
                // The gradient centre sits above and left of the coin centre, so the lightest
                // colour appears toward the top left. The gradient radius equals the coin's
                // radius.
                val coinBrush = Brush.radialGradient(
                    listOf(
                        ComposeColor(0xFFFFFDE7),
                        ComposeColor(0xFFFFE082),
                        ComposeColor(0xFFFFB300),
                    ),
                    center = Offset(coinCx - coinR * 0.22f, coinCy - coinR * 0.26f),
                    radius = coinR,
                )
                scope.drawCircle(
                    brush = coinBrush,
                    radius = coinR,
                    center = Offset(coinCx, coinCy),
                )
                // A dark rim stroke exactly at the coin's edge, followed by a thinner pale ring at
                // 78% of the radius.
                scope.drawCircle(
                    color = ComposeColor(0xFFB8860B),
                    radius = coinR,
                    center = Offset(coinCx, coinCy),
                    style = Stroke(width = 3.6f),
                )
                scope.drawCircle(
                    color = goldSoft.copy(alpha = 0.75f),
                    radius = coinR * 0.78f,
                    center = Offset(coinCx, coinCy),
                    style = Stroke(width = 2.4f),
                )
                // 高光
                scope.drawOval(
                    color = ComposeColor.White.copy(alpha = 0.38f),
                    topLeft = Offset(coinCx - coinR * 0.48f, coinCy - coinR * 0.58f),
                    size = Size(coinR * 0.72f, coinR * 0.36f),
                )
                return  Unit
            }
            4 -> {
                val item = p1 as RedPacketYearItem
                return item.year
            }
            3 -> {
                p1 as String
                return Unit
            }
            2 -> {
                val ctx = p1 as Context
                return TextView(ctx).apply {
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
            1 -> {
                val ctx = p1 as Context
                return TextView(ctx).apply {
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
            0 -> {
                val it = p1 as BookLabel
                return it.id
            }
        }
        
        // Reached only when kind matches no branch, since every branch above returns on its own.
        return Unit
    }
}
