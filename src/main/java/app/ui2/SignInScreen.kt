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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.dialog.ShowFeatureIntro
import app.feature.SignInBody
import app.prefs.Prefs.StringPreference
import app.theme.LocalAppSkin
import com.valnoto.monkeyai.data.remote.SignInStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SignInScreen {

    @Composable
    fun SignInContent(navController: j3.I_2) {
        // Remembered values survive recomposition, and this amount is shown until the loader
        // replaces it.
        val amountState = remember { mutableStateOf("0.00") }
        val signInStatus = remember { mutableStateOf(SignInStatus()) }
        val dialogState = remember { mutableStateOf<Any?>(null) }
        val agreeState = remember { mutableStateOf(false) }
        val introContent by StringPreference("funDesc_5", "")
        val launcher = V4.C2_2.c(c4.o_2())
        val dialogVisible = remember { mutableStateOf(false) }
        val isCartoon = LocalAppSkin.current.id == "cartoon"
        // The intro is shown while agreeState is true, and dismissing it clears the flag so it
        // closes.
        if (agreeState.value) {
            ShowFeatureIntro(introContent) {
                agreeState.value = false
            }
        }
        // With a Unit key the loader runs once each time this screen enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit, SignInDataLoader(signInStatus, amountState, dialogState))
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = p0.c_2.b) {
            // Box draws later children on top, so this image stays behind the Scaffold and appears
            // only with the cartoon skin.
            if (isCartoon) {
                Image(
                    painter = painterResource(2131231046),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().align(p0.c_2.c),
                    contentScale = N0.m_2.d
                )
            }
            Scaffold(
                topBar = { SignInTopBar(isCartoon, navController, introContent, agreeState) },
                containerColor = w0.A_2.j
            ) { padding ->
                SignInBody(padding, isCartoon, dialogVisible, launcher, amountState, signInStatus, dialogState)
            }
        }
    }

    /**
     * This starts the load on its own IO scope and returns at once without waiting for the result.
     */
    fun loadSignInStatus(signInStatus: MutableState<SignInStatus>) {
        CoroutineScope(Dispatchers.IO).launch(block = HomeDataLoader(9, signInStatus))
    }

    /**
     * This returns the current value only, so later updates from a load are not reflected in it.
     */
    fun getSignInStatus(signInStatus: MutableState<SignInStatus>): SignInStatus =
        signInStatus.value
}
