/*
 * Builds the income ranking screen in Compose. IncomeContent keeps all screen state in remembered
 * holders and starts one initial load into them. It hands those holders to the top bar, the body
 * and a bottom sheet. Three boolean flags each open a feature-intro dialog, and dismissing the
 * dialog clears its flag. RankingRow draws one ranking entry as a card styled by the current skin.
 * The top-level load and refresh helpers start fetches on an IO coroutine scope, handing them the
 * given state holders.
 */
package app.ui2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.valnoto.monkeyai.data.remote.DayAmountIncome
import com.valnoto.monkeyai.data.remote.MonthHairIncome
import com.valnoto.monkeyai.data.remote.RankingData
import app.data.state.LocalAppSkin
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.getValue
import app.capture.Preferences
import app.ui3.FeatureIntroDialogs
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Draws one ranking entry as a full-width card whose border, background and elevation depend on
 * whether the skin is cartoon and whether the row is highlighted.
 */
@Composable
fun RankingRow(
    rank: RankingData,
    highlighted: Boolean,
) {
    val skin = LocalAppSkin.current
    val cartoon = skin.id == "cartoon"

    // In the cartoon skin the first three ranks get a coloured border
    val borderColor = if (!highlighted && cartoon) {
        if (rank.Rank in 1..3) {
            when (rank.Rank) {
                1 -> Color(0xFFFF0000)
                2 -> Color(0xFFFF7043)
                3 -> Color(0xFFF79429)
                else -> Color.Transparent
            }
        } else {
            Color.Transparent
        }
    } else {
        Color.Transparent
    }
    // The background is transparent only when the row is highlighted and the skin is cartoon.
    // Every other combination uses the theme's onPrimary colour.
    val backgroundColor = if (highlighted && cartoon) {
        Color.Transparent
    } else {
        MaterialTheme.colorScheme.onPrimary
    }
    val colors = CardDefaults.cardColors(containerColor = backgroundColor)
    // Rows with no rank colour get a plain Modifier, so no border is drawn. For example, rank 2 in
    // the cartoon skin, not highlighted, gets a 1dp orange-red border with the same 8dp corners as
    // the card.
    val border = if (borderColor != Color.Transparent) {
        val stroke = BorderStroke(1.dp, borderColor)
        Modifier.border(stroke.width, stroke.brush, RoundedCornerShape(8.dp))
    } else {
        Modifier
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .then(border),
        shape = RoundedCornerShape(8.dp),
        colors = colors,
        elevation = CardDefaults.cardElevation(defaultElevation = if (!highlighted || !cartoon) 1.dp else 0.dp),
    ) {
        // RankingCardContent returns a function, which is applied here to the Card's column scope
        // receiver so its content lays out inside the card.
        RankingCardContent(rank, cartoon, skin, highlighted)(this)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IncomeContent(navigator: NavController, highlighted: Boolean = true) {
    val ranking = remember { mutableStateOf(RankingData()) }
    val records = remember { mutableStateOf<List<RankingData>?>(null) }
    val page = remember { mutableIntStateOf(1) }
    val month = remember { mutableStateOf(YearMonth.now()) }
    val loadFailed = remember { mutableStateOf(false) }
    // Text read from the preference keyed funDesc_7. It is shown in the intro dialog gated by
    // loadFailed, and both are passed to IncomeTopBar.
    val introContent by Preferences.StringPreference("funDesc_7", "")
    val monthHair = remember { mutableStateOf(MonthHairIncome()) }
    val loadedState = remember { mutableStateOf(false) }
    val dayAmount = remember { mutableStateOf(DayAmountIncome()) }
    val extraDialogVisible = remember { mutableStateOf(false) }
    val expanded = remember { mutableStateOf(false) }
    val sheetChecked = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val settings = LocalAppSkin.current
    val cartoon = settings.id == "cartoon"

    // The back lambda is remembered only against context and navigator. A change to highlighted
    // alone keeps the lambda built with the earlier value.
    val onBack: () -> Unit = remember(context, navigator) {
        {
            onIncomeBack(highlighted, context, navigator)
        }
    }
    BackHandler(onBack = onBack)

    // Each of the three flags below shows its own intro dialog, and that dialog's dismiss resets
    // only its own flag.
    if (loadFailed.value) {
        FeatureIntroDialogs.showFeatureIntro(
            introContent,
            onDismiss = { loadFailed.value = false }
        )
    }

    if (loadedState.value) {
        FeatureIntroDialogs.showFeatureIntro(
            monthHair.value.description,
            onDismiss = { loadedState.value = false }
        )
    }

    if (extraDialogVisible.value) {
        FeatureIntroDialogs.showFeatureIntro(
            dayAmount.value.description,
            onDismiss = { extraDialogVisible.value = false }
        )
    }

    // The sheet exists in composition only while expanded is true. It opens fully, skipping the
    // half state, and accepts every state change; any dismiss request clears expanded.
    if (expanded.value) {
        val accentColor = MaterialTheme.colorScheme.onPrimary
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { true },
        )
        ModalBottomSheet(
            onDismissRequest = { expanded.value = false },
            sheetState = sheetState,
            containerColor = accentColor,
        ) {
            IncomeSheetContent(sheetChecked, context, expanded)
        }
    }

    // Keyed on Unit, so the initial load runs once when this content enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        loadIncomeScreen(page, month, records, ranking, monthHair, dayAmount)
    }

    Scaffold(
        topBar = {
            IncomeTopBar(cartoon, highlighted, navigator, introContent, loadFailed)
        },
        containerColor = if (cartoon) Color.Transparent else MaterialTheme.colorScheme.background,
    ) { innerPadding ->
        IncomeBody(
            innerPadding,
            cartoon,
            settings,
            navigator,
            highlighted,
            month,
            page,
            records,
            ranking,
            loadedState,
            expanded,
            monthHair,
            dayAmount,
        )
    }
}

/**
 * Returns at once. The fetch runs on a new IO scope that is not tied to any screen lifecycle, and
 * its results arrive only through the passed state holders.
 */
fun loadIncomeData(
    consent: MutableIntState,
    expanded: MutableState<YearMonth>,
    ranking: MutableState<List<RankingData>?>,
) {
    CoroutineScope(Dispatchers.IO).launch {
        fetchIncomeData(consent, expanded, ranking)
    }
}

/**
 * Same pattern as loadIncomeData, but the target holds a single RankingData rather than a list.
 */
fun refreshIncomeData(
    consent: MutableIntState,
    expanded: MutableState<YearMonth>,
    ranking: MutableState<RankingData>,
) {
    CoroutineScope(Dispatchers.IO).launch {
        fetchRefreshedIncomeData(consent, expanded, ranking)
    }
}

fun updateFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}
