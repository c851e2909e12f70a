/*
 * Renders a bill's detail card in Compose: a header with the bill's icon, name and signed amount,
 * then rows for type, account book, category, assets account, date, remark, source and bookkeeper,
 * and a reimbursement status row for bill type 1. BillDetailCardContent gets the detail page's
 * state as MutableState holders. It reads the bill, book, label and assets values to build the
 * text, and it only writes the show flags, so the page that owns those flags opens the matching
 * dialog. Every read of billDetailState uses !!, so the page must set a bill before it invokes the
 * card.
 */
package app.ui.bill

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.share.AccountRow
import app.data.state.AppSkin
import com.valnoto.monkeyai.data.local.PlatformType
import com.valnoto.monkeyai.data.remote.AssetsData
import com.valnoto.monkeyai.data.remote.BillDetailData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel

/**
 * billTypeNames is indexed by billType - 1, so billType 1 maps to the first name, and a billType
 * outside 1..size throws an index exception when the type row is built.
 */
class BillDetailCardContent(
    private val billTypeNames: List<String>,
    private val theme: AppSkin,
    
    // Screen state shared with the bill detail page
    private val billDetailState: MutableState<BillDetailData?>,
    private val showAmountDialog: MutableState<Boolean>,
    private val showTypeDialog: MutableState<Boolean>,
    private val accountBookState: MutableState<Book?>,
    private val showBookDialog: MutableState<Boolean>,
    private val hasLabelState: MutableState<Boolean>,
    private val labelState: MutableState<BookLabel?>,
    private val labelListState: MutableState<List<BookLabel>>,
    private val showCategoryDialog: MutableState<Boolean>,
    private val assetsListState: MutableState<List<AssetsData>>,
    private val assetsState: MutableState<AssetsData>,
    private val showAssetsDialog: MutableState<Boolean>,
    private val showDatePicker: MutableState<Boolean>,
    private val showCommentDialog: MutableState<Boolean>
) {
    
    /**
     * Used as content(scope) from a column. It lays out its own Column, so each field is read
     * afresh on every recomposition.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The skin id decides the header look. "cartoon" gives an orange header with white name
        // and amount text, and any other id gives black text on the default background.
        val isCartoon = theme.id == "cartoon"
        
        Column {
            // --- Header: icon, name and amount ---
            var headerModifier = Modifier.fillMaxWidth()
            // Background is applied before padding, so the orange fills the whole header,
            // including its 16dp inner padding.
            if (isCartoon) {
                headerModifier = headerModifier.background(Color(0xFFFF8F29), RectangleShape)
            }
            Row(
                modifier = headerModifier.padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val textColor = if (isCartoon) Color(0xFFFFFFFF) else Color.Black
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The circular primaryContainer background sits under a 1dp padding, so the
                    // icon is framed by a thin coloured ring.
                    AsyncImage(
                        billDetailState.value!!.iconUrl,
                        null,
                        modifier = Modifier.size(30.dp)
                            .background(MaterialTheme.colorScheme.primaryContainer, CircleShape)
                            .padding(1.dp)
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = billDetailState.value!!.iconName,
                        color = textColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // The cartoon skin shows both signs in white
                val amountColor = if (isCartoon) {
                    if (billDetailState.value!!.amount.toDouble() < 0) Color(0xFFFFFFFF) else Color(0xFFFFFFFF)
                } else if (billDetailState.value!!.amount.toDouble() < 0) Color.Red else Color(0xFF4CAF50)
                // remember keeps one lambda across recompositions. Unlike the other rows, the
                // amount opens its dialog without checking isEdit.
                val onAmountClick = remember { { showAmountDialog.value = true } }
                Text(
                    text = billDetailState.value!!.amount,
                    modifier = Modifier.clickable(onClick = onAmountClick),
                    color = amountColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // A thin light-grey divider separates the header from the rows.
            HorizontalDivider(Modifier.fillMaxWidth(), 0.8.dp, Color(0xFFEEEEEE))

            // --- Type and account book ---
            AccountRow(
                title = "类型",
                value = billTypeNames[billDetailState.value!!.billType - 1],
                enabled = billDetailState.value!!.isEdit,
                onClick = remember { { if (billDetailState.value!!.isEdit) showTypeDialog.value = true } }
            )
            // The book row appears only when a book is set and it has a non-null name. Otherwise
            // the row is left out, with no placeholder.
            val accountBookName = accountBookState.value?.accountBookName
            if (accountBookName != null) {
                AccountRow(
                    title = "账本",
                    value = accountBookName,
                    enabled = billDetailState.value!!.isEdit,
                    onClick = remember { { if (billDetailState.value!!.isEdit) showBookDialog.value = true } }
                )
            }

            // --- Category, prefixed with the parent label for second-level labels ---
            AccountRow(
                title = "分类",
                value = if (hasLabelState.value && labelState.value != null) {
                    // The enclosing condition has already checked that labelState is non-null.
                    // When hasLabelState is false or no label is set, the row falls back to the
                    // bill's iconName.
                    val label = labelState.value!!
                    // A second-level label is shown after its parent's name. The parent is found
                    // in labelListState by parentUserLabelId, so parent "Food" and label "Lunch"
                    // give "Food-Lunch".
                    if (!label.isFirstLevel) {
                        val parentLabel = labelListState.value.find { it.id == label.parentUserLabelId }
                        // If the parent is not in the loaded list, only the label's own name is
                        // shown.
                        if (parentLabel != null) {
                            "${parentLabel.userIconName}-${label.userIconName}"
                        } else label.userIconName
                    } else label.userIconName
                } else billDetailState.value!!.iconName,
                enabled = billDetailState.value!!.isEdit,
                onClick = remember { { if (billDetailState.value!!.isEdit) showCategoryDialog.value = true } }
            )

            // --- Assets account, only when there is a choice ---
            if (assetsListState.value.size > 1) {
                // With zero or one assets account there is nothing to switch to, so the row is
                // hidden. Two or more accounts show the selected assetsName.
                AccountRow(
                    title = "资产账户",
                    value = assetsState.value.assetsName,
                    enabled = billDetailState.value!!.isEdit,
                    onClick = remember { { if (billDetailState.value!!.isEdit) showAssetsDialog.value = true } }
                )
            }

            // --- Date and remarks ---
            AccountRow(
                title = "日期",
                value = billDetailState.value!!.billTime.take(16),
                enabled = billDetailState.value!!.isEdit,
                onClick = remember { { if (billDetailState.value!!.isEdit) showDatePicker.value = true } }
            )
            // The date row above keeps only the first 16 characters of billTime, so a "yyyy-MM-dd
            // HH:mm:ss" value loses its seconds. An empty comment is shown here as "无".
            AccountRow(
                title = "备注",
                value = billDetailState.value!!.comment.ifEmpty { "无" },
                enabled = billDetailState.value!!.isEdit,
                onClick = remember { { if (billDetailState.value!!.isEdit) showCommentDialog.value = true } }
            )

            // --- Source platform and bookkeeper ---
            val channel = PlatformType.entries.first { it.channel == billDetailState.value!!.channel }
            // These rows are read-only, with enabled false and no click handler. The channel
            // lookup before them uses first, which throws NoSuchElementException when no
            // PlatformType has the bill's channel.
            AccountRow(title = "来源", value = channel.displayName, enabled = false)
            AccountRow(title = "记账人", value = billDetailState.value!!.nickname, enabled = false)

            // --- Reimbursement status, expenses only ---
            if (billDetailState.value!!.billType == 1) {
                // This section is drawn only for billType 1, the first entry in billTypeNames. It
                // has its own divider because it is not an AccountRow.
                HorizontalDivider(Modifier.fillMaxWidth(), 0.8.dp, Color(0xFFEEEEEE))
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("报销状态", color = Color(0xFF666666), fontSize = 14.sp)
                    val reimburseStatus = billDetailState.value!!.reimburseStatus
                    // Status 0 shows plain grey text. Status 1 shows an orange marker and status 2
                    // a green one. Any other value leaves the right side empty.
                    when (reimburseStatus) {
                        0 -> Text("未报销", color = Color(0xFF999999), fontSize = 14.sp)
                        1 -> {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The 8dp Spacer gives the Surface its size, so it draws a small
                                // square whose corners are rounded by 4 percent.
                                Surface(shape = RoundedCornerShape(4), color = Color(0xFFFFA726)) {
                                    Spacer(Modifier.size(8.dp))
                                }
                                Spacer(Modifier.width(8.dp))
                                // The account name is shown only when it is non-null, so a status
                                // with no account shows just the coloured marker.
                                billDetailState.value!!.reimburseAccountName?.let {
                                    Text(it, color = Color(0xFF999999), fontSize = 12.sp)
                                }
                            }
                        }
                        2 -> {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Surface(shape = RoundedCornerShape(4), color = Color(0xFF4CAF50)) {
                                    Spacer(Modifier.size(8.dp))
                                }
                                Spacer(Modifier.width(8.dp))
                                // Same layout as status 1, differing only in the marker colour.
                                billDetailState.value!!.reimburseAccountName?.let {
                                    Text(it, color = Color(0xFF999999), fontSize = 12.sp)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
