/*
 * Compose UI for feedback screens: a clickable card for each feedback entry, a card for each
 * problem entry that expands on tap, and a screen scaffold. FunDescription reads intro text
 * through a delegated preference and shows it in a dialog when the top bar title is tapped. It
 * passes the NavController to both the top bar and the list body.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.capture.Preferences
import app.data.state.LocalAppSkin
import app.ui3.FeatureIntroDialogs
import com.valnoto.monkeyai.data.remote.FeedbackData
import com.valnoto.monkeyai.data.remote.ProblemData

/**
 * The card text is the content followed by the creation time on a new line. A tap anywhere on the
 * card hands the same item back through onClick, so the caller decides what happens.
 */
@Composable
fun FeedbackItem(item: FeedbackData, onClick: (FeedbackData) -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(item) },
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary)
    ) {
        Text(text = item.content + "\n" + item.createTime, modifier = Modifier.padding(16.dp))
    }
}

@Composable
fun ProblemItem(item: ProblemData) {
    // Expansion state is remembered for each card, so cards toggle independently and each starts
    // collapsed.
    var expanded by remember { mutableStateOf(false) }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { expanded = !expanded },
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // When collapsed, the card shows only the first line of the item's string form. When
            // expanded, Int.MAX_VALUE removes the line limit.
            Text(text = item.toString(), maxLines = if (expanded) Int.MAX_VALUE else 1)
        }
    }
}

@Composable
fun FunDescription(navController: NavController, config: Boolean) {
    var showLabelDialog by remember { mutableStateOf<Any?>(null) }
    var suffixTemp by remember { mutableStateOf<Any?>(null) }
    var isExpanded by remember { mutableIntStateOf(1) }
    var diagram by remember { mutableStateOf(false) }
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    val introContent by Preferences.StringPreference("funDesc_13", "")

    // The dialog is composed only while diagram is true. Dismissing it clears the flag, which
    // removes the dialog on the next recomposition.
    if (diagram) {
        FeatureIntroDialogs.showFeatureIntro(
            content = introContent,
            onDismiss = { diagram = false },
        )
    }

    // Because the key is Unit, this runs once when the screen enters composition, not on later
    // recompositions.
    LaunchedEffect(Unit) {
        if (!config) {
            isExpanded = 0
        }
        showLabelDialog = null
        suffixTemp = null
    }

    Scaffold(
        topBar = {
            FeedbackListTopBar(isCartoon, navController, onTitleClick = { if (introContent.isNotEmpty()) diagram = true })
        },
    ) { innerPadding ->
        FeedbackListBody(navController, Modifier.padding(innerPadding))
    }

}
