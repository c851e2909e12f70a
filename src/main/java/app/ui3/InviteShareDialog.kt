/*
 * Shows a web page under a top bar, with a share bottom sheet that can be opened over it. Four
 * remembered states are passed down: the invite link, the share title, a description, and a flag
 * that shows the sheet. ShareTopBar and ShareWebContent both receive the flag state, and
 * dismissing the sheet sets it back to false.
 */
package app.ui3

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.data.state.LocalAppSkin

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showShareDialog(
    navController: androidx.navigation.NavController?,
    title: String,
    webUrl: String,
    inviteUrl: String
) {
    val skin = LocalAppSkin.current
    val isCartoon = skin.id == "cartoon"
    // remember has no keys, so these states keep their first values, and later changes to
    // inviteUrl or title are not picked up.
    val inviteState = remember { mutableStateOf(inviteUrl) }
    // Whether the share bottom sheet is shown
    val authorState = remember { mutableStateOf(false) }
    // A blank title such as "" or "  " falls back to the fixed app name.
    val titleState = remember { mutableStateOf(title.ifBlank { "猴哥记账" }) }
    // The description is picked once: an exact match on the annual-bill title gives the
    // yearly-summary text, and any other title gives the sign-up promo.
    val desc = remember {
        mutableStateOf(
            if (title == "年度账单") {
                "这一年花了多少钱？花在了哪里？猴哥帮我自动算好了，你也来看看自己的年度账单吧。"
            } else {
                "告别手动记账烦恼，注册领最高999元红包！"
            }
        )
    }
    if (authorState.value) {
        val sheetColor = MaterialTheme.colorScheme.onPrimary
        // The sheet opens fully expanded, and because every state change is accepted, it can be
        // dragged closed.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { true }
        )
        ModalBottomSheet(
            onDismissRequest = { authorState.value = false },
            sheetState = sheetState,
            containerColor = sheetColor
        ) {
            ShareSheetContent(authorState, inviteState, titleState, desc)
        }
    }
    Scaffold(
        topBar = { ShareTopBar(isCartoon, title, navController, authorState) },
        content = { padding ->
            ShareWebContent(padding, webUrl, inviteState, titleState, desc, authorState)
        }
    )
}
