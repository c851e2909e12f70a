/*
 * Builds the label editing screen. It keeps the name and image URL as local Compose state, gets a
 * MemberAccessGate from MemberPurchaseUtils, and hands that state with its setter callbacks, the
 * group and label ids and the gate to LabelEditContent inside a Scaffold. The top bar and the
 * content both receive the cartoon-skin flag.
 */
package app.ui3

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.data.state.LocalAppSkin

/**
 * 编辑标签页面
 */
@Composable
fun LabelEditPage(navController: NavHostController, groupId: String, labelId: String, labelName: String) {
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    var imageUrl by remember { mutableStateOf("") }
    // remember has no key, so the name is taken from labelName only once. If a different labelName
    // arrives while the page stays composed, the edited value is kept.
    var name by remember { mutableStateOf(labelName) }
    // The gate and the dialog state behind it are created here, so the member dialog belongs to
    // this page's composition.
    val memberAccessGate = MemberPurchaseUtils.rememberMemberPurchaseState(navController)
    Scaffold(
        topBar = { LabelEditTopBar(isCartoon = isCartoon, navController = navController) }
    ) { innerPadding ->
        LabelEditContent(
            isCartoon = isCartoon,
            gate = memberAccessGate,
            groupId = groupId,
            labelId = labelId,
            navController = navController,
            name = name,
            onNameChange = { name = it },
            imageUrl = imageUrl,
            onImageUrlChange = { imageUrl = it },
            modifier = Modifier.padding(innerPadding)
        )
    }
}
