/*
 * Renders the body of a bill detail screen from state objects supplied by the caller. It shows a
 * loading placeholder, a failure placeholder when no detail is loaded, or a scrolling column
 * holding the detail card and the action buttons. Every button here only flips one of the
 * passed-in MutableState flags or calls submitBillEdit, so the dialogs, pickers and the edits
 * themselves are driven by whoever owns those states. The showDialog flag chooses between a single
 * save button and the reimbursement buttons. The reimbursement buttons appear only for bills whose
 * billType is 1, and reimburseStatus picks which of them are shown.
 */
package app.ui.bill

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.state.AppSkin
import app.ui.bill.ActionButtonContent
import app.ui3.submitBillEdit
import com.valnoto.monkeyai.data.remote.AssetsData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.BillDetailData

/**
 * Keeps no state of its own. Every MutableState belongs to the caller and is only read or written
 * here, so each recomposition of invoke reflects whatever the caller or its dialogs last stored.
 */
class BillDetailContent(
    private val theme: AppSkin,
    private val loading: MutableState<Boolean>,
    private val billDetail: MutableState<BillDetailData?>,
    private val context: Context,
    private val items: List<String>,
    private val showAmountDialog: MutableState<Boolean>,
    private val showTypeDialog: MutableState<Boolean>,
    private val selectedBook: MutableState<Book?>,
    private val showBookPicker: MutableState<Boolean>,
    private val labelEdited: MutableState<Boolean>,
    private val selectedLabel: MutableState<BookLabel?>,
    private val labels: MutableState<List<BookLabel>>,
    private val showLabelPicker: MutableState<Boolean>,
    private val assets: MutableState<List<AssetsData>>,
    private val selectedAsset: MutableState<AssetsData>,
    private val showAssetPicker: MutableState<Boolean>,
    private val showDatePicker: MutableState<Boolean>,
    private val showRemarkDialog: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
    private val showReimburseAccountPicker: MutableState<Boolean>,
    private val showConfirmReimburseDialog: MutableState<Boolean>,
    private val showCancelReimburseDialog: MutableState<Boolean>
) {
    /**
     * The padding from the enclosing layout is applied first in every branch. Loading is checked
     * before the null detail, so a missing detail still shows the loading text while loading is
     * true.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The cartoon skin gets a warm background and, below, a white card. Every other skin uses
        // light grey and its own surface color for the card.
        val bg = if (theme.id == "cartoon") Color(0xFFFEFAE9) else Color(0xFFF5F5F5)
        val text = Color(0xFF999999)
        if (loading.value) {
            Box(Modifier.padding(innerPadding).fillMaxSize().background(bg), contentAlignment = Alignment.Center) {
                Text("加载中...", color = text, fontSize = 16.sp)
            }
        } else if (billDetail.value == null) {
            // Reached only once loading is false and no detail is present.
            Box(Modifier.padding(innerPadding).fillMaxSize().background(bg), contentAlignment = Alignment.Center) {
                Text("加载失败", color = text, fontSize = 16.sp)
            }
        } else {
            // The whole detail column scrolls, so a tall card pushes the action buttons below the
            // fold instead of squeezing them.
            Column(
                Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .background(bg),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Card(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    shape = RoundedCornerShape(theme.extra.cardCornerRadius.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = if (theme.id == "cartoon") Color.White else theme.colors.surface
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = theme.extra.cardElevation.dp)
                ) {
                    // Builds the card body from the same shared states and invokes it with the
                    // Card's ColumnScope as receiver.
                    BillDetailCardContent(
                        items, theme, billDetail, showAmountDialog, showTypeDialog, selectedBook, showBookPicker,
                        labelEdited, selectedLabel, labels, showLabelPicker, assets, selectedAsset, showAssetPicker,
                        showDatePicker, showRemarkDialog
                    )(this)
                }
                // While showDialog is true, only the save button is shown and every reimbursement
                // action is hidden. The same flag is also handed to submitBillEdit.
                if (showDialog.value) {
                    // Keyed only on context. The lambda captures the state objects rather than
                    // their values, so it reads the current book, label and asset at click time
                    // even though it is not rebuilt when they change.
                    val onConfirm = remember(context) {
                        { submitBillEdit(showDialog, billDetail, context, selectedBook, selectedLabel, selectedAsset) }
                    }
                    Button(
                        onClick = onConfirm,
                        modifier = Modifier.padding(16.dp).height(48.dp).fillMaxWidth(0.8f),
                        shape = RoundedCornerShape(theme.extra.buttonCornerRadius.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = theme.colors.primary,
                            contentColor = theme.colors.onPrimary
                        ),
                        content = ActionButtonContent.saveEdit
                    )
                } else {
                    // The non-null assertion relies on the null case having been handled by the
                    // earlier branch in this same composition.
                    val d = billDetail.value!!
                    // Bills with any other billType get no buttons below the card at all.
                    if (d.billType == 1) {
                        Column(
                            Modifier.fillMaxWidth().padding(16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Reads the same value as d.
                            val s = billDetail.value!!.reimburseStatus
                            // Each status shows a different set of buttons. A status other than 0,
                            // 1 or 2 matches no branch and leaves this column empty.
                            when (s) {
                                0 -> {
                                    // Only raises the account picker flag; no request is sent from
                                    // here.
                                    val onClick = remember { { showReimburseAccountPicker.value = true } }
                                    Button(
                                        onClick = onClick,
                                        modifier = Modifier.height(48.dp).fillMaxWidth(0.8f),
                                        shape = RoundedCornerShape(theme.extra.buttonCornerRadius.dp),
                                        colors = ButtonDefaults.buttonColors(
                                            containerColor = theme.colors.primary,
                                            contentColor = theme.colors.onPrimary
                                        ),
                                        content = ActionButtonContent.setPending
                                    )
                                }
                                1 -> {
                                    // The two buttons share the row equally through weight(1f).
                                    // Each has 8 dp of inner padding, which leaves a 16 dp gap
                                    // between them.
                                    Row(
                                        Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                                        horizontalArrangement = Arrangement.SpaceEvenly,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Only raises the confirm dialog flag.
                                        val onDone = remember { { showConfirmReimburseDialog.value = true } }
                                        Button(
                                            onClick = onDone,
                                            modifier = Modifier.height(48.dp).weight(1f).padding(end = 8.dp),
                                            shape = RoundedCornerShape(theme.extra.buttonCornerRadius.dp),
                                            colors = ButtonDefaults.buttonColors(
                                                containerColor = Color(0xFF4CAF50),
                                                contentColor = Color.White
                                            ),
                                            content = ActionButtonContent.setReimbursed
                                        )
                                        // Raises the same cancel dialog flag used by status 2
                                        // below; only the button content differs between the two
                                        // cases.
                                        val onProcess = remember { { showCancelReimburseDialog.value = true } }
                                        OutlinedButton(
                                            onClick = onProcess,
                                            modifier = Modifier.height(48.dp).weight(1f).padding(start = 8.dp),
                                            shape = RoundedCornerShape(theme.extra.buttonCornerRadius.dp),
                                            content = ActionButtonContent.cancelReport
                                        )
                                    }
                                }
                                2 -> {
                                    // Same flag as the cancel button for status 1, shown here as a
                                    // single full-width outlined button.
                                    val onClick = remember { { showCancelReimburseDialog.value = true } }
                                    OutlinedButton(
                                        onClick = onClick,
                                        modifier = Modifier.height(48.dp).fillMaxWidth(0.8f),
                                        shape = RoundedCornerShape(theme.extra.buttonCornerRadius.dp),
                                        content = ActionButtonContent.cancelReportRecord
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
