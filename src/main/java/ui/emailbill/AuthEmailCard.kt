/*
 * Renders an authentication-email section inside a caller's Column: a fixed heading, a rounded row
 * showing the address with a copy button, an optional notice built from title and subtitle, and
 * two fixed certification tags. Every value comes from the constructor, so the class holds no
 * mutable state and recomposes from its fields alone. The address shown is buttonLabel, and the
 * copy button hands that same string to onClick, which decides what copying means. isCartoon
 * switches each accent color between fixed literals and MaterialTheme colors.
 */
package ui.emailbill

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class AuthEmailCard(
    val textColor: Color,
    val backgroundColor: Color,
    val title: String,
    val subtitle: String,
    val labelSize: TextUnit,
    val valueSize: TextUnit,
    val isCartoon: Boolean,
    val borderColor: Color,
    val onClick: (String) -> Unit,
    val buttonLabel: String,
    val iconTint: Color,
    val buttonTextColor: Color
) {

    /**
     * Declared as a ColumnScope extension, so it can only be called from within a Column's
     * content; the body then adds its own padded inner Column that holds everything else.
     */
    @Composable
    fun ColumnScope.RenderSlot() {
        // Title
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
        ) {
            Text("您的专属确权邮箱", color = textColor, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(12.dp))

            // Email row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(backgroundColor)
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 34dp circular badge filled with borderColor that centers the 18dp email icon
                // tinted with iconTint.
                Box(
                    modifier = Modifier
                        .size(34.dp)
                        .clip(CircleShape)
                        .background(borderColor),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        Icons.Filled.Email,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = iconTint
                    )
                }
                Spacer(Modifier.width(10.dp))
                // weight(1f) gives this column whatever width the badge, spacers and copy button
                // leave, so a long address is cut to one line with an ellipsis instead of pushing
                // the button out of the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        buttonLabel,
                        color = buttonTextColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(Modifier.height(2.dp))
                    Text("点击右侧按钮复制", color = HintTextColor, fontSize = 10.sp)
                }
                Spacer(Modifier.width(8.dp))

                // Copy button
                val copyEmail = remember(onClick, buttonLabel) { { onClick(buttonLabel) } }
                // Button receives copyEmail, the lambda remembered just above and keyed on onClick
                // and buttonLabel, so it keeps the same instance across recompositions until
                // either key changes; a click passes the displayed address to onClick.
                Button(
                    onClick = copyEmail,
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (isCartoon) Color(0xFFFF7043) else MaterialTheme.colorScheme.primary,
                        contentColor = Color.White
                    ),
                    contentPadding = PaddingValues(horizontal = 18.dp, vertical = 6.dp)
                ) {
                    Text("复制")
                }
            }
            Spacer(Modifier.height(12.dp))

            // The notice and its trailing spacer appear only when at least one of title or
            // subtitle is non-empty; with both empty nothing is added and the tags follow straight
            // after the spacer below the email row.
            if (title.isNotEmpty() || subtitle.isNotEmpty()) {
                val notice = buildString {
                    // Both present are joined with a full-width colon, e.g. title "A" and subtitle
                    // "B" give "A：B"; otherwise appending both simply yields whichever one is
                    // non-empty, e.g. "" and "B" give "B".
                    if (title.isNotEmpty() && subtitle.isNotEmpty()) {
                        append("$title：$subtitle")
                    } else {
                        append(title)
                        append(subtitle)
                    }
                }
                val noticeColor = if (isCartoon) Color(0xFFB8860B) else MaterialTheme.colorScheme.primary
                // labelSize and valueSize are used only here, forwarded to InfoNotice with the
                // notice text and the chosen accent color.
                InfoNotice(notice, labelSize, valueSize, noticeColor)
                Spacer(Modifier.height(12.dp))
            }

            // Certification tags
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The two tags sit 20dp apart; in cartoon mode each gets its own fixed color,
                // otherwise the theme's primary and secondary colors.
                val exchangeColor = if (isCartoon) Color(0xFFFF6B6B) else MaterialTheme.colorScheme.primary
                CertificationTag(exchangeColor, "广州数据交易所认证服务商")
                val chainColor = if (isCartoon) Color(0xFF4FC3F7) else MaterialTheme.colorScheme.secondary
                CertificationTag(chainColor, "长安链存证")
            }
        }
    }
}
