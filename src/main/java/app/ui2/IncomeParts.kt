package app.ui2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.capture.Preferences
import app.data.state.AppSkin
import app.ui3.MonthPicker
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.DayAmountIncome
import com.valnoto.monkeyai.data.remote.MonthHairIncome
import com.valnoto.monkeyai.data.remote.RankingData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

// The ranking page's parts: top bar, "我的排名" with the period picker and the user's row, the city list.

/** Back from the ranking page: up the stack. */
fun onIncomeBack(highlighted: Boolean, context: Context, navigator: NavController) {
    navigator.popBackStack()
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IncomeTopBar(
    cartoon: Boolean,
    highlighted: Boolean,
    navigator: NavController,
    introContent: String,
    showIntro: MutableState<Boolean>,
) {
    TopAppBar(
        title = { Text("排行榜") },
        navigationIcon = {
            IconButton(onClick = { navigator.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            if (introContent.isNotEmpty()) {
                IconButton(onClick = { showIntro.value = true }) {
                    Icon(Icons.Outlined.Info, contentDescription = null)
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (cartoon) Color.Transparent else MaterialTheme.colorScheme.background
        )
    )
}

/** The page's description (the help text cached under funDesc_7). */
@Composable
fun IncomeSheetContent(sheetChecked: MutableState<Boolean>, context: Context, expanded: MutableState<Boolean>) {
    val description by Preferences.StringPreference("funDesc_7", "")
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(description, color = MaterialTheme.colorScheme.onBackground, fontSize = 14.sp)
    }
}

/**
 * Scaffold body: the cartoon backgrounds, the "我的排名" title with the month/year picker, the user's own
 * row, then the city ranking.
 */
@Composable
fun IncomeBody(
    paddingValues: PaddingValues,
    showHeader: Boolean,
    skin: AppSkin,
    navigator: NavController,
    highlighted: Boolean,
    month: MutableState<YearMonth>,
    tab: MutableIntState,
    records: MutableState<List<RankingData>?>,
    ranking: MutableState<RankingData>,
    monthHairDialog: MutableState<Boolean>,
    expanded: MutableState<Boolean>,
    monthHair: MutableState<MonthHairIncome>,
    dayAmount: MutableState<DayAmountIncome>,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        if (showHeader) {
            Image(
                painter = painterResource(2131231018),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
                contentScale = ContentScale.FillWidth
            )
        }
        Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            Box(modifier = Modifier.fillMaxWidth()) {
                if (showHeader) {
                    Image(
                        painter = painterResource(2131231015),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().padding(14.dp).align(Alignment.TopCenter),
                        contentScale = ContentScale.FillWidth
                    )
                }
                Column(modifier = Modifier.fillMaxWidth()) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(16.dp, 16.dp, 16.dp, 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            if (showHeader) {
                                Image(
                                    painter = painterResource(2131231096),
                                    contentDescription = null,
                                    modifier = Modifier.offset(y = 25.dp).width(80.dp).padding(start = 20.dp),
                                    contentScale = ContentScale.FillWidth
                                )
                            }
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                if (!showHeader) {
                                    VerticalDivider(
                                        modifier = Modifier.height(15.dp).padding(horizontal = 4.dp),
                                        thickness = 4.dp,
                                        color = skin.colors.primary
                                    )
                                    Spacer(modifier = Modifier.padding(10.dp))
                                }
                                Text("我的排名", fontSize = 15.sp, fontFamily = FontFamily(Font(R.font.number_bold)))
                            }
                        }
                        Box(modifier = if (showHeader) Modifier.offset(y = (-10).dp) else Modifier) {
                            // Picking a month ranks by month (tab 1), picking a year by year (tab 2);
                            // either reloads the user's rank and the city list.
                            MonthPicker(
                                selectedDate = month.value,
                                flags = tab.intValue,
                                enabled = false,
                                onMonthChanged = { ym ->
                                    tab.intValue = 1
                                    month.value = ym
                                    reloadRanking(tab, month, records, ranking)
                                },
                                onYearChanged = { year ->
                                    tab.intValue = 2
                                    month.value = YearMonth.of(year, 1)
                                    reloadRanking(tab, month, records, ranking)
                                }
                            )
                        }
                    }
                    RankingRow(ranking.value, true)
                }
            }
            LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1f),
                verticalArrangement = Arrangement.spacedBy(if (!showHeader) 0.dp else 8.dp)
            ) {
                items(records.value ?: emptyList()) { item ->
                    RankingRow(item, false)
                }
            }
        }
    }
}

/** The user's rank and the city list for the chosen period, in the background. */
fun reloadRanking(
    tab: MutableIntState,
    month: MutableState<YearMonth>,
    records: MutableState<List<RankingData>?>,
    ranking: MutableState<RankingData>,
) {
    CoroutineScope(Dispatchers.IO).launch {
        fetchRefreshedIncomeData(tab, month, ranking)
        fetchIncomeData(tab, month, records)
    }
}

/** The period string: "yyyy-MM" when ranking by month (tab 1), else "yyyy". */
fun rankingDate(tab: MutableIntState, month: MutableState<YearMonth>): String =
    if (tab.intValue == 1) "${month.value.year}-" + month.value.monthValue.toString().padStart(2, '0')
    else month.value.year.toString()

suspend fun loadUserRanking(tab: MutableIntState, month: MutableState<YearMonth>, ranking: MutableState<RankingData>) {
    val response = RetrofitManger.userApi.getUserRanking(tab.intValue, rankingDate(tab, month))
    if (response.isSuccessful && response.body() != null) {
        ranking.value = response.body()!!.data
    } else {
        Timber.e("response: " + response.message())
    }
}

/** The city ranking of the chosen period, in the background. */
suspend fun fetchIncomeData(tab: MutableIntState, month: MutableState<YearMonth>, records: MutableState<List<RankingData>?>) {
    try {
        cityRankingLoader(tab, month, records)
    } catch (e: Exception) {
        Timber.d(e, "getCityRanking error")
    }
}

/** The user's own rank for the chosen period. */
suspend fun fetchRefreshedIncomeData(tab: MutableIntState, month: MutableState<YearMonth>, ranking: MutableState<RankingData>) {
    try {
        loadUserRanking(tab, month, ranking)
    } catch (e: Exception) {
        Timber.d(e, "getUserRanking error")
    }
}

/**
 * The page's first load: the city list and the user's rank, this month's hair and today's cash income
 * (each in its own background scope), then the page-view event.
 */
suspend fun loadIncomeScreen(
    tab: MutableIntState,
    month: MutableState<YearMonth>,
    records: MutableState<List<RankingData>?>,
    ranking: MutableState<RankingData>,
    monthHair: MutableState<MonthHairIncome>,
    dayAmount: MutableState<DayAmountIncome>,
) {
    loadIncomeData(tab, month, records)
    refreshIncomeData(tab, month, ranking)
    CoroutineScope(Dispatchers.IO).launch { loadMonthHairIncome(monthHair) }
    CoroutineScope(Dispatchers.IO).launch { loadDayAmountIncome(dayAmount) }
    RetrofitManger.userApi.trackEvent(32)
}
