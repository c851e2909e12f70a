/*
 * Starts the detail fetch for a news id and ties its lifetime to the navigation entry that is
 * current when launch is called.
 */
package app.policy

import android.content.Context
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.PolicyNewsDetailData
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class PolicyNewsLauncher(private val newsId: Long, private val pageState: MutableState<PolicyNewsDetailData?>,
                         private val isLoading: MutableState<Boolean>, private val context: Context, private val navigator: NavController) {
    fun launch() {
        // The fetch runs on an IO scope and is cancelled when the current back stack entry
        // is destroyed.
        val job = CoroutineScope(Dispatchers.IO).launch {
            PolicyNewsDetailFetcher(newsId, pageState, isLoading, context, navigator).fetch()
        }
        // If there is no current entry, the safe calls skip adding the observer, and the job runs
        // until it finishes on its own.
        navigator.currentBackStackEntry?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) job.cancel()
        })
    }
}
