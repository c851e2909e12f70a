/*
 * Provides the withdrawal screen and its helpers. WithdrawContent keeps the balance, identity,
 * typed amount, loading flag and dialog flags as remembered state. It refreshes balance and
 * identity through loadUserData on entry and again each time its back stack entry resumes. The
 * withdrawable amount is shown in a StyledLabel above an amount field. The withdraw button runs
 * validateWithdraw, which opens the confirm dialog only when every check passes; confirming then
 * calls submitWithdraw with the state it receives, including the loading and real-name dialog
 * flags.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import app.data.state.LocalAppSkin
import com.valnoto.monkeyai.data.remote.TaskBalanceResponse
import com.valnoto.monkeyai.data.remote.TaskIdentityData
import app.capture.showMessage
import com.valnoto.monkeyai.util.isNumeric
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.text.toDoubleOrNull

/**
 * Draws a full-width rounded label whose palette switches with isVip (red tones when true, amber
 * otherwise); the border depends only on isClickable and the tap handler only on onClick being
 * non-null, so a border can appear without a tap or a tap without a border.
 */
@Composable
fun StyledLabel(
    text: String,
    isVip: Boolean,
    isClickable: Boolean,
    onClick: (() -> Unit)?
) {
    val bgColor = Color(if (isVip) 0xFFFFF0F0 else 0xFFFFF6E0)
    val textColor = Color(if (isVip) 0xFFE53935 else 0xFFED6C02)
    val borderColor = Color(if (isVip) 0xFFFF8A80 else 0xFFFFC107)

    // Modifier order matters here: border and background share the 12dp shape, clickable follows
    // background so the tap area covers the filled shape, and padding comes last so it insets the
    // text inside the tappable area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (isClickable) Modifier.border(1.5.dp, borderColor, RoundedCornerShape(12.dp)) else Modifier
            )
            .background(bgColor, RoundedCornerShape(12.dp))
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(text, color = textColor, fontSize = 13.sp, fontWeight = FontWeight.Medium)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WithdrawContent(navController: NavController) {
    val context = LocalContext.current
    // Any skin id other than "cartoon" falls back to the theme colours.
    val isCartoon = LocalAppSkin.current.id == "cartoon"

    // Each holder is remembered across recompositions and passed by reference to the top-level
    // helpers below, which write into it.
    val balance = remember { mutableStateOf(TaskBalanceResponse()) }
    val identity = remember { mutableStateOf(TaskIdentityData()) }
    val amount = remember { mutableStateOf("") }
    val showConfirmDialog = remember { mutableStateOf(false) }
    val showVerifyDialog = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }

    // Keyed on Unit, so it loads once when the screen enters composition.
    LaunchedEffect(Unit) {
        loadUserData(balance, identity)
    }

    // Reload whenever the current back stack entry comes back to the foreground
    val lifecycle = navController.currentBackStackEntry?.lifecycle
    // repeatOnLifecycle waits until the entry reaches RESUMED, runs the block, cancels it when the
    // entry drops below RESUMED and restarts it on the next resume; with no current entry the
    // lifecycle is null and nothing repeats.
    LaunchedEffect(lifecycle) {
        lifecycle?.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            loadUserData(balance, identity)
        }
    }

    // This file only ever sets the flag to false; submitWithdraw is the one call here that
    // receives it.
    if (showVerifyDialog.value) {
        RealNameTipDialog(
            onDismiss = { showVerifyDialog.value = false },
            onConfirm = {
                showVerifyDialog.value = false
                navController.navigate("realnameAuth")
            }
        )
    }

    if (showConfirmDialog.value) {
        // The dialog closes before submitWithdraw runs; the loading flag, also handed to
        // submitWithdraw, disables both this confirm button and the main withdraw button.
        AlertDialog(
            onDismissRequest = { showConfirmDialog.value = false },
            confirmButton = {
                TextButton(
                    enabled = !loading.value,
                    onClick = {
                        showConfirmDialog.value = false
                        submitWithdraw(context, amount, loading, showVerifyDialog, navController)
                    }
                ) {
                    Text("确认")
                }
            },
            title = { Text("确认提现") },
            text = { Text(amount.value) },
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
                }
            )
        },
        containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .padding(16.dp)
        ) {
            // The withdrawable balance string is shown as it arrives; isVip follows the skin, so
            // the cartoon skin gets the red palette, and the label is neither bordered nor
            // tappable.
            StyledLabel(
                text = balance.value.withdrawable,
                isVip = isCartoon,
                isClickable = false,
                onClick = null
            )
            OutlinedTextField(
                value = amount.value,
                onValueChange = { amount.value = it },
                modifier = Modifier.fillMaxWidth()
            )
            // Validation only opens the confirm dialog; the actual submission happens from the
            // dialog's confirm button.
            Button(
                onClick = { validateWithdraw(context, identity, amount, balance, showConfirmDialog) },
                enabled = !loading.value,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("提现")
            }
        }
    }
}

/**
 * Starts two separate IO coroutines so the balance and identity refreshes run concurrently and
 * neither waits on the other; each runs in a new CoroutineScope rather than the screen's, so this
 * function returns at once.
 */
fun loadUserData(
    balance: MutableState<TaskBalanceResponse>,
    identity: MutableState<TaskIdentityData>
) {
    CoroutineScope(Dispatchers.IO).launch {
        refreshBalance(balance)
    }
    CoroutineScope(Dispatchers.IO).launch {
        refreshIdentity(identity)
    }
}

/**
 * Checks run in a fixed order and stop at the first failure, each showing its own message:
 * identity status 1 first, then empty or non-numeric input, then a non-positive amount, then an
 * amount above the withdrawable balance.
 */
fun validateWithdraw(
    context: Context,
    identity: MutableState<TaskIdentityData>,
    amount: MutableState<String>,
    balance: MutableState<TaskBalanceResponse>,
    showConfirmDialog: MutableState<Boolean>
) {
    if (identity.value.status == 1) {
        showMessage(context, "实名认证处理中，请稍后刷新后再试")
        return
    }
    if (amount.value.isEmpty() || !amount.value.isNumeric()) {
        showMessage(context, "请输入正确的提现金额")
        return
    }
    // Both strings fall back to 0.0 when they don't parse, so an unparsable withdrawable balance
    // makes every positive amount fail the balance check.
    val amountVal = amount.value.toDoubleOrNull() ?: 0.0
    val totalVal = balance.value.withdrawable.toDoubleOrNull() ?: 0.0
    // Rejects input that parses to zero or a negative value.
    if (amountVal <= 0) {
        showMessage(context, "请输入正确的提现金额")
        return
    }
    // Example: withdrawable "10.5" and amount "20" give 20.0 > 10.5, so the insufficient-balance
    // message shows; amount "10.5" passes because equality is allowed.
    if (amountVal > totalVal) {
        showMessage(context, "可提现余额不足")
        return
    }
    showConfirmDialog.value = true
}
