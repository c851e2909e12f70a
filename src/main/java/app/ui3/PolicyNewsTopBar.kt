package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

/**
 * Top bar of the policy news list: title "政策动态" and a back button (the cartoon skin's own back image,
 * otherwise the arrow icon), on the page's background colour.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PolicyNewsTopBar(color: Color, cartoon: Boolean, navController: NavController) {
    TopAppBar(
        title = { Text("政策动态", fontWeight = FontWeight.Medium) },
        navigationIcon = {
            if (cartoon) {
                Image(
                    painter = painterResource(2131230969),
                    contentDescription = "返回",
                    modifier = Modifier.padding(horizontal = 12.dp).size(24.dp).clickable { navController.popBackStack() }
                )
            } else {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "返回",
                    modifier = Modifier.padding(horizontal = 12.dp).clickable { navController.popBackStack() }
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = color)
    )
}
