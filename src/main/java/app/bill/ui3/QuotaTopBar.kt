package app.bill.ui3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController

/** The quota page's bar: title "OCR录屏记账", back, and the 视频记录 entry to the task list. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuotaTopBar(isCartoon: Boolean, topBarColor: Color, titleColor: Color, navController: NavController) {
    TopAppBar(
        title = { Text("OCR录屏记账", color = titleColor, fontWeight = FontWeight.Bold) },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = titleColor)
            }
        },
        actions = { VideoRecordItemContent(navController, isCartoon) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = topBarColor),
    )
}
