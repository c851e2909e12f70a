/*
 * Shows the user's profile and VIP page. Empty UserData and VipData states are created, filled by
 * loadUserProfile inside a LaunchedEffect, and handed to VipPageContent. The top bar is a back
 * button. Both the bar and the content receive the cartoon-skin flag, which also picks the page
 * background.
 */
package app.ui3

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import app.data.state.LocalAppSkin
import app.ui2.loadUserProfile
import app.ui2.BackButtonContent
import app.ui2.VipPageContent
import com.valnoto.monkeyai.data.remote.UserData
import com.valnoto.monkeyai.data.remote.VipData

@Composable
fun showUserProfile(navController: NavHostController?) {
    val userData = remember {
        mutableStateOf(UserData())
    }
    val vipData = remember {
        mutableStateOf(VipData())
    }
    val skin = LocalAppSkin.current
    val isCartoon = skin.id == "cartoon"
    // The Unit key runs the load once when the screen enters composition, not on every
    // recomposition. Until it fills the states, the page composes with the default empty objects.
    LaunchedEffect(Unit) {
        loadUserProfile(userData, vipData)
    }
    // The cartoon skin uses a fixed background color; every other skin uses the theme background.
    val bgColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
    Scaffold(
        topBar = {
            BackButtonContent(
                isCartoon = isCartoon,
                navController = navController
            )
        },
        containerColor = bgColor,
        content = {
            VipPageContent(
                it,
                isCartoon = isCartoon,
                userInfo = userData,
                vipData = vipData
            )
        }
    )
}
