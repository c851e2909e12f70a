package app.ui2

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.capture.showMessage
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.HairTotalData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.UserWithdrawUnlockData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

// The hair withdraw page's form: the balance with the amount input, the limits, and the two buttons.

/**
 * Current hair, the amount input (digits and one dot, two decimals at most), the withdrawable yuan with
 * "全部提现", and the limits hint.
 */
@Composable
fun HairWithdrawForm(balanceState: MutableState<HairTotalData>, inputState: MutableState<String>) {
    Column(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("当前猴毛：", color = Color(0xFF666666), fontSize = 14.sp)
            val parts = balanceState.value.balance.split(".")
            Row(verticalAlignment = Alignment.Bottom) {
                Text(parts[0], color = Color(0xFF666666), fontSize = 18.sp, lineHeight = 18.sp)
                if (parts.size > 1) Text("." + parts[1], color = Color(0xFF666666), fontSize = 12.sp, lineHeight = 18.sp)
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("¥", color = MaterialTheme.colorScheme.primary, fontSize = 20.sp)
            TextField(
                value = inputState.value,
                onValueChange = { str ->
                    if (str.all { it.isDigit() || it == '.' } && str.count { it == '.' } <= 1) {
                        val dotIndex = str.indexOf('.')
                        if (dotIndex == -1 || str.length - dotIndex <= 3) {
                            inputState.value = str
                        }
                    }
                },
                textStyle = LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.primary, fontSize = 20.sp),
                placeholder = { Text("请输入提现金额") },
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent
                )
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("可提现金额：¥ ", color = Color(0xFF666666), fontSize = 14.sp)
                Text(balanceState.value.canWithdrawAmount, color = Color(0xFF666666), fontSize = 18.sp)
            }
            Text(
                "全部提现",
                modifier = Modifier.padding(end = 10.dp).clickable { inputState.value = balanceState.value.canWithdrawAmount },
                color = MaterialTheme.colorScheme.primary,
                fontSize = 14.sp
            )
        }
        Spacer(Modifier.height(10.dp))
        Text(
            balanceState.value.hairWithdrawDescription +
                "\n单次提现最低金额" + balanceState.value.minWithdrawAmount +
                "，单次最高提现金额" + balanceState.value.maxWithdrawAmount +
                "，单日最高提现金额" + balanceState.value.dayMaxWithdrawAmount,
            color = Color(0xFF888888),
            fontSize = 12.sp
        )
    }
}

/** 取消 goes back; 确认提现 sends the withdrawal. */
@Composable
fun HairWithdrawButtons(context: Context, amountState: MutableState<String>, navController: NavHostController) {
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        OutlinedButton(onClick = { navController.popBackStack() }, modifier = Modifier.fillMaxWidth(0.3f)) {
            Text("取消")
        }
        Button(onClick = { submitHairWithdraw(context, amountState, navController) }, modifier = Modifier.fillMaxWidth(0.85f)) {
            Text("确认提现")
        }
    }
}

/**
 * Sends {withdrawAmount, withdrawType: 2}. A refused request shows the server's message and the page stays;
 * an accepted one shows 已提交申请！ and goes back.
 */
fun submitHairWithdraw(context: Context, amountState: MutableState<String>, navController: NavHostController) {
    val body = JsonObject()
    body.addProperty("withdrawAmount", amountState.value)
    body.addProperty("withdrawType", 2)
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val response = RetrofitManger.userApi.userHairWithdraw(body)
            if (!response.isSuccessful || response.body() == null) {
                Timber.e("response: " + response.message())
            } else if (response.body()!!.code != 0) {
                showMessage(context, response.body()!!.message)
            } else {
                showMessage(context, "已提交申请！")
                withContext(Dispatchers.Main) { navController.popBackStack() }
            }
        } catch (e: Exception) {
            Timber.d(e, "userHairWithdraw error")
        }
    }
}

/** The withdraw page's load: hair totals, the withdraw quota and the bound Alipay account. */
suspend fun loadHairWithdrawPage(
    totalData: MutableState<HairTotalData>,
    unlockData: MutableState<UserWithdrawUnlockData>,
    name: MutableState<String>,
    account: MutableState<String>,
) {
    try {
        val total = RetrofitManger.userApi.getHairTotalInfo()
        if (total.isSuccessful && total.body() != null) totalData.value = total.body()!!.data
        val unlock = RetrofitManger.userApi.getUserWithdrawUnlockInfo()
        if (unlock.isSuccessful && unlock.body() != null) unlockData.value = unlock.body()!!.data
        val user = RetrofitManger.userApi.getUserInfo()
        if (user.isSuccessful && user.body() != null) {
            name.value = user.body()!!.data.alipayName
            account.value = user.body()!!.data.alipayAccount
        }
    } catch (e: Exception) {
        Timber.d(e, "loadHairWithdrawPage error")
    }
}

/** Saves the Alipay name and account to the profile in the background (the save shows its own message). */
fun saveAlipayAccount(context: Context, name: String, account: String) {
    val json = JsonObject()
    json.addProperty("alipayName", name)
    json.addProperty("alipayAccount", account)
    CoroutineScope(Dispatchers.IO).launch {
        UpdateUserInfoLambda(json, context, 1).invoke(this)
    }
}
