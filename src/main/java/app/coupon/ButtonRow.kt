/*
 * Renders shared Compose pieces for a membership pricing screen: price rows, a price-restore
 * countdown, a trial-member notice, action buttons, a top bar, an HTML pane, and card or page
 * backgrounds. Each composable reads LocalAppSkin.current on its own and picks either the fixed
 * cartoon colours declared below or the MaterialTheme colour scheme, depending on whether the skin
 * id equals "cartoon". Every caller must therefore sit inside a composition that provides that
 * local. buildThemeColors collects the same per-skin choices into one MemberColors value. The
 * functions keep no state of their own except the remembered scroll state in showHtmlContent; they
 * only turn arguments into UI.
 */
package app.coupon

import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui3.MemberPurchaseUtils
import com.valnoto.monkeyai.data.remote.MemberInfoData
import app.data.state.LocalAppSkin

/**
 * Fixed palette for the cartoon skin. savedAmountColor, highlightBackgroundColor and
 * highlightTextColor are also used when another skin is active.
 */
val promoTextColor = Color(0xFF4C200E)
val cartoonPriceColor = Color(0xFFED4A02)
val cartoonSavedColor = Color(0xFF76A849)
val cartoonHighlightColor = Color(0xFFFF8F29)
private val cartoonAccentColor = Color(0xFFEB803E)
val cartoonButtonColor = Color(0xFFEF722D)
val cartoonBorderColor = Color(0xFF5D2504)
val savedAmountColor = Color(0xFF4CAF50)
val highlightBackgroundColor = Color(0xFFFDF7E2)
val highlightTextColor = Color(0xFF886C37)
val cartoonPageBackgroundColor = Color(0xFFFEFAE9)

@Composable
internal fun showExpireCountdown(
    remainingSeconds: Long,
    expireTime: String,
    modifier: Modifier = Modifier
) {
    // Nothing is drawn when there is no positive countdown and no expire text to fall back on.
    if (remainingSeconds <= 0 && expireTime.isBlank()) return
    val text = when {
        remainingSeconds > 0 -> {
            // The hours are not wrapped into days, so 90000 seconds shows as 25:00:00. A value of
            // 3725 shows as 01:02:05.
            val hours = remainingSeconds / 3600
            val minutes = remainingSeconds % 3600 / 60
            val seconds = remainingSeconds % 60
            val timeText = "%02d:%02d:%02d".format(hours, minutes, seconds)
            "您将在" + timeText + "后恢复原价"
        }
        // This branch is reached only when the countdown is not positive. substringAfter returns
        // the whole string when there is no space. ifBlank covers a value that ends with a space,
        // where the part after the space is empty.
        expireTime.isNotBlank() -> {
            // Show only the time part of "date time" when present
            val timePart = expireTime.substringAfter(" ")
            "您将在" + timePart.ifBlank { expireTime } + "后恢复原价"
        }
        else -> return
    }
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        color = Color(0xFF828282),
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    )
}

@Composable
internal fun showActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showIcon: Boolean = true,
    fullWidth: Boolean = true,
    iconSize: Dp = 40.dp
) {
    // The corner radius comes from the skin's extra settings unless the cartoon skin forces 24dp.
    val theme = LocalAppSkin.current
    val isCartoon = theme.id == "cartoon"
    val containerColor = if (isCartoon) cartoonButtonColor else MaterialTheme.colorScheme.primary
    val cornerRadius = if (isCartoon) 24.dp else theme.extra.buttonCornerRadius.dp
    // clip comes before background so the fill follows the rounded shape. A disabled button keeps
    // its colour at 40% alpha, and clickable ignores taps while it is disabled.
    Box(
        modifier = modifier
            .then(if (fullWidth) Modifier.fillMaxWidth() else Modifier)
            .height(48.dp)
            .clip(RoundedCornerShape(cornerRadius))
            .background(if (!enabled) containerColor.copy(alpha = 0.4f) else containerColor)
            .then(
                if (isCartoon) Modifier.border(2.dp, cartoonBorderColor, RoundedCornerShape(cornerRadius))
                else Modifier
            )
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When showIcon is true, the same image sits on both sides of the label, each at
            // iconSize height with an 8dp gap.
            if (showIcon) {
                Image(
                    painter = painterResource(2131230997),
                    contentDescription = null,
                    modifier = Modifier.height(iconSize),
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            Text(
                text = text,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            if (showIcon) {
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = painterResource(2131230997),
                    contentDescription = null,
                    modifier = Modifier.height(iconSize),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

@Composable
internal fun showHtmlContent(
    html: String,
    fallback: String,
    maxHeight: Int,
    modifier: Modifier = Modifier
) {
    val scrollState = rememberScrollState()
    // A blank html string falls back to fallback, so the WebView never loads an empty page when a
    // fallback is given.
    val displayHtml = if (html.isBlank()) fallback else html
    // factory creates the WebView once. update loads displayHtml as an inline text/html document
    // with a null base URL, so the content has no origin to resolve relative links against.
    AndroidView(
        factory = { context -> WebView(context) },
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = maxHeight.dp)
            .verticalScroll(scrollState),
        update = { webView ->
            webView.loadDataWithBaseURL(null, displayHtml, "text/html", "utf-8", null)
        }
    )
}

@Composable
internal fun showThemedContainer(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    // The background layers use matchParentSize, so they take the size that content gives the Box
    // and never enlarge it. content() is composed last, so it draws on top.
    Box(modifier = modifier) {
        if (isCartoon) {
            Image(
                painter = painterResource(2131230970),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(MaterialTheme.colorScheme.background)
            )
        }
        content()
    }
}

/**
 * Gathers the per-skin colours in one place so screens can read them without checking the skin
 * themselves.
 */
@Composable
internal fun buildThemeColors(): MemberColors {
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    val pageBackgroundColor = if (isCartoon) cartoonPageBackgroundColor else MaterialTheme.colorScheme.background
    val cardBackgroundColor = if (isCartoon) Color.White else MaterialTheme.colorScheme.surface
    val primaryTextColor = if (isCartoon) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onBackground
    val secondaryTextColor = if (isCartoon) Color(0xFF828282) else MaterialTheme.colorScheme.secondary
    val primaryColor = if (isCartoon) cartoonHighlightColor else MaterialTheme.colorScheme.primary
    val savedColor = if (isCartoon) Color(0xFF92CD5E) else savedAmountColor
    // The arguments are positional, so their order here must match the MemberColors constructor
    // parameters. The two highlight colours are the same for every skin.
    return MemberColors(

        isCartoon,
        pageBackgroundColor,
        cardBackgroundColor,
        primaryTextColor,
        secondaryTextColor,
        primaryColor,
        savedColor,
        highlightBackgroundColor,
        highlightTextColor
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun showTopBar(
    title: String,
    onBack: () -> Unit,
    showHelp: Boolean = false,
    onHelpClick: (() -> Unit)? = null,
    showMenu: Boolean = false,
    onMenuClick: (() -> Unit)? = null,
    actionText: String? = null,
    onActionClick: (() -> Unit)? = null,
    transparent: Boolean = false
) {
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    // The cartoon skin always gets a transparent bar, whatever transparent is, so the themed
    // background shows through.
    val useTransparent = transparent || isCartoon
    TopAppBar(
        title = {
            Text(
                text = title,
                color = if (isCartoon) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold
            )
        },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = null,
                    tint = if (isCartoon) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onSurface
                )
            }
        },
        actions = {
            if (showHelp && onHelpClick != null) {
                IconButton(onClick = onHelpClick) {
                    Icon(imageVector = Icons.Filled.Info, contentDescription = null)
                }
            }
            if (showMenu && onMenuClick != null) {
                IconButton(onClick = onMenuClick) {
                    Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
                }
            }
            if (actionText != null && onActionClick != null) {
                TextButton(onClick = onActionClick) {
                    Text(text = actionText)
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (useTransparent) Color.Transparent else MaterialTheme.colorScheme.surface
        )
    )
}

@Composable
internal fun showPriceRow(
    originalPrice: String,
    displayPrice: String,
    hasDiscount: Boolean,
    promoLabel: String,
    modifier: Modifier = Modifier,
    showSavedAmount: Boolean,
    centered: Boolean = false
) {
    val savedAmount = "288"
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    val highlightColor = if (isCartoon) cartoonPriceColor else MaterialTheme.colorScheme.primary
    val secondaryColor = if (isCartoon) cartoonSavedColor else savedAmountColor
    // centered has to drive both textAlign for the full-width Texts and the Row's arrangement;
    // with only one of them the price line and the labels would not line up.
    val textAlign = if (centered) TextAlign.Center else TextAlign.Start
    val showSavedText = (showSavedAmount || hasDiscount) && savedAmount != "0"
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = if (centered) Alignment.CenterHorizontally else Alignment.Start
    ) {
        // The original price is struck through and gets the yuan suffix, the same as the display
        // price below.
        Text(
            text = "原价：" + originalPrice + "元",
            modifier = Modifier.fillMaxWidth(),
            color = if (isCartoon) Color(0xFF828282) else MaterialTheme.colorScheme.secondary,
            fontSize = 13.sp,
            textDecoration = TextDecoration.LineThrough,
            textAlign = textAlign
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = promoLabel,
            modifier = Modifier.fillMaxWidth(),
            color = if (isCartoon) promoTextColor else MaterialTheme.colorScheme.onBackground,
            fontSize = 14.sp,
            fontWeight = if (isCartoon) FontWeight.Bold else FontWeight.Normal,
            textAlign = textAlign
        )
        Spacer(modifier = Modifier.height(6.dp))
        // Bottom alignment together with the 6dp bottom padding on the smaller note places it near
        // the baseline of the large price, not at the bottom of its line box.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (centered) Arrangement.Center else Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = displayPrice + "元",
                color = highlightColor,
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold
            )
            if (showSavedText) {
                Text(
                    text = "（节省" + savedAmount + "元）",
                    modifier = Modifier.padding(start = 4.dp, bottom = 6.dp),
                    color = secondaryColor,
                    fontSize = 13.sp
                )
            }
        }
    }
}

@Composable
internal fun showMemberStatus(
    memberInfo: MemberInfoData,
    expireRemainingSeconds: Long,
    modifier: Modifier = Modifier
) {
    // Only trial members see the notice.
    val shouldShow = MemberPurchaseUtils.isTrialMember(memberInfo)
    if (!shouldShow) return
    val hasExpireTime = memberInfo.expireTime.isNotBlank()
    // A trial that has an expire time but no remaining seconds is hidden. A trial with no expire
    // time shows just the base sentence, whatever the seconds value is.
    if (hasExpireTime && expireRemainingSeconds <= 0) return
    val statusText = buildString {
        append("您当前是体验会员")
        if (hasExpireTime && expireRemainingSeconds > 0) {
            // Seconds are dropped from the display. For example, 90061 seconds gives 1 day, (90061
            // % 86400) / 3600 = 1 hour, and (90061 % 3600) / 60 = 1 minute.
            val days = expireRemainingSeconds / 86400
            val hours = expireRemainingSeconds % 86400 / 3600
            val minutes = expireRemainingSeconds % 3600 / 60
            append("，剩余${days}天${hours}时${minutes}分")
        }
    }
    // The outer padding is applied before clip, background and border, so the rounded box is inset
    // by 16dp. The inner padding then spaces the text inside the border.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(color = Color(0xFFFFF3E0))
            .border(
                width = 1.dp,
                color = Color(0xFFFFCC80),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 14.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = statusText,
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFFE65100),
            fontSize = 13.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
internal fun showCardContainer(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    minHeight: Dp,
    rounded: Boolean = true,
    content: @Composable () -> Unit
) {
    val theme = LocalAppSkin.current
    // The cartoon skin uses a 16dp radius; other skins take the card radius from their extra
    // settings.
    val cornerRadius = if (theme.id == "cartoon") 16.dp else theme.extra.cardCornerRadius.dp
    Box(
        modifier = modifier
            .fillMaxWidth()
            .then(if (minHeight > 0.dp) Modifier.heightIn(min = minHeight) else Modifier)
            .then(if (rounded) Modifier.clip(RoundedCornerShape(cornerRadius)) else Modifier)
    ) {
        // FillBounds stretches the background image to the card's exact size without keeping its
        // aspect ratio. matchParentSize lets content, not the image, decide that size.
        Image(
            painter = painterResource(2131230978),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(modifier = Modifier.padding(contentPadding)) {
            content()
        }
    }
}
