package app.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.capture.showMessage
import com.valnoto.monkeyai.data.remote.ChannelInfoData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/** Loads the partner's channel info into [info]. */
suspend fun loadChannelInfo(info: MutableState<ChannelInfoData>) {
    try {
        val resp = RetrofitManger.userApi.getChannelInfo()
        val body = resp.body()
        if (resp.isSuccessful && body != null && isMemberApiSuccess(body.code)) info.value = body.data
    } catch (e: Exception) {
        Timber.d(e, "loadChannelInfo error")
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RewardTopBar(isDark: Boolean, navController: NavController) {
    TopAppBar(
        title = { Text("收益提现") },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isDark) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
        ),
    )
}

/** The withdrawable commission, the amount to transfer and the button that asks for confirmation. */
@Composable
fun RewardInfo(
    padding: PaddingValues,
    isDark: Boolean,
    info: MutableState<ChannelInfoData>,
    amount: MutableState<String>,
    showTransfer: MutableState<Boolean>,
) {
    val context = androidx.compose.ui.platform.LocalContext.current
    Column(modifier = Modifier.padding(padding).fillMaxSize().padding(16.dp)) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(if (isDark) Color.White else MaterialTheme.colorScheme.onPrimary, RoundedCornerShape(16.dp))
                .padding(16.dp)
        ) {
            Text("可提现金额(元)", color = Color(0xFF828282), fontSize = 14.sp)
            Text(info.value.withdrawableAmount, color = Color(0xFFEB803E), fontSize = 28.sp, fontWeight = FontWeight.Bold)
            Text("待结算：${info.value.pendingAmount}  已提现：${info.value.withdrawnAmount}", color = Color(0xFF828282), fontSize = 12.sp)
        }
        Spacer(Modifier.height(16.dp))
        OutlinedTextField(
            value = amount.value,
            onValueChange = { amount.value = it },
            label = { Text("提现金额") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        TextButton(onClick = { amount.value = info.value.withdrawableAmount }) { Text("全部提现") }
        Spacer(Modifier.height(16.dp))
        Button(
            onClick = {
                if (amount.value.toDoubleOrNull()?.let { it > 0 } == true) showTransfer.value = true
                else context.showMessage("请输入正确的提现金额")
            },
            modifier = Modifier.fillMaxWidth().height(48.dp),
            shape = RoundedCornerShape(if (isDark) 24.dp else 8.dp),
        ) { Text("余额提现") }
    }
}

@Composable
fun TransferDialogTitle() = Text("确认提现")

@Composable
fun TransferDialogText(amount: MutableState<String>) = Text("确认将 ${amount.value} 元提现到您的账户？")

/** Confirms the transfer: the withdrawal is applied for and the dialog closes. */
@Composable
fun TransferConfirmButton(
    context: Context,
    navController: NavController,
    showTransfer: MutableState<Boolean>,
    amount: MutableState<String>,
) {
    TextButton(onClick = {
        showTransfer.value = false
        // Not in the dialog's scope: closing the dialog would cancel the application in flight.
        CoroutineScope(Dispatchers.Main).launch { submitWithdraw(context, amount, navController) }
    }) { Text("确定") }
}
