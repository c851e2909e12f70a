/*
 * Shows the submission for a claimId. The submission, settings, loading flag and a long counter
 * live in remembered state that the load and refresh helpers receive and SubmissionContent reads,
 * so all of them share the same state objects.
 */
package app.ui3

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.share.ui.SubmissionContent
import app.share.ui.SubmissionTopBar
import app.share.ui.loadSubmission
import app.share.ui.refreshSubmission
import com.valnoto.monkeyai.data.remote.ShareMediaSubmission

@Composable
fun SubmissionScreen(navController: NavHostController, claimId: String) {
    val colors = themeColors()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val submissionState = remember { mutableStateOf<ShareMediaSubmission?>(null) }
    val settingsState = remember { mutableStateOf<Any?>(null) }
    val loadingFlag = remember { mutableStateOf(true) }
    val historyState = remember { mutableLongStateOf(0L) }
    // Restarts only when claimId changes, so plain recomposition does not reload the submission.
    LaunchedEffect(claimId) {
        loadSubmission(scope, context, historyState, settingsState, submissionState, loadingFlag, navController, claimId)
    }
    val lastStatus = submissionState.value?.status
    // Keyed on the counter and the loaded submission's status, so a write to historyState or a
    // status change re-runs refreshSubmission. Both effects also run on first composition.
    LaunchedEffect(historyState.longValue, lastStatus) {
        refreshSubmission(scope, context, historyState, submissionState, settingsState, loadingFlag, navController, claimId)
    }
    Scaffold(
        topBar = { SubmissionTopBar(navController) },
        containerColor = colors.pageBg
    ) { padding ->
        SubmissionContent(padding, loadingFlag, submissionState, colors, context, historyState, settingsState)
    }
}
