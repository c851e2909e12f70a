package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.airbnb.lottie.LottieComposition
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.SignInStatus
import com.valnoto.monkeyai.data.remote.TaskData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

// The daily sign-in page's parts: top bar, body (sign-in card and hair tasks), loads and actions.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SignInTopBar(
    isCartoon: Boolean,
    navController: NavHostController,
    introContent: String,
    showIntro: MutableState<Boolean>,
) {
    TopAppBar(
        title = { Text("每日签到") },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            // The help icon is offered only when a description was cached.
            if (introContent.isNotEmpty()) {
                IconButton(onClick = { showIntro.value = true }) {
                    Icon(Icons.Outlined.Info, contentDescription = null)
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) Color.Transparent else MaterialTheme.colorScheme.background
        )
    )
}

/** The sign-in card over the list of hair tasks. */
@Composable
fun SignInBody(
    padding: PaddingValues,
    isCartoon: Boolean,
    showLottie: MutableState<Boolean>,
    lottieComposition: State<LottieComposition?>,
    hairAmount: MutableState<String>,
    signInStatus: MutableState<SignInStatus?>,
    taskList: MutableState<List<TaskData>>,
) {
    Column(modifier = Modifier.padding(padding).fillMaxSize()) {
        Card(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            shape = RoundedCornerShape(if (isCartoon) 16.dp else 8.dp),
            colors = CardDefaults.cardColors(containerColor = if (isCartoon) Color.White else MaterialTheme.colorScheme.onPrimary)
        ) {
            SignInCard(isCartoon, showLottie, lottieComposition, hairAmount, signInStatus)(this)
        }
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(taskList.value) { task ->
                RewardTaskContent(task, hairAmount, taskList)
            }
        }
    }
}

/** One hair task: name, progress and reward, and its action (领取 only for a completed, unrewarded task). */
@Composable
fun RewardTaskContent(data: TaskData, hairAmount: MutableState<String>, taskList: MutableState<List<TaskData>>) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(data.taskName, color = MaterialTheme.colorScheme.onBackground, fontSize = 15.sp)
                Text(
                    "${data.currentCount}/${data.requiredCount}  +${data.rewardHair}",
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                    fontSize = 12.sp
                )
            }
            val claimable = data.isCompleted && !data.isRewarded
            // A completed task shows 已完成 when rewarded and 领取 when not; an unfinished one 待完成.
            Text(
                if (data.isCompleted) (if (data.isRewarded) "已完成" else "领取") else "待完成",
                modifier = Modifier
                    .clickable(enabled = claimable) { claimTaskReward(data, hairAmount, taskList) }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = if (claimable) MaterialTheme.colorScheme.primary else Color.Gray,
                fontSize = 13.sp
            )
        }
    }
}

/** Claims a task's hair in the background; the hair amount and the task list are then reloaded. */
fun claimTaskReward(data: TaskData, hairAmount: MutableState<String>, taskList: MutableState<List<TaskData>>) {
    CoroutineScope(Dispatchers.IO).launch {
        taskRewardCoroutine(data.taskId, hairAmount, taskList)
    }
}

/** The page's first load: sign-in status, hair amount and the task list. */
suspend fun loadSignInData(
    signInStatus: MutableState<SignInStatus?>,
    hairAmount: MutableState<String>,
    taskList: MutableState<List<TaskData>>,
) {
    loadSignInStatus(signInStatus)
    loadHair(hairAmount)
    loadTaskList(taskList)
}

/**
 * Signs in: skipped when already signed today; otherwise calls the sign-in API and, on success, reloads
 * the status and the hair amount, and reports the event either way. The animation shown meanwhile is
 * turned off again after 3 seconds.
 */
fun signIn(showLottie: MutableState<Boolean>, signInStatus: MutableState<SignInStatus?>, hairAmount: MutableState<String>) {
    showLottie.value = true
    CoroutineScope(Dispatchers.IO).launch {
        if (!signInStatus.value!!.todaySigned) {
            try {
                val signInResp = RetrofitManger.userApi.signIn()
                if (signInResp.isSuccessful && signInResp.body() != null) {
                    CoroutineScope(Dispatchers.IO).launch { loadSignInStatus(signInStatus) }
                    SignInScreen.loadSignInStatus(hairAmount)
                } else {
                    Timber.e("response: " + signInResp.message())
                }
                // The event is reported whether the sign-in succeeded or not.
                RetrofitManger.userApi.trackEvent(30)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e, "sign in request failed")
            }
        }
        delay(3000L)
        showLottie.value = false
    }
}
