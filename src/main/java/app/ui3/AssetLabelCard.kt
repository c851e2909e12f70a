/*
 * bookLabelSection builds a category-editing screen. It holds the selected icon, the icon groups,
 * the focus requester and the draft text, and passes all of them to CategoryEditorContent inside a
 * Scaffold topped by BookLabelTopBar. On first composition it requests focus, then hands
 * iconGroups to loadLabelListJob. assetLabelItem draws one clickable 40.dp circular icon, and
 * BookLabelTopBar chooses its title and colours from parentId and the skin.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import app.ui2.CartoonBackIcon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import timber.log.Timber
import androidx.navigation.NavHostController
import app.data.state.LocalAppSkin
import app.ui2.loadLabelListJob
import com.valnoto.monkeyai.data.remote.AssetsLabelListData
import app.ui2.CategoryEditorContent
import com.valnoto.monkeyai.data.remote.AssetsLabelData

@Composable
fun bookLabelSection(navController: NavHostController, bookId: String, bindType: Int, parentId: String?) {
    // remember keeps these holders across recompositions but not across configuration changes.
    // CategoryEditorContent receives the holders themselves, so it can both read and write them.
    val selectedIcon = remember { mutableStateOf<AssetsLabelData?>(null) }
    // Starts as null and stays null until the list passed to loadLabelListJob is filled, so
    // consumers must handle the unloaded case.
    val iconGroups = remember { mutableStateOf<List<AssetsLabelListData>?>(null) }
    val focusRequester = remember { FocusRequester() }
    val draft = remember { mutableStateOf("") }

    // The "cartoon" skin uses its own background color
    val isCartoon = LocalAppSkin.current.name == "cartoon"
    
    // Keyed on Unit, so it runs once per entry into composition. A focus failure, for example an
    // unattached FocusRequester, is only logged so the label load below still runs.
    LaunchedEffect(Unit) {
        try {
            focusRequester.requestFocus()
        } catch (e: Exception) {
            Timber.w("Failed to request category editor focus: ${e.message}")
        }
        loadLabelListJob(iconGroups)
    }

    // The cartoon skin uses the same literal colour as the cartoon top bar, so the bar and body
    // match. Other skins use theme colours instead: background here and onPrimary in the bar.
    val cardBackground = if (isCartoon) {
        Color(0xFFFEFAE9)
    } else {
        MaterialTheme.colorScheme.background
    }

    Scaffold(
        topBar = {
            BookLabelTopBar(isCartoon, parentId, navController)
        },
        containerColor = cardBackground
    ) { padding ->
        CategoryEditorContent(
            isCartoon,
            focusRequester,
            parentId,
            bookId,
            bindType,
            navController,
            draft,
            iconGroups,
            selectedIcon,
            padding
        )
    }
}

@Composable
fun assetLabelItem(item: AssetsLabelData, isCartoon: Boolean, onClick: () -> Unit) {
    // This colour fills the circle behind the icon, and the 1.dp inner padding lets it show as a
    // thin edge around the image.
    val borderColor = if (isCartoon) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.background
    }

    // The whole column is the click target, and onClick receives no item, so callers must capture
    // the item in the lambda.
    Column(
        modifier = Modifier.clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.padding(top = 4.dp))
        // A null content description marks the image as decorative for accessibility services.
        AsyncImage(
            item.iconUrl,
            null,
            Modifier
                .size(40.dp)
                .background(borderColor, CircleShape)
                .padding(1.dp)
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BookLabelTopBar(isCartoon: Boolean, parentId: String?, navController: NavHostController) {
    // The title depends only on whether parentId is non-null, and the back icon pops the back
    // stack without returning a result.
    TopAppBar(
        title = {
            Text(
                if (parentId != null) "添加二级分类" else "添加分类",
                color = if (isCartoon) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onBackground
            )
        },
        navigationIcon = { CartoonBackIcon(isCartoon) { navController.popBackStack() } },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.onPrimary
        )
    )
}
