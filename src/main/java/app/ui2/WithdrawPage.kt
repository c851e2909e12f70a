package app.ui2

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import app.capture.showMessage
import app.data.state.LocalAppSkin
import com.valnoto.monkeyai.data.remote.RedPacketBalanceData
import com.valnoto.monkeyai.data.remote.RedPacketWithdrawApplyRequest
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.TaskIdentityData
import com.valnoto.monkeyai.data.remote.hasMinWithdrawLimit
import com.valnoto.monkeyai.data.remote.isFixedWithdrawAmount
import com.valnoto.monkeyai.data.remote.isRedPacketApiSuccess
import com.valnoto.monkeyai.data.remote.isTaskRealnameRequiredMessage
import com.valnoto.monkeyai.data.remote.resolvedMinWithdrawAmount
import com.valnoto.monkeyai.util.isNumeric
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.math.BigDecimal

/**
 * The red-packet withdraw page (route "redPacketWithdraw"): the red-packet balance with its tier (the first
 * withdrawal is a fixed amount, later ones have a minimum), the real-name state, and the application to
 * user/redpacket/withdrawApply. The body is [RedPacketWithdrawContent].
 */
object WithdrawPage {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun WithdrawContent(navController: NavController) {
        val context = LocalContext.current
        val isCartoon = LocalAppSkin.current.id == "cartoon"
        val balance = remember { mutableStateOf(RedPacketBalanceData()) }
        val amount = remember { mutableStateOf("") }
        val identity = remember { mutableStateOf(TaskIdentityData()) }
        val submitting = remember { mutableStateOf(false) }
        val showConfirm = remember { mutableStateOf(false) }
        val showRealName = remember { mutableStateOf(false) }

        // Reload whenever the page comes back to the foreground (e.g. from real-name verification).
        val lifecycle = navController.currentBackStackEntry?.lifecycle
        LaunchedEffect(lifecycle) {
            if (lifecycle == null) {
                refreshWithdrawState(balance, amount, identity)
            } else {
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { refreshWithdrawState(balance, amount, identity) }
            }
        }

        if (showRealName.value) {
            RealNameTipDialog(
                onDismiss = { showRealName.value = false },
                onConfirm = {
                    showRealName.value = false
                    navController.navigate("realnameAuth")
                }
            )
        }

        if (showConfirm.value) {
            AlertDialog(
                onDismissRequest = { showConfirm.value = false },
                confirmButton = {
                    TextButton(enabled = !submitting.value, onClick = {
                        showConfirm.value = false
                        submitRedPacketWithdraw(context, balance, amount, identity, submitting, showRealName)
                    }) { Text("确认") }
                },
                dismissButton = { TextButton(onClick = { showConfirm.value = false }) { Text("取消") } },
                title = { Text("确认提现") },
                text = { Text("提现 ¥${amount.value} 至已绑定的支付宝账号", fontSize = 14.sp) },
                containerColor = Color.White
            )
        }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("提现") },
                    navigationIcon = {
                        IconButton(onClick = { navController.popBackStack() }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
                    )
                )
            },
            containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
        ) { padding ->
            RedPacketWithdrawContent(
                isCartoon, navController, context, balance.value.isFixedWithdrawAmount(), balance, amount, identity,
                submitting, showConfirm
            )(padding)
        }
    }

    /**
     * Checks the application before the confirmation: real-name review running, the tier allowing no withdrawal
     * yet, the amount (a number, not above the withdrawable balance, the tier's fixed amount or at least its
     * minimum). The first failure shows its message; otherwise [showConfirm] opens the confirmation.
     */
    fun validateWithdraw(
        context: Context,
        tierLimited: Boolean,
        balance: MutableState<RedPacketBalanceData>,
        identity: MutableState<TaskIdentityData>,
        amount: MutableState<String>,
        showConfirm: MutableState<Boolean>
    ) {
        val b = balance.value
        if (identity.value.status == 1) {
            context.showMessage("实名认证处理中，请稍后刷新后再试")
            return
        }
        if (!b.canWithdraw) {
            context.showMessage(b.withdrawTip.ifBlank { "暂不满足提现条件" })
            return
        }
        val value = amount.value.trim().takeIf { it.isNotEmpty() && it.isNumeric() }?.toBigDecimalOrNull()
        if (value == null || value.signum() <= 0) {
            context.showMessage("请输入正确的提现金额")
            return
        }
        if (value > (b.withdrawable.toBigDecimalOrNull() ?: BigDecimal.ZERO)) {
            context.showMessage("可提现余额不足")
            return
        }
        if (tierLimited && value.compareTo(b.tierFixedAmount.toBigDecimalOrNull() ?: BigDecimal.ZERO) != 0) {
            context.showMessage("当前档位仅可提现 ${b.tierFixedAmount} 元")
            return
        }
        if (b.hasMinWithdrawLimit() && value < b.resolvedMinWithdrawAmount().toBigDecimal()) {
            context.showMessage("最低提现 ${b.resolvedMinWithdrawAmount()} 元")
            return
        }
        showConfirm.value = true
    }

    /** A notice line above the submit control: [isFailure] marks a failure (red), [isCartoon] the cartoon border. */
    @Composable
    fun showActionButton(text: String, isFailure: Boolean, isCartoon: Boolean, click: () -> Unit) {
        StyledLabel(text = text, isVip = isFailure, isClickable = isCartoon, onClick = click)
    }
}

/** The submit control's label: submitting, real-name review running, withdrawal not yet possible, or ready. */
@Composable
fun WithdrawButtonLabel(
    submitting: MutableState<Boolean>,
    identity: MutableState<TaskIdentityData>,
    balance: MutableState<RedPacketBalanceData>
) {
    Text(
        text = when {
            submitting.value -> "提交中..."
            identity.value.status == 1 -> "处理中不可提现"
            !balance.value.canWithdraw -> "去记账/分享后再来"
            else -> "提交申请"
        },
        fontSize = 16.sp
    )
}

/** Reloads the red-packet balance (a fixed-amount tier fills [amount] with it) and the real-name state. */
fun refreshWithdrawState(
    balance: MutableState<RedPacketBalanceData>,
    amount: MutableState<String>,
    identity: MutableState<TaskIdentityData>
) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val body = RetrofitManger.userApi.getRedPacketBalance().body()
            if (body != null && isRedPacketApiSuccess(body.code)) {
                withContext(Dispatchers.Main) {
                    balance.value = body.data
                    if (body.data.isFixedWithdrawAmount()) amount.value = body.data.tierFixedAmount
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "getRedPacketBalance error")
        }
    }
    CoroutineScope(Dispatchers.IO).launch { refreshIdentity(identity) }
}

/**
 * The red-packet branch of the withdraw submit: accepted → "已提交申请，审核通过后打款" and the page reloads;
 * a refusal asking for real-name verification opens its notice; any other refusal shows the server's message.
 */
fun submitRedPacketWithdraw(
    context: Context,
    balance: MutableState<RedPacketBalanceData>,
    amount: MutableState<String>,
    identity: MutableState<TaskIdentityData>,
    submitting: MutableState<Boolean>,
    realNameRequired: MutableState<Boolean>
) {
    submitting.value = true
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val response = RetrofitManger.userApi.applyRedPacketWithdraw(RedPacketWithdrawApplyRequest(amount.value.trim(), 2))
            val body = response.body()
            when {
                !response.isSuccessful || body == null -> context.showMessage("提现失败，请稍后重试")
                isRedPacketApiSuccess(body.code) -> {
                    context.showMessage("已提交申请，审核通过后打款")
                    withContext(Dispatchers.Main) { amount.value = "" }
                    refreshWithdrawState(balance, amount, identity)
                }
                isTaskRealnameRequiredMessage(body.message) -> withContext(Dispatchers.Main) { realNameRequired.value = true }
                else -> context.showMessage(body.message.ifBlank { "提现失败" })
            }
        } catch (e: Exception) {
            Timber.d(e, "applyRedPacketWithdraw error")
            context.showMessage("网络错误，请稍后重试")
        } finally {
            withContext(Dispatchers.Main) { submitting.value = false }
        }
    }
}
