package app.coupon

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.AssetsBillItemData
import com.valnoto.monkeyai.data.remote.InviteMarqueeItem
import app.ui3.BillItemRow

/** Content of the invite marquee: one line for the invite at the shown index. */
fun inviteMarqueeContent(items: List<InviteMarqueeItem>): @Composable AnimatedContentScope.(Int) -> Unit = { index ->
    val text = items[index].inviterName + "与" + items[index].inviteeName + "刚刚组队成功，各省288元！"
    Text(text = text, color = Color.White, fontSize = 13.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
}

/** One list row per bill entry. */
fun LazyListScope.assetsBillItems(bills: List<AssetsBillItemData>) {
    // No key is passed, so rows are tracked by position. Inserting or removing a bill shifts row
    // state onto different bills.
    items(bills) { bill ->
        BillItemRow(bill)
    }
}
