package app.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.capture.Preferences
import app.data.state.AppSkin
import app.data.state.AppSkins
import app.theme.ThemeType
import app.theme.SkinViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SkinTopBar(navController: androidx.navigation.NavController) {

    CenterAlignedTopAppBar(
        title = { Text("主题换肤", fontSize = 17.sp, fontWeight = FontWeight.Bold) },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        }
    )
}

/**
 * The two skins side by side, the theme colours of the default skin, and "应用", which stores the
 * chosen skin and colour and goes back.
 */
@Composable
fun SkinContent(
    innerPadding: PaddingValues,
    viewModel: SkinViewModel,
    context: Context,
    navController: NavHostController,
    currentSkinId: MutableState<String>,
    columns: androidx.compose.runtime.MutableIntState,
    theme: MutableState<ThemeType>
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(innerPadding).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text("皮肤设置", fontSize = 15.sp, fontWeight = FontWeight.Bold)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            AppSkins.skins.forEach { skin ->
                Box(modifier = Modifier.weight(1f)) {
                    ThemeOption(skin, currentSkinId.value == skin.id) { currentSkinId.value = skin.id }
                }
            }
        }
        if (currentSkinId.value == "default") {
            LazyVerticalGrid(
                columns = GridCells.Fixed(4 * columns.intValue),
                modifier = Modifier.fillMaxWidth().height(120.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                items(ThemeType.all) { themeType -> ThemeTypeItem(themeType, theme) }
            }
        }
        Button(
            onClick = {
                val skin = AppSkins.findById(currentSkinId.value) ?: AppSkins.defaultSkin
                viewModel.applySkin(skin)
                Preferences(context).putStringPref("pending_launcher_icon_skin", currentSkinId.value)
                viewModel.applyThemeType(theme.value)
                navController.popBackStack()
            },
            modifier = Modifier.fillMaxWidth().height(48.dp)
        ) { Text("应用", fontSize = 16.sp) }
    }
}

/** One theme colour of the default skin: its primary colour as a dot, checked when chosen. */
@Composable
fun ThemeTypeItem(themeType: ThemeType, state: MutableState<ThemeType>) {
    val colors = AppSkins.skinFor(themeType).colors
    Box(
        modifier = Modifier
            .size(48.dp)
            .background(colors.primary, CircleShape)
            .then(if (state.value == themeType) Modifier.border(3.dp, colors.primaryContainer, CircleShape) else Modifier)
            .clickable { state.value = themeType },
        contentAlignment = Alignment.Center
    ) {
        if (state.value == themeType) Icon(Icons.Filled.Check, contentDescription = "已选择", tint = colors.onPrimary)
    }
}

/** A small picture of a page in the skin: a bar in the primary colour over two cards. */
fun DrawScope.drawSkinPreview(theme: AppSkin) {
    val pad = size.width * 0.08f
    val radius = CornerRadius(8.dp.toPx())
    drawRoundRect(theme.colors.primary, Offset(pad, pad), Size(size.width - 2 * pad, size.height * 0.22f), radius)
    val cardTop = pad * 2 + size.height * 0.22f
    val cardHeight = (size.height - cardTop - pad * 2) / 2
    drawRoundRect(Color.White, Offset(pad, cardTop), Size(size.width - 2 * pad, cardHeight), radius)
    drawRoundRect(theme.colors.primaryContainer, Offset(pad, cardTop + cardHeight + pad), Size(size.width - 2 * pad, cardHeight), radius)
}
