/*
 * Lays out one asset card body in three rows: a header with the channel badge, title and optional
 * VerifyBadge; a middle row with optional asset ID, category and signed amount; and a footer with
 * an optional chain verification line plus an overflow button. verifyStatus decides which parts
 * appear. The caller's colours style the text and the button, while the amount and the
 * verification line use fixed colours, and onClick fires only from the overflow button.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.MyAssetItem
import kotlin.text.isBlank
import kotlin.text.toDoubleOrNull

/**
 * labColor tints the small captions above each value and textColor the values themselves;
 * showBorder adds a 1dp black outline to the overflow button.
 */
@Composable
fun AssetItemContent(
    verifyStatus: Int, asset: MyAssetItem,
    textColor: Color,
    labColor: Color,
    showBorder: Boolean,
    onClick: () -> Unit,
    containerColor: Color,
    iconColor: Color
) {
    // 基本信息
    Column(
        modifier = Modifier
            .padding(12.dp)
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            PlatformBadge(asset.channel)
            Spacer(Modifier.width(8.dp))
            // Weight 1 lets the title fill the width the badges leave, and single-line ellipsis
            // stops a long comment from pushing VerifyBadge off the row; an empty comment shows a
            // fixed fallback.
            Text(
                asset.comment.ifEmpty { "账单" },
                modifier = Modifier.weight(1f),
                color = textColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
            // The badge is hidden only for status 3; every other value, including 1, shows it.
            if (verifyStatus != 3) {
                VerifyBadge(verifyStatus)
            }
        }
        Spacer(Modifier.height(8.dp))
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // With status 1 the ID and category columns each take weight 1 and split the space
            // left after the amount, which keeps its own width.
            if (verifyStatus == 1) {
                Column(Modifier.weight(1f)) {
                    Text("资产ID", color = labColor, fontSize = 11.sp)
                    Text(
                        text = if (asset.assetId > 0) "${asset.assetId}" else "—",
                        color = textColor,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            }
            Column(Modifier.weight(1f)) {
                Text("分类", color = labColor, fontSize = 11.sp)
                Text(
                    text = asset.billLabel.ifEmpty { "未分类" },
                    color = textColor,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }
            // A sign is added only when none is present: blank or whitespace gives "0.00", "-12.5"
            // stays as is, and "12.5" becomes "+12.5".
            val amt = asset.amount.let { s ->
                when {
                    s.isBlank() -> "0.00"
                    s.contains("-") -> s
                    else -> "+$s"
                }
            }
            // The colour comes from a separate numeric parse, so text that cannot be parsed counts
            // as 0.0 and takes the non-negative colour.
            val amountValue = asset.amount.toDoubleOrNull()?:0.0
            Text(
                text = amt,
                color = if (amountValue < 0) Color(0xFFFF5252) else Color(0xFF4CAF50),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                softWrap = false,
                maxLines = 1
            )
        }
        Spacer(Modifier.height(8.dp))
        // With status 1 the verification line and the button sit at opposite ends; otherwise the
        // button is alone and is pushed to the right.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = if (verifyStatus == 1) Arrangement.SpaceBetween else Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            when (verifyStatus) {
                1 -> { /* 上链一行 */
                    // Weight 1 lets the verification text shrink and ellipsize so the overflow
                    // button keeps its room.
                    Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            Icons.Filled.CheckCircle,
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                            tint = Color(0xFF4CAF50)
                        )
                        Spacer(Modifier.width(4.dp))

                        // An empty chainPlatform falls back to a fixed chain name in front of the
                        // message.
                        Text(
                            "${asset.chainPlatform.ifEmpty { "长安链" }}存证验证通过",
                            color = Color(0xFF4CAF50),
                            fontSize = 11.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
            Surface(
                modifier = Modifier.clickable { onClick() },
                shape = RoundedCornerShape(10),
                color = containerColor,
                border = if (showBorder) BorderStroke(1.dp, Color.Black) else null
            ) {
                Icon(
                    imageVector = Icons.Filled.MoreHoriz,
                    contentDescription = null,
                    modifier = Modifier,
                    tint = iconColor
                )
            }
        }
    }
}
