/*
 * Builds Compose pieces for screens that switch between two looks through a `connected` flag: a
 * back button with an account book selector, a rounded surface around the update dialog content,
 * and three top app bars. Each top bar picks its colors from `connected` and hands its title,
 * navigation icon and actions to other composables. Shared UI state comes in as Compose state
 * holders. The selector only writes `true` into `showBookPicker` and reads `currentBook`, so
 * whoever owns those holders opens the picker and supplies the book.
 */
package app.bill.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.share.UpdateDialogContent
import com.valnoto.monkeyai.data.local.UpdateState
import com.valnoto.monkeyai.data.local.UpdateViewModel
import com.valnoto.monkeyai.data.remote.Book

/**
 * Back button followed by the current account book selector.
 */
@Composable
private fun AccountBookScreen(
    connected: Boolean,
    navController: NavHostController,
    showBookPicker: MutableState<Boolean>,
    currentBook: State<Book?>,
) {
    // The outer row is inset 8dp from the start and keeps 8dp between the back icon and the
    // selector.
    Row(
        modifier = Modifier.padding(start = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both branches pop the back stack on click. The connected branch draws a drawable
        // resource with `Color.Unspecified`, so the drawable keeps its own colors. The other
        // branch tints a vector icon white.
        if (connected) {
            Icon(
                painter = painterResource(2131230969),
                contentDescription = "返回",
                modifier = Modifier
                    .clickable { navController.popBackStack() }
                    .padding(8.dp)
                    .size(24.dp),
                tint = Color.Unspecified
            )
        } else {
            // The auto-mirrored arrow flips direction in right-to-left layouts.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "返回",
                modifier = Modifier
                    .clickable { navController.popBackStack() }
                    .padding(8.dp)
                    .size(24.dp),
                tint = Color.White
            )
        }

        // The themed variant draws the book selector as a rounded chip
        val bookModifier = if (connected) {
            // This modifier comes before `clickable` and `padding`, so the chip background and its
            // click ripple cover the padded area.
            Modifier
                .background(MaterialTheme.colorScheme.onPrimary, RoundedCornerShape(16.dp))
                .border(1.dp, Color.Transparent, RoundedCornerShape(16.dp))
        } else {
            // The plain variant has no background, so the label is drawn directly on whatever is
            // behind it.
            Modifier
        }

        // Padding is 12dp on both sides when connected. Otherwise it is 0dp at the start and 8dp
        // at the end, because there is no chip edge to clear.
        Row(
            modifier = bookModifier
                .clickable { showBookPicker.value = true }
                .padding(
                    start = if (connected) 12.dp else 0.dp,
                    top = 4.dp,
                    end = if (connected) 12.dp else 8.dp,
                    bottom = 4.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(6.dp))
            // Reading `currentBook.value` here recomposes the label when the book changes. A null
            // book shows a fixed fallback label.
            Text(
                text = currentBook.value?.accountBookName ?: "默认账本",
                color = if (connected) Color.Black else Color.White,
                fontSize = 14.sp
            )
        }
    }
}

/**
 * Puts `UpdateDialogContent` inside a full-width surface with 16dp corners on the theme
 * background, and passes all four arguments through unchanged.
 */
@Composable
private fun AppUpdateDialog(
    state: UpdateState,
    isLatest: Boolean,
    viewModel: UpdateViewModel,
    context: Context,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.background
    ) {
        UpdateDialogContent(state, isLatest, viewModel, context)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ThemedTopBarWithBack(
    connected: Boolean,
    onBack: () -> Unit,
    text: String,
    state: MutableState<Boolean>,
) {
    // When connected, the bar uses a fixed container color. Otherwise it follows the theme's
    // `onPrimary`.
    val containerColor = if (connected) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.onPrimary
    // The actions slot gets both the text and the boolean state holder, so it can read or change
    // that flag.
    TopAppBar(
        title = { ThemedTopBarTitle() },
        navigationIcon = { ThemedBackIcon(connected, onBack) },
        actions = { ThemedTopBarActions(text, state) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = containerColor)
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ThemedTopBarWithNavigation(
    connected: Boolean,
    title: String,
    navController: NavHostController,
    state: MutableState<Boolean>,
) {
    // This is the same container color choice as in `ThemedTopBarWithBack`.
    val containerColor = if (connected) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.onPrimary
    // The navigation icon gets the controller itself instead of a callback, so it handles
    // navigation on its own.
    TopAppBar(
        title = { ThemedTopBarTitleText(title) },
        navigationIcon = { ThemedNavigationIcon(connected, navController) },
        actions = { ThemedTopBarActionsMenu(state) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = containerColor)
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AccountBookTopBar(
    connected: Boolean,
    navController: NavHostController,
    onAction: () -> Unit,
    currentBook: State<Book?>,
) {
    // Connected sets fixed container and title colors. Otherwise the theme's `primary` and
    // `onPrimary` are used.
    val colors = if (connected) {
        TopAppBarDefaults.topAppBarColors(
            containerColor = Color(0xFFFFDE5F),
            titleContentColor = Color(0xFF333333)
        )
    } else {
        TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.primary,
            titleContentColor = MaterialTheme.colorScheme.onPrimary
        )
    }
    // The actions get `connected` as well, so they can change their look in step with the bar.
    TopAppBar(
        title = { AccountBookTopBarTitle() },
        navigationIcon = { AccountBookNavigationIcon(connected, navController) },
        actions = { AccountBookActions(onAction, currentBook, connected) },
        colors = colors
    )
}
