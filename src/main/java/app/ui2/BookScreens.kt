package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.capture.StringPreference
import app.screens.StateCoroutine
import app.theme.LocalSkin
import app.ui3.FeatureIntroDialogs
import com.valnoto.monkeyai.data.remote.Book
import j3.I_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun BookEditRow(book: Book, isOwned: Boolean, onEdit: SelectedIdHandler, onDelete: SelectedIdHandler) {
    // Remembered per row, so each card keeps its own expanded flag across recompositions.
    val expanded = remember { mutableStateOf(false) }
    // Owned books get a different container colour and a flat card. Others get 4 dp elevation.
    val snapshot = if (isOwned) Color.j else MaterialTheme.colorScheme.b
    val v = CardDefaults.cardColors(containerColor = snapshot)
    val paddingModifier = Modifier
        .fillMaxWidth()
    val elevation = CardDefaults.cardElevation(defaultElevation = if (isOwned) 0.dp else 4.dp)
    Card(paddingModifier, colors = v, elevation = elevation) {
        BookCard(onEdit, onDelete, book, expanded, isOwned)
    }
}

@Composable
fun ThemedSection(navController: I_2) {
    // Compared by skin name, so only a skin named exactly "cartoon" switches the top bar and
    // background.
    val isCartoon = LocalSkin.current.name == "cartoon"
    val dataState = remember { mutableStateOf(false) }
    val showDialog = remember { mutableStateOf(false) }
    val showSecondDialog = remember { mutableStateOf(false) }
    // Not remembered: recreated on every composition and shared with the content
    val ref = Ref.ObjectRef<String>()
    ref.element = ""
    val showIntro = remember { mutableStateOf(false) }
    // This is not remembered, so a new preference object for key "funDesc_9", defaulting to empty,
    // is built on every composition.
    val b = StringPreference("funDesc_9", "")
    val introContent by b
    // The dialog stays up while showIntro is true, and its dismiss callback clears the flag.
    if (showIntro.value) {
        val s = introContent
        FeatureIntroDialogs.showFeatureIntro(s) { showIntro.value = false }
    }
    // The Unit key runs this once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        dismissIntro(dataState)
    }
    Scaffold(
        topBar = { ThemedTopBar(isCartoon, navController, b, showIntro) },
        containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.n,
    ) { padding ->
        ThemedContent(padding, isCartoon, navController, dataState, ref, showDialog, showSecondDialog)
    }
}

fun dismissIntro(u0: MutableState<Boolean>) {
    // The job runs on a standalone IO scope, so it outlives the screen and is never cancelled with
    // it.
    CoroutineScope(Dispatchers.IO).launch(block = StateCoroutine(8, u0, null))
}
