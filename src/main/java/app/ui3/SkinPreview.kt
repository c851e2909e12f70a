package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.state.AppSkin
import app.data.state.AppSkins
import app.theme.SkinViewModel

/** Name and colour dots of one skin, with a check on the current one. */
@Composable
fun SkinOptionContent(skin: AppSkin, isSelected: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Text(skin.name, fontSize = 15.sp, fontWeight = FontWeight.Medium)
        Spacer(modifier = Modifier.weight(1f))
        ColorDot(skin.colors.primary)
        ColorDot(skin.colors.secondary)
        ColorDot(skin.colors.background)
        if (isSelected) Icon(Icons.Filled.CheckCircle, contentDescription = "已选择", tint = MaterialTheme.colorScheme.primary)
    }
}

/** Every skin; tapping one applies it at once. */
@Composable
fun SkinPreviewContent(viewModel: SkinViewModel, currentSkin: AppSkin) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(top = 64.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        items(AppSkins.skins) { skin ->
            SkinOptionItem(skin, skin.id == currentSkin.id) { viewModel.applySkin(skin) }
        }
    }
}
