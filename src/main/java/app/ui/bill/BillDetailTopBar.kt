package app.ui.bill

import androidx.navigation.NavHostController
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.data.state.AppSkin

/** Bill detail top bar: back, the title 账单详情, and delete (asks first through showDeleteDialog). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BillDetailTopBar(skin: AppSkin, mainNav: NavHostController, showDeleteDialog: MutableState<Boolean>) {
    val isCartoon = skin.id == "cartoon"
    val titleColor = if (isCartoon) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onSurface
    CenterAlignedTopAppBar(
        title = { Text("账单详情", color = titleColor, fontSize = 20.sp) },
        navigationIcon = {
            IconButton(onClick = { mainNav.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = titleColor)
            }
        },
        actions = {
            IconButton(onClick = { showDeleteDialog.value = true }) {
                Icon(Icons.Filled.Delete, contentDescription = "删除", tint = titleColor)
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
        ),
    )
}
