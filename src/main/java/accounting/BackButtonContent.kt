package accounting

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController

/**
 * Top bar with the title and a back button that pops the screen. The cartoon skin draws a cream bar
 * with dark text; otherwise the bar takes the theme's primary colour.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackButtonContent(isCartoon: Boolean, navController: NavController, title: String = "") {
    val contentColor = if (isCartoon) Color(0xFF333333) else MaterialTheme.colorScheme.onPrimary
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.primary,
            titleContentColor = contentColor,
            navigationIconContentColor = contentColor,
        )
    )
}
