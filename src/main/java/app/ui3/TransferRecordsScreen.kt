/*
 * Shows a month-filtered list of asset transfer records in a Scaffold whose colours change with
 * the cartoon skin. TransferRecordsScreen keeps all list, paging, picker and filter state in
 * remembered holders and passes them to TransferRecordsContent. refreshContent can reset paging,
 * then launches loadTransferRecords in the screen's scope, and that call writes back into the same
 * holders. MonthSelector draws a month chip and a platform chip that opens channelDialog, and
 * TransferRecordItem wraps one record's AssetTransferCard in a card.
 */
package app.ui3

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.data.state.LocalAppSkin
import app.share.channelDialog
import app.ui2.AssetTransferCard
import com.valnoto.monkeyai.data.local.PlatformType
import com.valnoto.monkeyai.data.remote.AssetTransferRecord
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.YearMonth

@Composable
fun TransferRecordsScreen(mainNav: NavController) {
    // Cartoon mode is on only when the current skin's id equals "cartoon"; it selects a cream
    // background instead of the theme background.
    val cartoon = LocalAppSkin.current.id == "cartoon"
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val selectedIndex = remember { mutableIntStateOf(-1) }
    val month = remember { mutableStateOf(YearMonth.now()) }
    val showPicker = remember { mutableStateOf(false) }
    // The platform filter code starts at 0; it is passed to TransferRecordsContent but not to
    // refreshContent.
    val platformCode = remember { mutableIntStateOf(0) }
    val records = remember { mutableStateOf<List<AssetTransferRecord>>(emptyList()) }
    val hasMore = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    // Pages are counted from 1, and refreshContent sets this back to 1 on every reset.
    val pageIndex = remember { mutableIntStateOf(1) }
    val total = remember { mutableStateOf(0L) }

    // Keyed on Unit, so the first load runs once when the screen enters composition and not on
    // recomposition; reset is true, so it starts from page 1 with an empty list.
    LaunchedEffect(Unit) {
        refreshContent(scope, pageIndex, records, loading, context, hasMore, selectedIndex, showPicker, month, total, true)
    }

    val containerColor = if (cartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
    Scaffold(
        topBar = { TransferRecordsTopBar(cartoon, mainNav) },
        containerColor = containerColor
    ) { padding ->
        TransferRecordsContent(
            padding, cartoon, scope, context, selectedIndex, pageIndex, records, loading, hasMore,
            showPicker, month, total, platformCode
        )
    }
}

/**
 * Call with reset true for a fresh load and false to continue paging. The reset branch clears
 * state before the coroutine starts, so the list empties at once, even while the request is still
 * pending.
 */
fun refreshContent(
    scope: CoroutineScope,
    pageIndex: MutableIntState,
    records: MutableState<List<AssetTransferRecord>>,
    loading: MutableState<Boolean>,
    context: Context,
    hasMore: MutableState<Boolean>,
    selectedIndex: MutableIntState,
    showPicker: MutableState<Boolean>,
    month: MutableState<YearMonth>,
    total: MutableState<Long>,
    reset: Boolean
) {
    if (reset) {
        pageIndex.intValue = 1
        records.value = emptyList()
        loading.value = false
    }
    // The scope comes from rememberCoroutineScope in the screen, so the load is cancelled when the
    // screen leaves composition.
    scope.launch {
        loadTransferRecords(reset, context, hasMore, pageIndex, selectedIndex, showPicker, month, records, loading, total)
    }
}

@Composable
fun MonthSelector(
    platformCode: Int,
    onPlatformChange: (Int) -> Unit,
    loading: Boolean,
    currentMonth: YearMonth,
    onMonthClick: () -> Unit,
    cartoon: Boolean
) {
    // Only the open or closed state of the platform dialog lives here; the month, platform code
    // and loading values all come from the caller.
    var channelExpanded by remember { mutableStateOf(false) }
    val bg = if (cartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.surface

    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Takes all the width left over after the platform chip. A tap only calls onMonthClick,
        // and showing a picker is up to the caller.
        Surface(
            modifier = Modifier.weight(1f).clickable { onMonthClick() },
            shape = RoundedCornerShape(8.dp),
            color = Color.White,
            border = BorderStroke(1.dp, if (cartoon) Color.Black else Color.LightGray)
        ) {
            // The month is zero-padded to two digits, so March shows as the year, a dot and 03.
            Text(
                text = "${currentMonth.year}.${currentMonth.monthValue.toString().padStart(2,'0')}",
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
            )
        }
        Box {
            Surface(
                modifier = Modifier.clickable { channelExpanded = true },
                shape = RoundedCornerShape(8.dp),
                color = Color.White,
                border = BorderStroke(1.dp, if (cartoon) Color.Black else Color.LightGray)
            ) {
                // The label is looked up from the platform code, so a code picked through
                // onPlatformChange only shows once the caller recomposes with it.
                Text(
                    text = PlatformType.displayNameForChannel(platformCode),
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    maxLines = 1
                )
            }

            // Platform selection anchored to the platform chip
            channelDialog(
                visible = channelExpanded,
                onDismissRequest = { channelExpanded = false },
                onChannelSelected = onPlatformChange,
                backgroundColor = bg
            )
        }
    }
}

@Composable
fun TransferRecordItem(record: AssetTransferRecord, cartoon: Boolean) {
    // The card is white in both skins; only the shadow changes, flat in cartoon mode and 1 dp
    // otherwise.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = if (cartoon) 0.dp else 1.dp)
    ) {
        AssetTransferCard(record)
    }
}
