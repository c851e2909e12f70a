/*
 * Builds the Compose parts of a bill list: a row for each entry, a date header for each day's
 * group, two bar-shaped fills, and a scaffolded screen whose top bar comes from
 * ActionButtonContent2. A bill row keeps its own state copy of the entry it gets. The exception
 * toggle redraws the row from that copy, and the row's click callback receives it. Dates and times
 * are read from the strings in AnBillItemData and AnBillListData, either by slicing them or
 * through the util parsers. Colours are mostly fixed hex values, with some taken from
 * MaterialTheme and the skin id from LocalAppSkin.
 */
package app.ui.bill

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.valnoto.monkeyai.data.local.PlatformType
import com.valnoto.monkeyai.data.remote.AnBillItemData
import com.valnoto.monkeyai.data.remote.AnBillListData

import skin.LocalAppSkin
import util.formatDateTime
import util.isToday
import util.parseDateTime

import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale

/**
 * Skin style and the fixed cream colour are worked out once per composition and passed to the top
 * bar and the badge.
 */
@Composable
fun MainNavContent(mainNav: j3.I_2) {
    val currentSkinId = LocalAppSkin.current.id
    val isCartoon = currentSkinId == "cartoon"
    val primary = Color(0xFFFEFAE9)
    // Both animatables start at 0 and are remembered, so recomposition does not restart them.
    val transition4 = remember { Animatable(0f) }
    val transition5 = remember { Animatable(0f) }
    // The unread count is held as a string, and the badge is drawn only when it differs from "0".
    val hasUnread = remember { mutableStateOf("0") }
    val isOverlayShown = remember { mutableStateOf(false) }
    // With Unit as key this runs once when the screen enters composition. animateTo suspends, so
    // transition5 reaches 1 before transition4 starts.
    LaunchedEffect(Unit) {
        transition5.animateTo(1f)
        transition4.animateTo(1f)
    }
    // The content slot draws the overlay only while isOverlayShown is true, and that flag starts
    // false.
    Scaffold(
        topBar = {
            ActionButtonContent2(isCartoon, primary, mainNav)
        },
        content = {
            if (isOverlayShown.value) { PopupWebOverlay(mainNav) }
            val unreadNum = hasUnread.value
            val showBadge = unreadNum != "0"
            if (showBadge) { NotificationBadge(primary, unreadNum, isCartoon) }
        }
    )
}

@Composable
fun BillItemRow(data: AnBillItemData, onClick: (AnBillItemData) -> Unit) {
    // Remembered with data as the key, so this copy is reset whenever a new value of data
    // arrives. The exception toggle below changes only this copy, and onClick
    // receives it.
    val item = remember(data) { mutableStateOf(data) }
    // The whole row is clickable and passes item.value, which is the current copy, possibly
    // toggled, rather than the original data.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).clickable { onClick(item.value) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the icon and text block the leftover width, so the right column keeps
        // its natural width.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(
                model = item.value.iconUrl,
                contentDescription = null,
                modifier = Modifier.size(50.dp)
                    .background(Color(0xFFF9F9F9), RoundedCornerShape(16.dp))
                    .padding(6.dp)
            )
            Spacer(modifier = Modifier.width(10.dp))
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = item.value.iconName,
                        color = Color(0xFF373737),
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    // The platform tag is shown only for a positive channel.
                    if (item.value.channel > 0) {
                        // Any positive channel must match some PlatformType entry's channel,
                        // because first throws when nothing matches.
                        val type = PlatformType.entries.first { it.channel == item.value.channel }
                        Text(
                            text = type.displayName,
                            modifier = Modifier
                                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.1f), RoundedCornerShape(16.dp))
                                .padding(horizontal = 5.dp),
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 9.sp,
                            lineHeight = 16.sp
                        )
                    }
                }
                // The comment line is omitted when empty and otherwise clipped to one line with an
                // ellipsis.
                if (item.value.comment.length > 0) {
                    Text(
                        text = item.value.comment,
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(
                text = item.value.billTime.takeLast(14).take(11),
                color = Color(0xFF999999),
                fontSize = 10.sp,
                lineHeight = 10.sp
            )
            Text(
                text = item.value.amount,
                color = if (item.value.amount.startsWith("-")) Color(0xFF373737) else Color(0xFF42C86D),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            // Label, background and text colour all switch on isCancelException. When it is true
            // the chip is neutral grey; when false it is red-tinted.
            val label = if (item.value.isCancelException) "标记异常" else "取消异常"
            val bgColor = if (item.value.isCancelException) MaterialTheme.colorScheme.background else Color.Red.copy(alpha = 0.03f)
            val textColor = if (item.value.isCancelException) Color(0xFF999999) else Color.Red.copy(alpha = 0.6f)
            // A tap here is handled by this inner clickable, not by the row's, so it flips the
            // local copy without calling onClick.
            Text(
                text = label,
                modifier = Modifier
                    .background(bgColor, RoundedCornerShape(16.dp))
                    .padding(horizontal = 6.dp)
                    .clickable {
                        // toggles the exception mark of this entry
                        item.value = item.value.copy(isCancelException = !item.value.isCancelException)
                    },
                color = textColor,
                fontSize = 12.sp,
                lineHeight = 20.sp
            )
        }
    }
}

/**
 * Draws only the filled part of a fixed 120×12 dp bar, with no track behind it. For example, a
 * fraction of 0.25 gives a 30 dp pill, and its corner radius of half the height rounds the ends.
 */
@Composable
fun ThumbSlider(fraction: Float) {
    Box(
        modifier = Modifier.width(120.dp).height(12.dp)
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawRoundRect(
                color = Color.LightGray,
                size = Size(size.width * fraction, size.height),
                cornerRadius = CornerRadius(size.height / 2)
            )
        }
    }
}

/**
 * Padding comes after height, so the canvas is 80% of the parent width minus 32 dp. For a 400 dp
 * parent that is 288 dp, and a fraction of 0.5 fills 144 dp.
 */
@Composable
fun FractionSlider(fraction: Float) {
    Box(
        modifier = Modifier.fillMaxWidth(0.8f).height(8.dp).padding(horizontal = 16.dp)
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawRoundRect(
                color = Color.LightGray,
                size = Size(size.width * fraction, size.height),
                cornerRadius = CornerRadius(size.height / 2)
            )
        }
    }
}

/**
 * Header for one day's group of bills: a date label above a thin divider.
 */
@Composable
fun BillDateHeader(data: AnBillListData) {
    Column(
        modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.onPrimary)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // billDate is parsed with a date-only pattern, so the header shows no time of day.
            val date: LocalDateTime = parseDateTime(data.billDate, "yyyy-MM-dd")
            // Today's group gets a fixed label. Other days show month/day followed by the full
            // weekday name in the Chinese locale.
            val dateLabel = if (isToday(date)) {
                "今天"
            } else {
                formatDateTime(date, "MM/dd") + " " + date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.CHINA)
            }
            Text(
                text = dateLabel,
                color = Color(0xFF373737),
                fontSize = 12.sp
            )
        }
        // The divider's 16 dp inset matches the header's side padding, and it uses the theme
        // background colour.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.background
        )
    }
}
