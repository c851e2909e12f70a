/*
 * Composables for a screen that lists a book's labels in two tabs and lets the user switch book,
 * open a label's action sheet, delete labels and start creating or editing labels and sub-labels.
 * LabelScreen collects BookViewModel's uiState and passes it down to LabelContent and the sheet.
 * User actions go to the view model or the NavController, apart from opening the book picker and
 * the intro tip, which flip remembered local flags. The delete dialog and the action sheet appear
 * only when that state asks for them. LabelIcon and LabelRow are the building blocks reused for
 * label lines and small tappable chips.
 */
package app.ui2

import coil.compose.AsyncImage
import app.data.state.LocalAppSkin
import app.ui3.ConfirmDialog
import app.ui3.FeatureIntroDialogs.showFeatureIntro
import app.capture.Preferences
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Button
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.ui3.BookSelectionSheet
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

/**
 * A small pill-shaped chip of icon and text that is clickable as a whole; the text doubles as the
 * icon's content description, so a screen reader announces the chip by its label.
 */
@Composable
fun LabelRow(icon: ImageVector, text: String, onClick: () -> Unit) {
    // Clipping comes first so both the tinted background and the click ripple keep the rounded
    // shape; padding is applied last, so it lies inside the click area.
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

/**
 * Entry composable of the screen: it reads state, runs the side effects, shows whichever dialog or
 * sheet the state asks for, and lays out the top bar and content in a Scaffold.
 */
@Composable
fun LabelScreen(navController: NavController) {
    // viewModel() returns the instance held by the current ViewModelStoreOwner, so recompositions
    // reuse one BookViewModel and LabelContent receives that same instance.
    val viewModel = viewModel<BookViewModel>()
    // Collecting as state makes each new uiState value recompose this function and everything it
    // hands state to.
    val state by viewModel.uiState.collectAsState()

    val context = LocalContext.current
    // The skin id alone chooses between cartoon colours and images and the Material theme across
    // the whole screen.
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    // Local flag for the intro dialog; remember keeps it across recompositions but not after the
    // screen leaves composition.
    var showFunTip by remember { mutableStateOf(false) }

    // Intro text of this feature, backed by a stored preference
    val introContent by Preferences.StringPreference("funDesc_10", "")

    // The intro dialog stays up until its own dismiss callback clears the flag.
    if (showFunTip) {
        showFeatureIntro(content = introContent, onDismiss = { showFunTip = false })
    }

    // Runs on first composition and again whenever actionResult changes to a different value; an
    // equal value arriving twice does not restart it.
    LaunchedEffect(state.actionResult) {
        viewModel.handleActionResult(context, navController, state.actionResult)
    }

    val selectedBook = state.selectedBook

    // Keyed on the selected book, so labels load at start and reload after the user picks another
    // book; while no book is selected nothing is loaded.
    LaunchedEffect(selectedBook) {
        state.selectedBook?.let { viewModel.loadLabels(it) }
    }

    // deleteLabel takes no argument, so which label is removed comes from the view model's own
    // state; dismissing only hides the dialog.
    if (state.showDeleteDialog) {
        ConfirmDialog(
            title = "\u26a0\ufe0f \u63d0\u793a",
            text = "\u786e\u8ba4\u8981\u5220\u9664\u8be5\u6807\u7b7e\u5417\uff1f",
            onDismiss = { viewModel.showDeleteDialog(false) },
            onConfirmation = { viewModel.deleteLabel() }
        )
    }

    // The null check is what makes the `!!` below hold. Editing is offered only when the selected
    // book's isDefault is true, a missing book counting as false. The callbacks read
    // state.selectedLabel when tapped, not when the sheet was built.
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

    // The container colour follows the skin, so the body background matches the cartoon top bar.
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

/**
 * Wraps LabelRowContent in a modal bottom sheet; dragging it down or tapping outside calls
 * onDismiss, and it stays visible until the caller stops composing it.
 */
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
 * One label line: its icon loaded from iconUrl, then the name on a single line. compact is the
 * sub-label form, indented by 24 dp and a size smaller in icon, gap and text.
 */
@Composable
fun LabelIcon(label: BookLabel, name: String, modifier: Modifier, compact: Boolean = false) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        if (compact) {
            Spacer(Modifier.width(24.dp))
        }
        // The corner radius is always half the size (20 of 40 dp, 24 of 48 dp), so the icon sits
        // in a circle; padding after background insets the image within the tinted circle, and
        // name serves as its content description.
        AsyncImage(
            label.iconUrl,
            name,
            Modifier
                .size(if (compact) 40.dp else 48.dp)
                .clip(RoundedCornerShape(if (compact) 20.dp else 24.dp))
                .background(Color(0xFFDFF7F1))
                .padding(if (compact) 8.dp else 10.dp)
        )
        Spacer(Modifier.width(if (compact) 10.dp else 12.dp))
        Text(
            name,
            fontSize = if (compact) 14.sp else 16.sp,
            fontWeight = if (compact) FontWeight.Medium else FontWeight.SemiBold,
            maxLines = 1
        )
    }
}

/**
 * Title, back button and optional intro action, coloured by the skin; the intro action is left out
 * entirely when showIntroButton is false.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LabelTopBar(isCartoon: Boolean, showIntroButton: Boolean, onBack: () -> Unit, onShowIntro: () -> Unit) {
    TopAppBar(
        title = {
            Text("分类管理", color = if (isCartoon) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onBackground)
        },
        navigationIcon = { CartoonBackIcon(isCartoon, onBack) },
        actions = {
            if (showIntroButton) CartoonIntroIcon(isCartoon, onShowIntro)
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.onPrimary
        )
    )
}

/**
 * The selected book (tap to switch), the 支出/收入 tabs, the labels of the tab (tap one for its
 * action sheet) and the 添加分类 button, which opens "createLabel/{bookId}/{bindType}".
 */
@Composable
fun LabelContent(
    padding: PaddingValues,
    viewModel: BookViewModel,
    navController: NavController,
    isCartoon: Boolean,
    state: BookLabelUiState,
) {
    // Picker visibility is local to this composable, not part of the view model state.
    var showBookPicker by remember { mutableStateOf(false) }
    val book = state.selectedBook
    // Needs a selected book, which the sheet receives as the current one; choosing a book passes
    // it to selectBook and closes the picker in the same tap.
    if (showBookPicker && book != null) {
        BookSelectionSheet(
            book,
            state.bookList,
            false,
            onBookSelect = {
                viewModel.selectBook(it)
                showBookPicker = false
            },
            onDismiss = { showBookPicker = false }
        )
    }
    Column(
        modifier = Modifier.padding(padding).fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("当前账本", fontSize = 14.sp, modifier = Modifier.weight(1f))
            // With no book the chip shows empty text; tapping it still sets the flag, but the
            // picker stays hidden until a book exists.
            LabelRow(Icons.Default.Menu, book?.accountBookName ?: "") { showBookPicker = true }
        }
        // billType is used directly as the tab index, so it is expected to be 0 or 1, in the order
        // of the list below.
        TabRow(
            selectedTabIndex = state.billType,
            modifier = Modifier.fillMaxWidth(0.6f),
            containerColor = Color.Transparent
        ) {
            listOf("支出", "收入").forEachIndexed { index, title ->
                Tab(selected = state.billType == index, onClick = { viewModel.selectTab(index) }, text = { Text(title) })
            }
        }
        // Tab 0 shows payLabelList; any other billType shows incomeLabelList.
        val labels = if (state.billType == 0) state.payLabelList else state.incomeLabelList
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Tapping a row only tells the view model which label was opened; the action sheet
            // then appears through state in LabelScreen.
            items(labels) { label ->
                LabelIcon(
                    label,
                    label.userIconName,
                    Modifier.fillMaxWidth().clickable { viewModel.openLabel(label) }
                )
            }
        }
        // bindType is billType plus one, so the first tab sends 1 and the second 2; for a book
        // with id 7 on the second tab the route is createLabel/7/2. Without a selected book the
        // tap does nothing.
        val onAdd = { if (book != null) navController.navigate("createLabel/${book.id}/${state.billType + 1}") }
        if (isCartoon) {
            // The cartoon skin draws the button as an image with the text on top, given the same
            // padding, height and width as the Material button below so both layouts line up.
            Box(
                modifier = Modifier.padding(16.dp).height(54.dp).fillMaxWidth(0.8f).clickable { onAdd() },
                contentAlignment = Alignment.Center
            ) {
                // ContentScale.Fit keeps the image's aspect ratio within the box, so it may not
                // reach the full width.
                Image(
                    painter = painterResource(2131230993),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
                Text("添加分类", color = Color(0xFF3D3D3D), fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
        } else {
            Button(onClick = onAdd, modifier = Modifier.padding(16.dp).height(54.dp).fillMaxWidth(0.8f)) {
                Text("添加分类", fontSize = 16.sp)
            }
        }
    }
}

/**
 * The action sheet of a label: the label itself, 编辑分类/删除 for it, its sub-labels with their own
 * edit and delete buttons, and 新建二级分类. Editing is offered only when [isEditable].
 */
@Composable
fun LabelRowContent(
    label: BookLabel,
    isEditable: Boolean,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onEditSubLabel: (String) -> Unit,
    onDeleteSubLabel: (String) -> Unit,
    onAddSub: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 32.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            LabelIcon(label, label.userIconName, Modifier.weight(1f))
            // Without isEditable the header shows the label alone, with no edit or delete chips.
            if (isEditable) {
                LabelRow(Icons.Default.Edit, "编辑分类", onEdit)
                Spacer(Modifier.width(8.dp))
                LabelRow(Icons.Default.Delete, "删除", onDelete)
            }
        }
        Spacer(Modifier.height(12.dp))
        // Each child is composed directly in the Column rather than lazily, and sub-labels are
        // listed whether or not editing is allowed; their callbacks receive the child's id.
        label.children.forEach { sub ->
            Row(modifier = Modifier.padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                LabelIcon(sub, sub.userIconName, Modifier.weight(1f), compact = true)
                if (isEditable) {
                    LabelRow(Icons.Default.Edit, "修改") { onEditSubLabel(sub.id) }
                    Spacer(Modifier.width(8.dp))
                    LabelRow(Icons.Default.Delete, "删除") { onDeleteSubLabel(sub.id) }
                }
            }
        }
        // Adding a sub-label is offered only when editing is allowed and the label is first-level,
        // so the sub-label rows above never get this button.
        if (isEditable && label.isFirstLevel) {
            Spacer(Modifier.height(12.dp))
            LabelRow(Icons.Default.Add, "新建二级分类", onAddSub)
        }
    }
}
