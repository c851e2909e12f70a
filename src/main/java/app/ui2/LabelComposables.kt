package app.ui2

import A5.LedgerContentRenderer
import G3.NetworkImage
import T5.LocalAppTheme
import U4.ConfirmDialog
import U4.showFeatureIntro
import V5.Prefs
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.valnoto.monkeyai.data.remote.BookLabel

@Composable
fun LabelRow(icon: ImageVector, text: String, onClick: () -> Unit) {
    // Clip comes before background and clickable so the fill and the press ripple follow the 16dp
    // rounded shape; padding comes last, so the padded area is tappable too.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(Color(0xFFDFF7F1))
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = text, modifier = Modifier.size(14.dp))
        Spacer(Modifier.width(4.dp))
        Text(text, fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }
}

@Composable
fun LabelScreen(navController: NavController) {
    // Scoped to the nearest ViewModelStoreOwner, so the same instance survives recomposition.
    val viewModel = viewModel<BookViewModel>()
    val state by viewModel.uiState.collectAsState()

    val context = LocalContext.current
    val isCartoon = LocalAppTheme.current.style == "cartoon"
    // Held with remember, not rememberSaveable, so an open intro resets to closed after a
    // configuration change.
    var showFunTip by remember { mutableStateOf(false) }

    // Intro text of this feature, backed by a stored preference
    val introContent by Prefs.StringPreference("funDesc_10", "")

    // Reachable only through the top bar button, which is hidden when the intro text is empty.
    if (showFunTip) {
        showFeatureIntro(text = introContent, onDismiss = { showFunTip = false })
    }

    // Runs again only when actionResult changes by equality; an equal result arriving twice in a
    // row is handled once.
    LaunchedEffect(state.actionResult) {
        viewModel.handleActionResult(context, navController, state.actionResult)
    }

    val selectedBook = state.selectedBook

    // Reloads labels whenever the selected book changes; nothing loads while it is null.
    LaunchedEffect(selectedBook) {
        state.selectedBook?.let { viewModel.loadLabels(it) }
    }

    if (state.showDeleteDialog) {
        ConfirmDialog(
            title = "\u26a0\ufe0f \u63d0\u793a",
            message = "\u786e\u8ba4\u8981\u5220\u9664\u8be5\u6807\u7b7e\u5417\uff1f",
            onDismiss = { viewModel.showDeleteDialog(false) },
            onConfirm = { viewModel.deleteLabel() }
        )
    }

    // Both checks are needed: the !! below relies on selectedLabel being non-null here.
    if (state.showBottomSheet && state.selectedLabel != null) {
        LabelActionSheet(
            label = state.selectedLabel!!,
            isEditable = state.selectedBook?.isDefault == true,
            onEdit = { viewModel.editLabel(navController, state.selectedLabel) },
            onDelete = { viewModel.requestDelete(state.selectedLabel) },
            onEditSubLabel = { viewModel.editSubLabel(navController, state.selectedLabel, it) },
            onDeleteSubLabel = { viewModel.deleteSubLabel(it) },
            onAddSub = { viewModel.addSubLabel(navController, state.selectedLabel) },
            onDismiss = { viewModel.showBottomSheet(false) }
        )
    }

    Scaffold(
        topBar = {
            LabelTopBar(
                isCartoon = isCartoon,
                showIntroButton = introContent.isNotEmpty(),
                onBack = { navController.popBackStack() },
                onShowIntro = { showFunTip = true }
            )
        },
        containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
    ) { padding ->
        LabelContent(
            padding = padding,
            viewModel = viewModel,
            navController = navController,
            isCartoon = isCartoon,
            state = state
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LabelActionSheet(
    label: BookLabel,
    isEditable: Boolean,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onEditSubLabel: (String) -> Unit,
    onDeleteSubLabel: (String) -> Unit,
    onAddSub: () -> Unit,
    onDismiss: () -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(),
        containerColor = MaterialTheme.colorScheme.onPrimary
    ) {
        LabelRowContent(label, isEditable, onEdit, onDelete, onEditSubLabel, onDeleteSubLabel, onAddSub)
    }
}

/**
 * Compact mode draws a smaller variant indented by 24dp. The corner radius is always half the size
 * (20 of 40, 24 of 48), so the image is a circle; after padding, the image itself gets 24dp or
 * 28dp.
 */
@Composable
fun LabelIcon(label: BookLabel, name: String, modifier: Modifier, compact: Boolean = false) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        if (compact) {
            Spacer(Modifier.width(24.dp))
        }
        NetworkImage(
            label.iconUrl,
            name,
            Modifier
                .size(if (compact) 40.dp else 48.dp)
                .clip(RoundedCornerShape(if (compact) 20.dp else 24.dp))
                .background(Color(0xFFDFF7F1))
                .padding(if (compact) 8.dp else 10.dp)
        )
        Spacer(Modifier.width(if (compact) 10.dp else 12.dp))
        // One line only, so every row keeps the same height however long the name is.
        Text(
            name,
            fontSize = if (compact) 14.sp else 16.sp,
            fontWeight = if (compact) FontWeight.Medium else FontWeight.SemiBold,
            maxLines = 1
        )
    }
}
