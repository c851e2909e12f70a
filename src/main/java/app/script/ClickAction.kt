package app.script

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.chat.ui.SpecialEffectsUtils
import app.coupon.FetchOrderDetailLambda
import app.coupon.OrderViewModel
import app.nav.NavHelper
import app.theme.ApplySkinLambda
import app.theme.NavDestinations
import app.theme.SkinViewModel
import app.ui2.ChannelViewModel
import app.data.state.AppSkin
import app.share.ui.ShareMediaCertRow
import app.ui.emailbill.BillViewModel2
import app.capture.urlEncode
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.ElemeOrderItem
import com.valnoto.monkeyai.data.remote.EmailBillItem
import com.valnoto.monkeyai.data.remote.EmailBillTutorialItem
import com.valnoto.monkeyai.data.remote.MyAssetItem
import com.valnoto.monkeyai.data.remote.RedPacketYearItem
import com.valnoto.monkeyai.data.remote.ReimburseAccountItem
import com.valnoto.monkeyai.data.remote.ReimburseBillItem
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem
import com.valnoto.monkeyai.data.remote.VideoTaskStatus
import kotlinx.coroutines.launch

/**
 * The kind decides how target and argument are cast. In kind 12 and the last kind their roles are
 * swapped, with the NavController or state passed as argument.
 */
class ClickAction(val kind: Int, val target: Any?, val argument: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val message = target as ChatMessage
                if (message.script != null) {
                    // This only shows a toast and never runs the script. A message with no script
                    // does nothing.
                    Toast.makeText(argument as Context, "AI生成的脚本暂不支持直接执行，请先保存到个人脚本", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                (target as (Any?) -> Unit).invoke((argument as EmailBillTutorialItem).url)
            }
            2 -> {
                val viewModel = target as BillViewModel2
                val emailId = (argument as EmailBillItem).id
                val state = viewModel.uiState
                // The compareAndSet loop copies from the latest state and retries, so a concurrent
                // update is not overwritten. It also clears any earlier error.
                while (true) {
                    val current = state.value
                    if (state.compareAndSet(current, current.copy(errorMessage = null, showBillDialog = true, selectedBillId = emailId))) {
                        break
                    }
                }
            }
            3 -> {
                val nav = target as NavController
                val emailId = (argument as EmailBillItem).id
                SpecialEffectsUtils.logJoinedMessage("emailImportDetail/", emailId, nav)
            }
            4 -> {
                val viewModel = target as OrderViewModel
                val order = argument as ElemeOrderItem
                val state = viewModel.uiState
                // A blank order id only sets an error and never starts a fetch.
                if (order.orderId.isBlank()) {
                    while (true) {
                        val current = state.value
                        if (state.compareAndSet(current, current.copy(errorMessage = "订单号不能为空"))) {
                            break
                        }
                    }
                } else if (state.value.loadingOrderId == null) {
                    viewModel.viewModelScope.launch(block = FetchOrderDetailLambda(viewModel, order, null))
                }
            }
            5 -> {
                val nav = target as NavController
                val assetId = (argument as MyAssetItem).billId
                NavHelper.navigate(nav, "billDetail/$assetId")
            }
            6 -> {
                val viewModel = target as ChannelViewModel
                val label = argument as BookLabel
                val state = viewModel.mutableState
                while (true) {
                    val current = state.value
                    if (state.compareAndSet(current, current.copy(showLabelDialog = true, selectedLabel = label))) {
                        break
                    }
                }
            }
            7 -> {
                (target as (Any?) -> Unit).invoke(argument as Uri)
            }
            8 -> {
                (target as (Any?) -> Unit).invoke((argument as RedPacketYearItem).year)
            }
            9 -> {
                val nav = target as NavController
                val billId = (argument as ReimburseBillItem).id
                SpecialEffectsUtils.logJoinedMessage("billDetail/", billId, nav)
            }
            10 -> {
                val nav = target as NavController
                val account = argument as ReimburseAccountItem
                // The account name is URL-encoded so that characters such as '/' cannot split the
                // route. The id is inserted as is.
                val route = "reimburseAccountDetail/" + account.id + "/" + urlEncode(account.accountName)
                NavHelper.navigate(nav, route)
            }
            11 -> {
                val viewModel = target as SkinViewModel
                val skin = argument as AppSkin
                viewModel.viewModelScope.launch(block = ApplySkinLambda(viewModel, skin, null))
            }
            12 -> {
                // This writes the selected destination directly into the caller's state.
                val dest = argument as MutableState<NavDestinations>
                val desired = target as NavDestinations
                dest.value = desired
            }
            13 -> {
                val nav = target as NavController
                val platform = (argument as ShareMediaCertRow).platform.code
                SpecialEffectsUtils.logJoinedMessage("shareMedia/certSubmit/", platform, nav)
            }
            14 -> {
                val nav = target as NavController
                val taskId = (argument as ShareMediaTaskItem).task.id
                SpecialEffectsUtils.logJoinedMessage("shareMedia/taskDetail/", taskId, nav)
            }
            else -> {
                val item = target as VideoTaskStatus
                // Navigation happens only when status is 2. Any other status ignores the click.
                if (item.status == 2) {
                    val nav = argument as NavController
                    SpecialEffectsUtils.logJoinedMessage("videoBillDetail/", item.taskId, nav)
                }
            }
        }
    }
}
