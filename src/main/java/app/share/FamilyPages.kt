package app.share

import accounting.BackButtonContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.data.state.LocalAppSkin
import app.ui.bill.createFamilyAction
import app.ui3.ShowFamilyIdInputDialog
import app.ui3.showTextInputDialog
import com.valnoto.monkeyai.data.remote.FamilyData
import kotlinx.coroutines.launch

/**
 * The family page (RouteConstants.FAMILY_DETAIL): with no family, creating one; otherwise the family
 * panel with its members and the invitation of a family member. A change reloads the family.
 */
@Composable
fun FamilyDetailPage(navController: NavController) {
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    val family = remember { mutableStateOf<FamilyData?>(null) }
    val reload = remember { mutableStateOf(true) }
    val showCreate = remember { mutableStateOf(false) }
    val showInvite = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    LaunchedEffect(reload.value) {
        if (reload.value) {
            refreshFamilyMembers(family)
            reload.value = false
        }
    }
    Scaffold(
        topBar = { BackButtonContent(isCartoon, navController, "家庭") },
        containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background,
    ) { padding ->
        val current = family.value
        if (current == null || current.id.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize().padding(padding).padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text("暂无家庭", color = Color(0xFF999999))
                Button(onClick = { showCreate.value = true }) { Text("创建家庭") }
            }
        } else {
            Column(modifier = Modifier.padding(padding)) {
                FamilySectionComposable(
                    onInviteClick = { showInvite.value = true },
                    onFamilyClick = { navController.navigate("familyMembers") },
                    familyState = family,
                    kind = 1,
                ).Content()
            }
        }
    }
    if (showCreate.value) {
        showTextInputDialog(
            title = "创建家庭",
            subtitle = "请输入家庭名称",
            onDismiss = { showCreate.value = false },
            onConfirm = { name ->
                showCreate.value = false
                scope.launch { createFamilyAction(name, reload) }
            },
        )
    }
    val current = family.value
    if (showInvite.value && current != null) {
        ShowFamilyIdInputDialog(current.id, { showInvite.value = false }) {
            showInvite.value = false
            reload.value = true
        }
    }
}

/** The members page (RouteConstants.FAMILY_MEMBERS): the family's members; the holder removes others. */
@Composable
fun FamilyMembersPage(navController: NavController) {
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    val family = remember { mutableStateOf<FamilyData?>(null) }
    LaunchedEffect(Unit) { refreshFamilyMembers(family) }
    Scaffold(
        topBar = { BackButtonContent(isCartoon, navController, "家庭成员") },
        containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background,
    ) { padding ->
        Column(modifier = Modifier.padding(padding)) {
            FamilyMemberList({}, family)
        }
    }
}
