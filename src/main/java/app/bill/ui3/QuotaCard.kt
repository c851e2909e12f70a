/*
 * Renders one channel quota as a card with three parts: a header with an avatar showing the name's
 * initial, the name and a fixed subtitle; an optional row of per-type items; and a full-width
 * button. The selected flag switches the colours of the avatar background, the name and the
 * button, while accentColor always colours the initial letter. onTypeClick, config and
 * quota.channel are only passed on to each QuotaTypeItem, and onClick is used only by the bottom
 * button.
 */
package app.bill.ui3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.ChannelQuota
import com.valnoto.monkeyai.data.remote.QuotaTypeInfo

@Composable
fun QuotaCard(
    quota: ChannelQuota,
    onClick: () -> Unit,
    selected: Boolean,
    accentColor: Color,
    config: JsonObject,
    onTypeClick: (QuotaTypeInfo) -> Unit,
) {
    // The Card itself has no click handler, so onClick fires only from the bottom button.
    Card {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Avatar with the first letter of the channel name
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(
                            if (selected) {
                                // When selected, the avatar background is the accent colour at 12%
                                // opacity. Otherwise it is primaryContainer at 60%, so the same
                                // card reads differently in each state.
                                accentColor.copy(alpha = 0.12f)
                            } else {
                                MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.6f)
                            },
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // take(1) does not throw on an empty name; it returns an empty string, which
                    // leaves only the coloured box.
                    Text(
                        quota.name.take(1),
                        color = accentColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                // weight(1f) gives the text column whatever row width is left after the 40dp
                // avatar and the 12dp gap.
                Column(modifier = Modifier.weight(1f)) {
                    // When selected, the name uses the same fixed dark grey as the selected
                    // button's text instead of the theme's onSurface.
                    Text(
                        quota.name,
                        color = if (selected) Color(0xFF333333) else MaterialTheme.colorScheme.onSurface,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // The subtitle is a constant and is the same for every channel. It does not
                    // depend on quota.
                    Text(
                        "\u5f55\u5c4f\u4e0a\u4f20 \u00b7 \u81ea\u52a8\u8bc6\u522b\u8d26\u5355",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.sp,
                    )
                }
            }
            // The type row and its leading spacer appear only when the quota is enabled and types
            // is non-null with at least one entry. In every other case the button sits 12dp below
            // the header.
            if (quota.enabled) {
                if (!quota.types.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(12.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        for (info in quota.types) {
                            // Each item gets weight(1f), so items split the width equally after
                            // the 8dp gaps. For example, three items in a 300dp row are each (300
                            // − 2×8) / 3 ≈ 94.7dp wide.
                            QuotaTypeItem(
                                info,
                                quota.channel,
                                config,
                                selected,
                                onTypeClick,
                                Modifier.weight(1f),
                            )
                        }
                    }
                }
            }
            // This spacer is always present, so the button is separated from either the type row
            // or the header.
            Spacer(modifier = Modifier.height(12.dp))
            // When selected, the button is yellow with dark grey text and a 1dp dark grey border.
            // Otherwise it uses the theme's primary/onPrimary colours and has no border.
            Button(
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(42.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (selected) Color(0xFFFFDE5F) else MaterialTheme.colorScheme.primary,
                    contentColor = if (selected) Color(0xFF333333) else MaterialTheme.colorScheme.onPrimary,
                ),
                border = if (selected) BorderStroke(1.dp, Color(0xFF333333)) else null,
            ) {
                Text("去上传")
            }
        }
    }
}
