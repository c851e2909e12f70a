/*
 * Builds the sign-in screen as a composable that keeps its state in remembered holders. It fills
 * them once through loadSignInData on entering composition and passes them to the top bar and
 * body. A feature-intro dialog, with text from a string preference, shows while agreeState is
 * true. Two helpers outside composition start a background load into a caller's state and read the
 * current sign-in status.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.navigation.NavHostController
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valnoto.monkeyai.data.remote.TaskData
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui3.FeatureIntroDialogs.showFeatureIntro
import app.capture.Preferences.StringPreference
import app.data.state.LocalAppSkin
import com.valnoto.monkeyai.data.remote.SignInStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SignInScreen {

    @Composable
    fun SignInContent(navController: NavHostController) {
        // remember keeps these holders across recompositions. When the screen re-enters
        // composition it recreates them with their defaults: "0.00", a default SignInStatus, an
        // empty list and false flags.
        val amountState = remember { mutableStateOf("0.00") }
        val signInStatus = remember { mutableStateOf<SignInStatus?>(SignInStatus()) }
        val dialogState = remember { mutableStateOf<List<TaskData>>(emptyList()) }
        val agreeState = remember { mutableStateOf(false) }
        val introContent by StringPreference("funDesc_5", "")
        val launcher = rememberLottieComposition(LottieCompositionSpec.Asset("mine.json"))
        val dialogVisible = remember { mutableStateOf(false) }
        val isCartoon = LocalAppSkin.current.id == "cartoon"
        // This is checked on each recomposition, so the dialog stays up until its dismiss callback
        // sets agreeState back to false.
        if (agreeState.value) {
            showFeatureIntro(introContent) {
                agreeState.value = false
            }
        }
        // Keyed on Unit, the load runs once each time the screen enters composition, not on
        // recompositions.
        LaunchedEffect(Unit) { loadSignInData(signInStatus, amountState, dialogState) }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The image is drawn before the Scaffold, so it shows through the transparent
            // container behind the bar and body.
            if (isCartoon) {
                Image(
                    painter = painterResource(2131231046),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
                    contentScale = ContentScale.FillWidth
                )
            }
            Scaffold(
                topBar = { SignInTopBar(isCartoon, navController, introContent, agreeState) },
                containerColor = Color.Transparent
            ) { padding ->
                SignInBody(padding, isCartoon, dialogVisible, launcher, amountState, signInStatus, dialogState)
            }
        }
    }

    fun loadSignInStatus(signInStatus: MutableState<String>) {
        // This returns at once; the job runs in a new scope the caller does not own, so leaving
        // the screen does not cancel it.
        CoroutineScope(Dispatchers.IO).launch { loadHair(signInStatus) }
    }

    fun getSignInStatus(signInStatus: MutableState<SignInStatus?>): SignInStatus? =
        signInStatus.value
}
