/*
 * Shows a screen that lists bill platforms and starts an automated upload of one month's bill
 * history for the platform the user picks. Only the first two cards have a working button; each
 * click records the platform, asks the server which months are already done and checks the needed
 * permissions. Depending on those checks it opens either a permission guide sheet or a year-month
 * picker, with the picker's start month moved back past months the server already lists. Choosing
 * a month opens a confirmation dialog, whose confirm button writes the choice to EltaRioPrefs and
 * then opens the platform's app.
 */
package com.valnoto.monkeyai

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hook.crawler.ui.theme.Md3Theme
import com.valnoto.monkeyai.api.RetrofitManger
import com.valnoto.monkeyai.model.EltaRioPrefs
import com.valnoto.monkeyai.model.PlatformType
import com.valnoto.monkeyai.util.TokenHolder
import com.valnoto.monkeyai.util.hasOverlayPermission
import com.valnoto.monkeyai.util.isAccessibilityServiceEnabled
import com.valnoto.monkeyai.util.isNotificationEnabled
import com.valnoto.monkeyai.util.openApp
import com.valnoto.monkeyai.widget.AutoDialog
import com.valnoto.monkeyai.widget.PermissionGuideSheet
import com.valnoto.monkeyai.widget.YearMonthPicker
import com.valnoto.monkeyai.widget.YearMonthPickerDefaults
import com.valnoto.monkeyai.widget.YearMonthSelection
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber
import java.time.YearMonth

/**
 * Everything is built inside onCreate with Compose; the only other member is the card composable
 * used once per platform.
 */
class EltaRioListActivity : AppCompatActivity() {

    /**
     * The local helper functions and all remembered state live inside setContent, so they are
     * shared by closure rather than held as fields of the activity.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Local var captured by every lambda below: a card click reassigns it before calling
        // onPlatformCard, and the server request, the dialog text and onDone all read it
        // afterwards, so it always reflects the most recently clicked card.
        var platform = PlatformType.WECHAT
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {

            // Fetches the list of already uploaded months for the current platform and then moves
            // the selected month back until it is not in that list. All state it changes arrives
            // as MutableState arguments, so the UI updates through those values.
            fun getEltaRioMonth(
                handleHeader: JSONObject,
                doneBillDate: MutableState<List<String>>,
                selectedDate: MutableState<YearMonthSelection>,
                showPermissionDialog: MutableState<Boolean>,
                showDatePicker: MutableState<Int>
            ) {
                // Runs off the main thread. A failure anywhere in the block, including a missing
                // key in handleHeader (getString and getInt throw JSONException), goes to the
                // handler and is only logged, so the picker simply does not open.
                CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e -> Timber.e(e) }) {
                    val response = RetrofitManger.bookApi.getEltaRioMonth(
                        handleHeader.getString("getEltaRioMonth"),
                        handleHeader.getInt("getEltaRioMonth_randomNumber"),
                        platform.channel
                    )
                    // On an unsuccessful response or an empty body, the month list and selection
                    // stay as they were and only the message is logged.
                    if (response.isSuccessful && response.body() != null) {
                        doneBillDate.value = response.body()!!.data
                        // Copies the selection into mutable locals so the loop can step back
                        // without changing the state until the final month is known.
                        var (year, month) = selectedDate.value.year to selectedDate.value.month
                        var flag = true

                        // Step back month by month until a month without an uploaded bill is found
                        while (flag) {
                            // Builds the key as year, dash, two-digit month: month 3 gives "03"
                            // and month 11 gives "11". The key must match the server's strings
                            // exactly or the month counts as not done.
                            val result =
                                doneBillDate.value.indexOf("$year" + "-" + "${if (month < 10) "0$month" else "$month"}")
                            // Found means the month is already done, so step back one month. From
                            // month 1 the year drops by one and the month becomes 12. The loop
                            // ends at the first month missing from the list, which may be the
                            // starting month itself.
                            if (result >= 0) {
                                if (month > 1) {
                                    month--
                                } else {
                                    year--
                                    month = 12
                                }
                            } else break
                        }
                        // Written once after the loop, so the picker sees only the final month and
                        // no intermediate ones.
                        selectedDate.value =
                            YearMonthSelection(
                                year = year,
                                month = month
                            )
                        // Opens the picker in mode 2 only when the permission sheet is not showing
                        // when the response arrives. While the sheet is up the value is left alone
                        // and the sheet's dismiss handler decides instead.
                        if (!showPermissionDialog.value)
                            showDatePicker.value = 2
                    } else {
                        Timber.e("response: ${response.message()}")
                    }
                }
            }

            // Click handler shared by the enabled cards; the caller must set platform first,
            // because the fetch it starts reads platform.channel.
            fun onPlatformCard(
                context: Context,
                handleHeader: JSONObject,
                doneBillDate: MutableState<List<String>>,
                selectedDate: MutableState<YearMonthSelection>,
                showPermissionDialog: MutableState<Boolean>,
                showDatePicker: MutableState<Int>
            ) {
                // The fetch is started before the permission check but finishes later, so the
                // check below always runs first. With all permissions granted the picker opens
                // with 1 right away and may then be switched to 2 when the response arrives.
                getEltaRioMonth(
                    handleHeader,
                    doneBillDate,
                    selectedDate,
                    showPermissionDialog,
                    showDatePicker
                )
                // Without TokenHolder.data the permission sheet is shown even if every system
                // permission is granted.
                if (TokenHolder.data != null) {
                    // All three permissions are needed to skip the sheet: notifications, overlay
                    // and the accessibility service for AutoBillingService.
                    if (!context.isNotificationEnabled() || !context.hasOverlayPermission() || !context.isAccessibilityServiceEnabled(
                            AutoBillingService::class.java
                        )
                    ) {
                        showPermissionDialog.value = true
                    } else {
                        showDatePicker.value = 1
                    }
                } else {
                    showPermissionDialog.value = true
                }
            }

            Md3Theme {
                Scaffold(
                    modifier = Modifier.Companion.fillMaxSize(),
                    topBar = {
                        TopAppBar(
                            title = { Text("上传历史数据") },
                            navigationIcon = {
                                IconButton(onClick = { finish() }) {
                                    Icon(
                                        painterResource(id = R.drawable.ic_back),
                                        contentDescription = null,
                                        tint = MaterialTheme.colorScheme.primary
                                    )
                                }
                            },
                            colors = TopAppBarDefaults.topAppBarColors(
                                containerColor = MaterialTheme.colorScheme.primaryContainer,
                                titleContentColor = MaterialTheme.colorScheme.primary,
                            )
                        )
                    }
                ) { innerPadding ->
                    val context = LocalContext.current
                    // 0 hides the picker (it is reset to 0 on dismiss). Nonzero values come from
                    // onPlatformCard (1) and from the fetch (2) and are passed straight to
                    // YearMonthPicker.
                    var showDatePicker = remember {
                        mutableStateOf(0)
                    }
                    var showPermissionDialog = remember {
                        mutableStateOf(false)
                    }
                    var showAutoDialog = remember {
                        mutableStateOf(false)
                    }
                    // Opens fully expanded, and every state change is accepted, so the user can
                    // always drag the sheet closed.
                    val sheetState = rememberModalBottomSheetState(
                        skipPartiallyExpanded = true,
                        confirmValueChange = { true }
                    )

                    // Holds the done months from the server. Until a fetch succeeds, the picker
                    // receives the one-element starting list.
                    var doneBillDate = remember {
                        mutableStateOf<List<String>>(listOf(""))
                    }
                    // Shared by the bottom sheet and the guide inside it. It closes the sheet,
                    // then repeats the checks from onPlatformCard and opens the picker with 1 only
                    // when the token and all three permissions are now present. Keyed on context,
                    // so the lambda is kept across recompositions.
                    val onDismissRequest = remember(context) {
                        {
                            showPermissionDialog.value = false
                            if (TokenHolder.data != null && context.isNotificationEnabled() && context.hasOverlayPermission() && context.isAccessibilityServiceEnabled(
                                    AutoBillingService::class.java
                                )
                            ) {
                                showDatePicker.value = 1
                            }
                        }
                    }
                    // Initial month is the one before the current month.
                    var selectedDate = remember {
                        // YearMonth.minusMonths handles the year change, so in January the start
                        // is December of the previous year.
                        mutableStateOf(
                            YearMonth.now().minusMonths(1).let { YearMonthSelection(year = it.year, month = it.monthValue) }
                        )
                    }
                    // Parsed again from prefs on every recomposition; it supplies the request
                    // values read by getEltaRioMonth.
                    var handleHeader = JSONObject(EltaRioPrefs.handleHeader)


                    // Always composed; whether it shows depends on showDatePicker. Picking a month
                    // stores it and opens the confirmation dialog, and the done-month list goes in
                    // as list.
                    YearMonthPicker(
                        show = showDatePicker.value,
                        selection = selectedDate.value,
                        list = doneBillDate.value,
                        onSelectionChange = {
                            selectedDate.value = it
                            showAutoDialog.value = true
                        },
                        onDismissRequest = { showDatePicker.value = 0 },
                        colors = YearMonthPickerDefaults.colors()
                    )

                    // Saves the auto-run request: a flag, the platform channel and a display
                    // string of the year plus the selection's monthName. Called before openApp, so
                    // the values are already stored when the other app opens.
                    fun onDone() {
                        EltaRioPrefs.autoInit = true
                        EltaRioPrefs.channel = platform.channel
                        EltaRioPrefs.yearMonth =
                            "${selectedDate.value.year}年${selectedDate.value.monthName}"
                    }

                    // The dialog text is built on each recomposition from the current platform and
                    // selection, so it shows the month just picked.
                    if (showAutoDialog.value) {
                        val text =
                            "平台：${platform.displayName}\n" +
                                    "时间：${selectedDate.value.year}年${selectedDate.value.monthName}\n" +
                                    "说明：系统将自动跳转到账单页面，请勿干扰操作，避免中断。"
                        // Confirm saves the prefs and then opens the platform app. Dismiss only
                        // hides the dialog and keeps the picked month.
                        AutoDialog(
                            onDismissRequest = {
                                showAutoDialog.value = false
                            },
                            onConfirmation = {
                                onDone()
                                openApp(context, platform.channel)
                            },
                            title = "上传历史账单",
                            text = text
                        )
                    }

                    // Passes the same onDismissRequest to both the sheet and the guide, so closing
                    // either way runs the permission re-check.
                    if (showPermissionDialog.value) {
                        ModalBottomSheet(
                            onDismissRequest = onDismissRequest,
                            sheetState = sheetState
                        ) {
                            PermissionGuideSheet(
                                showPermissionDialog.value,
                                onDismissRequest,
                                AutoBillingService::class.java
                            )
                        }
                    }

                    // 页面内容
                    Column(
                        modifier = Modifier
                            .padding(innerPadding)
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 24.dp)
                            .verticalScroll(rememberScrollState())
                    ) {
                        // Enabled card: the click sets platform before calling onPlatformCard,
                        // which the fetch depends on.
                        BillUploadCard(
                            PlatformType.WECHAT,
                            enable = true
                        ) {
                            platform = PlatformType.WECHAT
                            onPlatformCard(
                                context,
                                handleHeader,
                                doneBillDate,
                                selectedDate,
                                showPermissionDialog,
                                showDatePicker
                            )
                        }
                        // Same flow as the first card, with the platform name also written to the
                        // error log.
                        BillUploadCard(
                            PlatformType.ALIPAY,
                            enable = true
                        ) {
                            platform = PlatformType.ALIPAY
                            Timber.e(platform.displayName)
                            onPlatformCard(
                                context,
                                handleHeader,
                                doneBillDate,
                                selectedDate,
                                showPermissionDialog,
                                showDatePicker
                            )
                        }
                        // These cards use the defaults, enable false and an empty onClick, so they
                        // show only the disabled label and start nothing.
                        BillUploadCard(PlatformType.TAO_BAO)
                        BillUploadCard(PlatformType.JD)
                        BillUploadCard(PlatformType.MEI_TUAN)
                        BillUploadCard(PlatformType.ELE)
                        BillUploadCard(PlatformType.TIKTOK)
                        BillUploadCard(PlatformType.PDD)
                        BillUploadCard(PlatformType.UNION_PAY)
                    }
                }
            }
        }
    }

    // 单个平台账单上传卡片
    @Composable
    fun BillUploadCard(
        platform: PlatformType,
        enable: Boolean = false,
        onClick: () -> Unit = {}
    ) {
        // One full-width white card per platform, with the name and a subtitle on the left and the
        // action area on the right.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 18.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 平台信息
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // Both texts come from platform.displayName; the subtitle adds a fixed suffix.
                    Text(
                        text = platform.displayName,
                        fontSize = 18.sp,
                        color = Color.Black,
                        fontWeight = FontWeight.Normal
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = "${platform.displayName}历史账单上传",
                        fontSize = 14.sp,
                        color = Color.Black.copy(alpha = 0.6f)
                    )
                }

                // 按钮和免费赠送文字
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // enable decides the right column: an upload button that runs onClick plus a
                    // label, or a single disabled label.
                    if (enable) {
                        // 上传数据按钮
                        Button(
                            onClick = onClick,
                            modifier = Modifier
                                .width(80.dp)
                                .height(36.dp),
                            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp)
                        ) {
                            Text(
                                text = "上传数据",
                                fontSize = 12.sp,
                                color = Color.White,
                                fontWeight = FontWeight.Medium
                            )
                        }

                        // Small gap between the upload button and the label below it.
                        Spacer(modifier = Modifier.height(2.dp))

                        // 免费赠送文字
                        TextButton(
                            onClick = {},
                            modifier = Modifier.height(24.dp),
                            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp)
                        ) {
                            Text(
                                text = "免费赠送",
                                fontSize = 12.sp,
                                color = Color.Black.copy(alpha = 0.6f),
                                fontWeight = FontWeight.Medium
                            )
                        }
                    } else {
                        // Disabled and with an empty onClick, so it can never react to taps; it
                        // only shows the coming-soon text.
                        TextButton(
                            onClick = {},
                            modifier = Modifier.width(80.dp),
                            enabled = false
                        ) {
                            Text(
                                text = "即将开通",
                                fontSize = 13.sp,
                                color = Color.Black.copy(alpha = 0.4f),
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
            }
        }
    }
}
