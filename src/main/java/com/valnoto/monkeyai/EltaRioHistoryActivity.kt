/*
 * Shows a Compose form where the user picks an account book, a pay label, an income label, a
 * source app and a year-month, then starts an automated billing run. Greeting keeps every choice
 * in remembered state. On first composition a LaunchedEffect loads the books, then the labels of
 * the first book, then the months already done for the chosen app, and picking another book or app
 * repeats the matching request. Each request takes its header string and number from the JSON held
 * in EltaRioPrefs.handleHeader. The query button opens a confirmation dialog when login and all
 * permissions are in place and a guiding bottom sheet otherwise; confirming the dialog writes
 * channel, month and autoInit into EltaRioPrefs and calls openApp.
 */
package com.valnoto.monkeyai

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.hook.crawler.ui.theme.Md3Theme
import com.valnoto.monkeyai.api.RetrofitManger
import com.valnoto.monkeyai.model.EltaRioPrefs
import com.valnoto.monkeyai.model.Book
import com.valnoto.monkeyai.model.BookLabel
import com.valnoto.monkeyai.util.TokenHolder
import com.valnoto.monkeyai.util.hasOverlayPermission
import com.valnoto.monkeyai.util.isAccessibilityServiceEnabled
import com.valnoto.monkeyai.util.isNotificationEnabled
import com.valnoto.monkeyai.util.openApp
import com.valnoto.monkeyai.widget.AutoDialog
import com.valnoto.monkeyai.widget.DropdownSelector
import com.valnoto.monkeyai.widget.YearMonthPicker
import com.valnoto.monkeyai.widget.YearMonthPickerDefaults
import com.valnoto.monkeyai.widget.YearMonthSelection
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber
import java.time.YearMonth

/**
 * Hosts the form only; all loading, state and navigation live in Greeting, which onCreate sets as
 * content inside Md3Theme after enabling edge-to-edge drawing.
 */
class EltaRioHistoryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            Md3Theme {
                Greeting()
            }
        }
    }

    @Composable
    fun Greeting(){
        // Used for the login and permission checks and handed to openApp.
        val context = LocalContext.current
        val bookList = remember { mutableStateOf<List<Book>>(emptyList()) }
        // Stays null until the book list arrives, and also when that list is empty; labels are
        // only requested while a book is set.
        val selectedBook = remember { mutableStateOf<Book?>(null) }
        val payLabelList = remember { mutableStateOf<List<BookLabel>>(emptyList()) }
        val selectedPayLabel = remember { mutableStateOf<BookLabel?>(null) }
        val incomeLabelList = remember { mutableStateOf<List<BookLabel>>(emptyList()) }
        val selectedIncomeLabel = remember { mutableStateOf<BookLabel?>(null) }
        // Starts on the first app entry so the month request has a valid channel before the user
        // picks anything.
        val selectedApp = remember { mutableStateOf("微信") }
        // The order of this list fixes the channel numbers sent to the server and stored by
        // EltaRioPrefs. selectedApp must always hold one of these entries, or indexOf gives -1
        // and the channel becomes 0.
        val appList = listOf("微信", "支付宝")
        // 0 keeps the month picker closed and 1 opens it; the value also changes the padding of
        // the month text on the button.
        val calendarTypeIndex = remember { mutableStateOf(0) }
        // Holds a single empty string until the server list replaces it, and no built month key
        // can match that entry.
        val doneBillDate = remember { mutableStateOf(listOf("")) }
        val billSheetOpen = remember { mutableStateOf(false) }
        // -1 hides the confirmation dialog; 1 and 2 are the app entry's position plus one, so
        // choosing the second entry gives 2.
        val selectedAppIndex = remember { mutableIntStateOf(-1) }
        // With skipPartiallyExpanded false the sheet may rest half-expanded as well as fully open.
        val billSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
        // Runs both when the sheet is swiped away and from its close action. It repeats the query
        // button's check, so a user who granted everything while the sheet was up goes straight to
        // the dialog once it closes.
        val onDismissBillSheet = {
            billSheetOpen.value = false
            // 已登录且已开启所需权限时直接进入自动化记账
            if (TokenHolder.data != null && context.isNotificationEnabled() && context.hasOverlayPermission() && context.isAccessibilityServiceEnabled(
                    AutoBillingService::class.java
                )
            ) {
                selectedAppIndex.intValue = appList.indexOf(selectedApp.value) + 1
            }
        }
        // Date selection
        val selectedDate = remember {
            mutableStateOf(
                YearMonth.now().minusMonths(1).let { YearMonthSelection(it.year, it.monthValue) }
            )
        }

        // Parsed again on every recomposition; a missing key makes getString or getInt throw a
        // JSONException inside the request that needs it.
        val handleHeader = JSONObject(EltaRioPrefs.handleHeader)
        // Attached to each IO launch, so an exception thrown there, such as a network or JSON
        // error, is only logged.
        val logErrors = CoroutineExceptionHandler { _, e -> Timber.e(e) }

        // Takes the states it writes as parameters and returns at once; the labels arrive later
        // from the background coroutine.
        fun loadBookLabels(
            handleHeader: JSONObject,
            selectedBook: MutableState<Book?>,
            payLabelList: MutableState<List<BookLabel>>,
            selectedPayLabel: MutableState<BookLabel?>,
            incomeLabelList: MutableState<List<BookLabel>>,
            selectedIncomeLabel: MutableState<BookLabel?>
        ) {
            // Runs off the main thread and writes the result into Compose state from there.
            // Picking another book starts a new request, and only the result for the book still
            // selected is shown.
            val book = selectedBook.value
            CoroutineScope(Dispatchers.IO).launch(logErrors) {
                val response = RetrofitManger.bookApi.getLabels(
                    handleHeader.getString("userAccountBookLabel"),
                    handleHeader.getInt("userAccountBookLabel_randomNumber"),
                    selectedBook.value!!.id
                )
                // A successful response without a body counts as a failure here and is only
                // logged.
                if (response.isSuccessful && response.body() != null) {
                    // Compares the book captured before the launch with the current one; on a
                    // mismatch both label lists and both selections keep their old values.
                    if (selectedBook.value != book) return@launch
                    // bindType 1 goes to the pay labels and bindType 2 to the income labels.
                    // A type without labels leaves its selection null.
                    payLabelList.value = response.body()!!.data.filter { it.bindType == 1 }
                    selectedPayLabel.value = payLabelList.value.firstOrNull()
                    incomeLabelList.value = response.body()!!.data.filter { it.bindType == 2 }
                    selectedIncomeLabel.value = incomeLabelList.value.firstOrNull()
                } else {
                    Timber.e("response: ${response.message()}")
                }
            }
        }

        // Fetches the months already done for the chosen app, then moves selectedDate back to the
        // latest month not yet done, counting from the current selection.
        fun getEltaRioMonth(
            handleHeader: JSONObject,
            appList: List<String>,
            selectedApp: MutableState<String>,
            doneBillDate: MutableState<List<String>>,
            selectedDate: MutableState<YearMonthSelection>
        ) {
            CoroutineScope(Dispatchers.IO).launch(logErrors) {
                val response = RetrofitManger.bookApi.getEltaRioMonth(
                    handleHeader.getString("getEltaRioMonth"),
                    handleHeader.getInt("getEltaRioMonth_randomNumber"),
                    appList.indexOf(selectedApp.value) + 1
                )
                // 如果当前年月已有账单，自动定位至未做的月份
                if (response.isSuccessful && response.body() != null) {
                    // Stored before the search so the month picker also gets the list of done
                    // months.
                    doneBillDate.value = response.body()!!.data
                    var year = selectedDate.value.year
                    var month = selectedDate.value.month
                    // 循环判断，直到找到未导入的月份
                    while (true) {
                        // Month 3 becomes "03" and month 11 stays "11", and the key must match the
                        // server's strings exactly for the lookup to find it.
                        val isNoReviewing = year.toString() + "-" + run {
                            if (month < 10) "0$month" else "$month"
                        }
                        // 判断是否已经导入
                        if(doneBillDate.value.indexOf(isNoReviewing) >= 0){
                            if(month > 1){
                                month--
                            }else{
                                month = 12
                                year--
                            }
                        }else{
                            break
                        }
                    }
                    // When the starting month is not in the list the loop breaks at once and the
                    // selection is written back unchanged.
                    selectedDate.value = YearMonthSelection(year, month)
                    Timber.e("getEltaRioMonth:" + doneBillDate.value.toString())
                } else {
                    Timber.e("response: ${response.message()}")
                }
            }

        }

        // Runs once when Greeting enters composition; the book request is awaited inside this
        // coroutine, unlike the two helper calls, which only launch their own.
        LaunchedEffect(Unit) {
            // 首次进入时加载账本及已记账月份
            try {
            val response = RetrofitManger.bookApi.getList(
                handleHeader.getString("userAccountBook"),
                handleHeader.getInt("userAccountBook_randomNumber")
            )
            if (response.isSuccessful && response.body() != null) {
                bookList.value = response.body()!!.data
                // The first book is preselected; an empty list leaves it null and skips the label
                // request.
                selectedBook.value = bookList.value.firstOrNull()
                if (selectedBook.value != null) {
                    loadBookLabels(
                        handleHeader,
                        selectedBook,
                        payLabelList,
                        selectedPayLabel,
                        incomeLabelList,
                        selectedIncomeLabel
                    )
                }
            } else {
                Timber.e("response: ${response.message()}")
            }
            } catch (e: Exception) {
                // Cancellation is rethrown so that leaving composition stops the effect instead of
                // being logged as an error.
                if (e is CancellationException) throw e
                Timber.e(e)
            }
            // Sits outside the try, so done months are still loaded when the book request failed
            // or threw.
            getEltaRioMonth(
                handleHeader,
                appList,
                selectedApp,
                doneBillDate,
                selectedDate
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 36.dp, top = 36.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 选择账本
            Text(
                text = "选择账本：",
                modifier = Modifier.width(120.dp),
            )
            // Choosing a book sets it at once and reloads labels; the old labels stay visible
            // until the new response arrives.
            DropdownSelector(
                items = bookList.value,
                selected = selectedBook.value,
                onSelectedChange = {
                    selectedBook.value = it
                    loadBookLabels(
                        handleHeader,
                        selectedBook,
                        payLabelList,
                        selectedPayLabel,
                        incomeLabelList,
                        selectedIncomeLabel
                    )
                },
                label = { book -> book?.accountBookName ?: "" }
            )
        }
        Row(
            modifier = Modifier
                .padding(start = 36.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 选择支出标签
            Text(
                text = "支出标签：",
                modifier = Modifier.width(120.dp),
            )
            // Picking a label only updates the selection; nothing is sent until the run is
            // confirmed.
            DropdownSelector(
                items = payLabelList.value,
                selected = selectedPayLabel.value,
                onSelectedChange = { selectedPayLabel.value = it },
                label = { label -> label!!.userIconName }
            )
        }
        Row(
            modifier = Modifier
                .padding(start = 36.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 选择收入标签
            Text(
                text = "收入标签：",
                modifier = Modifier.width(120.dp),
            )
            DropdownSelector(
                items = incomeLabelList.value,
                selected = selectedIncomeLabel.value,
                onSelectedChange = { selectedIncomeLabel.value = it },
                label = { label -> label!!.userIconName }
            )
        }

        Row(
            modifier = Modifier
                .padding(start = 36.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 选择应用
            Text(
                text = "选择应用：",
                modifier = Modifier.width(120.dp),
            )
            // Changing the app reloads the done months and may move selectedDate again, replacing
            // a month the user picked by hand.
            DropdownSelector(
                items = appList,
                selected = selectedApp.value,
                onSelectedChange = {
                    selectedApp.value = it
                    getEltaRioMonth(
                        handleHeader,
                        appList,
                        selectedApp,
                        doneBillDate,
                        selectedDate
                    )
                },
                label = { it }
            )
        }
        Row(
            modifier = Modifier
                .padding(start = 36.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 选择月份
            Text(
                text = "选择月份：",
                modifier = Modifier.width(120.dp),
            )
            // Opens the month picker by setting calendarTypeIndex to 1; the picker's dismiss
            // handler puts it back to 0.
            OutlinedButton(
                onClick = {
                    calendarTypeIndex.value = 1
                },
                modifier = Modifier.Companion
                    .widthIn(min = 120.dp),
            ) {
                // 中间内容
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier.Companion
                ) {
                    // Shows monthName only; the year is not part of the button text.
                    Text(
                        text = selectedDate.value.monthName,
                        modifier = Modifier.Companion
                            .weight(1f)
                            .padding(
                                start = if (calendarTypeIndex.value > 0) 32.dp else 12.dp,
                                end = if (calendarTypeIndex.value > 0) 0.dp else 12.dp,
                            ),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.primary,
                        textAlign = TextAlign.Center,
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.baseline_horizontal_rule_24),
                        contentDescription = "Down",
                        tint = MaterialTheme.colorScheme.primary
                    )
                }
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // Same condition as onDismissBillSheet: login data plus notification, overlay and
            // accessibility-service permissions for AutoBillingService.
            Button(
                onClick = {
                    // 已登录且已开启所需权限时直接进入自动化记账
                    if (TokenHolder.data != null && context.isNotificationEnabled() && context.hasOverlayPermission() && context.isAccessibilityServiceEnabled(
                            AutoBillingService::class.java
                        )
                    ) {
                        selectedAppIndex.intValue = appList.indexOf(selectedApp.value) + 1
                    } else {
                        // 引导用户开启权限
                        billSheetOpen.value = true
                    }

                },
                content = { Text("查询") }
            )
            // The sheet exists only while billSheetOpen is true, so clearing the flag removes it.
            if(billSheetOpen.value) {
                ModalBottomSheet(
                    onDismissRequest = onDismissBillSheet,
                    sheetState = billSheetState,
                ) {
                    // onClose goes through onDismissBillSheet and its permission check, while
                    // onBookListClick just closes the sheet without opening the dialog.
                    EltaRioSheetContent(
                        onClose = {
                            onDismissBillSheet()
                        },
                        onBookListClick = {
                            billSheetOpen.value = false
                        }
                    )
                }
            }
        }

        // 选择日期弹窗
        YearMonthPicker(
            calendarTypeIndex.value,
            selection = selectedDate.value,
            list = doneBillDate.value,
            onSelectionChange = { selectedDate.value = it },

            onDismissRequest = { calendarTypeIndex.value = 0 },
            colors = YearMonthPickerDefaults.colors()
        )

        // 配置自动化记账数据
        val onAutoConfirm = {
            EltaRioPrefs.autoInit = true
            EltaRioPrefs.channel = selectedAppIndex.intValue
            // 设置月份字段
            EltaRioPrefs.yearMonth = selectedDate.value.year.toString() + "年" + selectedDate.value.monthName
        }

        // Shows the dialog while the index is 0 or more; dismissing it sets -1 again.
        if(selectedAppIndex.intValue >= 0){
            // Only 1 and 2 have messages; any other index leaves the text empty.
            var message = ""
            if(selectedAppIndex.intValue == 1){
                message = "系统将自动跳转到微信账单页面，请确保微信在首页，若系统无法完成此操作，请您手动点击进入到微信账单界面。自动化记账启动后，请勿干扰操作，避免中断。"
            }else if(selectedAppIndex.intValue == 2){
                message = "系统将自动跳转到支付宝账单页面，请勿干扰操作，避免中断。"
            }
            // The title indexes the app list with the index minus one, so index 2 reads the second
            // entry. On confirmation the stored channel equals this index, and yearMonth is the
            // year, then "年", then monthName.
            AutoDialog(
                title =  appList[selectedAppIndex.intValue-1] + "自动化记账",
                text = message,
                onDismissRequest = {
                    selectedAppIndex.intValue = -1
                },
                onConfirmation = {
                    onAutoConfirm()
                    // 打开应用
                    openApp(context, selectedAppIndex.intValue)

                }
            )
        }

    }
}
