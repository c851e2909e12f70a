package app.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import accounting.DataLoadCoroutine
import app.data.state.LocalAppSkin as LocalSettings

@Composable
fun ContentScreen(
    navController: NavController?
) {
    val skin = LocalSettings.current
    val isCartoon = skin.id == "cartoon"
    
    // Null until loadUserBaseInfo sets it, so the body is empty text meanwhile.
    val state = remember { mutableStateOf<Any?>(null) }
    // Keyed on Unit, so this runs once per entry into composition, not on recomposition.
    LaunchedEffect(Unit) {
        DataLoadCoroutine(state).loadUserBaseInfo()

    }
    
    Scaffold(
        topBar = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null navController makes the back button a no-op. The top bar has no title
                // text.
                IconButton(onClick = { navController?.popBackStack() }) {
                    // The cartoon skin forces a black icon. Other skins inherit the surrounding
                    // content colour.
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                        tint = if (isCartoon) Color.Black else LocalContentColor.current
                    )
                }
            }
        },
        content = { padding ->
            Box(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
            ) {
                Text(text = state.value?.toString().orEmpty())
            }
        }
    )
}
