package app.policy

import android.content.Context
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.PolicyNewsDetailData
import androidx.navigation.NavController as I_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PolicyNewsLauncher(private val newsId: Long, private val pageState: MutableState<PolicyNewsDetailData?>,
                         private val navState: MutableState<Boolean>, private val context: Context, private val navigator: I_2) {
    fun launch() {
        // This fresh IO scope is not tied to any lifecycle, and the Job is discarded. The fetch
        // keeps running after the caller goes away.
        CoroutineScope(Dispatchers.IO).launch {
            PolicyNewsDetailFetcher(newsId, pageState, navState, context, navigator).fetch()
        }
    }
}
