package app.share.ui

import android.content.Context
import app.ui3.AppNavHost
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.ShareMediaMyTask

/**
 * Both branches get the same three states in different roles. firstState is the task text for
 * setup but the loading flag for tasks, and thirdState is the welcome flag in one and the task
 * list in the other.
 */
class ShareActionLambda(
    val scope: CoroutineScope,
    val context: Context,
    val firstState: MutableState<Boolean>,
    val secondState: MutableState<Boolean>,
    val thirdState: MutableState<List<ShareMediaMyTask>>,
    val kind: Int,
) : suspend CoroutineScope.() -> Unit {
    // kind 0 runs the setup launcher, any other value loads the user's tasks
    override suspend operator fun invoke(receiver: CoroutineScope) {
        // The stored scope is passed on, not the receiver scope this lambda runs in.
        val sc = this.scope
        val uc = this.thirdState
        val ur = this.secondState
        val ta = this.firstState
        val ga = this.context
        when (kind) {
            0 -> {
                AppNavHost.launchSetup(
                    context = ga,
                    scope = sc,
                    taskText = ta,
                    remoteUsageOnly = ur,
                    claimWelcomeShown = uc
                )
                return
            }

            else -> {
                MyTasksScreen.launchLoadMyTasks(
                    context = ga,
                    scope = sc,
                    loading = ta,
                    refreshing = ur,
                    myTasks = uc
                )
            }
        }
    }
}
