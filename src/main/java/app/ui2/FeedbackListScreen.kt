package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.valnoto.monkeyai.data.remote.FeedbackData

/** "意见反馈" with back, and "+" for a new feedback; tapping the title shows the feature intro. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackListTopBar(isCartoon: Boolean, navController: NavController, onTitleClick: () -> Unit) {
    CenterAlignedTopAppBar(
        title = { Text("意见反馈", modifier = Modifier.clickable(onClick = onTitleClick)) },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
        },
        actions = {
            IconButton(onClick = { navController.navigate("feedback/") }) { Icon(Icons.Filled.Add, contentDescription = "新建") }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = if (isCartoon) Color(0xFFFEFAE9) else Color.White)
    )
}

/** The user's feedbacks, loaded each time the list is shown; a tap opens one. */
@Composable
fun FeedbackListBody(navController: NavController, modifier: Modifier) {
    val feedbacks = remember { mutableStateOf<Any?>(null) }
    LaunchedEffect(Unit) { feedbackListLoader(feedbacks) }
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        items((feedbacks.value as List<*>?).orEmpty().filterIsInstance<FeedbackData>()) { item ->
            FeedbackItem(item) { navController.navigate("feedback/" + it.id) }
        }
    }
}
