/*
 * Renders one asset as a card body with three rows: a header with a badge, the comment and a
 * signed amount; a metadata row with the id, the bill label and an up-chain status tag; and four
 * action buttons. The function keeps no state. Each button only forwards its tap to a callback, so
 * the caller owns editing, deleting, copying and the long-press toggle, and changes the card only
 * through the values it passes back in.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.valnoto.monkeyai.data.remote.ChainAssetItem
import kotlin.math.abs

/**
 * Declared as a ColumnScope extension, so it can only be called from inside a column's content
 * lambda.
 */
@Composable
fun ColumnScope.AssetCardContent(
    asset: ChainAssetItem,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onCopy: () -> Unit,
    enableLongPress: Boolean,
    onLongPress: () -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(12.dp)
    ) {
        // SpaceBetween with a weighted left group keeps the amount pinned to the right edge while
        // the left group takes all the remaining width.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                Surface(
                    shape = RoundedCornerShape(4.dp),
                    color = Color(0xFFFF8F29)
                ) {
                    AssetBadgeContent(asset)
                }
                Spacer(Modifier.width(8.dp))
                // Weighted inside its row, so a long comment is cut to one line with an ellipsis
                // instead of pushing the amount off the card; an empty comment shows the fixed
                // fallback text.
                Text(
                    asset.comment.ifEmpty { "账单" },
                    Modifier.weight(1f),
                    color = Color(0xFF333333),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }
            // The sign is chosen by hand: negative amounts print "-" plus the absolute value, and
            // everything else, including zero, gets "+". For -3.456 this gives -3.46 and for 0 it
            // gives +0.00, while -0.001 prints -0.00 because the sign is picked before rounding.
            Text(
                text = if (asset.amount < 0) "-" + String.format("%.2f", abs(asset.amount))
                else "+" + String.format("%.2f", asset.amount),
                color = if (asset.amount < 0) Color(0xFFFF5252) else Color(0xFF4CAF50),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                softWrap = false,
                maxLines = 1
            )
        }
        Spacer(Modifier.height(8.dp))
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "ID: ${asset.assetId}",
                    color = Color(0xFF999999),
                    fontSize = 12.sp
                )
                Text(
                    text = "${asset.billLabel.ifEmpty { "未分类" }}",
                    color = Color(0xFF999999),
                    fontSize = 12.sp
                )
                // The status tag sits in the same spaced group, so it follows the label after the
                // same 12dp gap.
                UpChainStatusTag(asset.upChainDataStatus)
            }
        }
        Spacer(Modifier.height(10.dp))
        // Buttons are right-aligned, and the outline colors only tell them apart. The click
        // handler is on each Surface, so the whole rounded area is the tap target.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Surface(
                modifier = Modifier.clickable { onEdit() },
                shape = RoundedCornerShape(10.dp),
                color = Color.White,
                border = BorderStroke(1.dp, Color(0xFFFF5252))
            ) {
                EditActionContent()
            }
            Spacer(Modifier.width(8.dp))
            Surface(
                modifier = Modifier.clickable { onDelete() },
                shape = RoundedCornerShape(10.dp),
                color = Color.White,
                border = BorderStroke(1.dp, Color(0xFF2196F3))
            ) {
                DeleteActionContent()
            }
            Spacer(Modifier.width(8.dp))
            Surface(
                modifier = Modifier.clickable { onCopy() },
                shape = RoundedCornerShape(10.dp),
                color = Color.White,
                border = BorderStroke(1.dp, Color(0xFFFFDE5F))
            ) {
                CopyActionContent()
            }
            Spacer(Modifier.width(8.dp))
            // 启用时加黑色描边
            Surface(
                modifier = Modifier.clickable { onLongPress() },
                shape = RoundedCornerShape(10.dp),
                color = Color(0xFFFFDE5F),
                border = if (enableLongPress) BorderStroke(1.dp, Color.Black) else null
            ) {
                // enableLongPress only switches the black border on or off, and the tap reaches
                // onLongPress either way, so the outline changes only when the caller flips the
                // flag.
                LongPressActionContent()
            }
        }
    }
}
