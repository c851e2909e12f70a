package app.share.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.capture.showMessage
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.ShareMediaAccountStatus
import com.valnoto.monkeyai.data.remote.ShareMediaAccountVerifyRequest
import com.valnoto.monkeyai.data.remote.ShareMediaPlatform
import com.valnoto.monkeyai.data.remote.ShareMediaSubmission
import com.valnoto.monkeyai.data.remote.ShareMediaSubmissionStatus
import com.valnoto.monkeyai.data.remote.formatShareMediaRemain
import com.valnoto.monkeyai.data.remote.isShareMediaApiSuccess
import com.valnoto.monkeyai.data.remote.parseRemainSeconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

// ---- certification centre (shareMedia/certCenter) ----

@Composable
fun ListTopBar(navController: NavController) = ShareMediaTopBar("认证中心", { navController.popBackStack() }, 23)

/** Every platform with the user's account on it (or none), fetched together. */
suspend fun loadItems(
    context: Context,
    refreshFlag: MutableState<Boolean>,
    linkState: MutableState<Boolean>,
    data: MutableState<List<Any>>,
) {
    try {
        val api = RetrofitManger.shareMediaApi
        val platforms = withContext(Dispatchers.IO) { api.getPlatforms() }.body()
        val accounts = withContext(Dispatchers.IO) { api.getMyAccounts() }.body()
        if (platforms == null || !isShareMediaApiSuccess(platforms.code)) {
            context.showMessage(platforms?.message ?: "系统繁忙，请稍后再试")
            return
        }
        val mine = if (accounts != null && isShareMediaApiSuccess(accounts.code)) accounts.data else emptyList()
        data.value = platforms.data.map { p -> ShareMediaCertRow(p, mine.lastOrNull { it.platformCode == p.code }) }
        linkState.value = mine.any { it.status == ShareMediaAccountStatus.PASSED }
    } catch (e: Exception) {
        Timber.d(e, "load cert center")
        context.showMessage("系统繁忙，请稍后再试")
    } finally {
        refreshFlag.value = false
    }
}

/** Scrolls to the row of [targetId] (a platform code), when given. */
suspend fun scrollToTarget(targetId: String, listState: LazyListState, data: MutableState<List<Any>>) {
    if (targetId.isBlank()) return
    val index = data.value.indexOfFirst { (it as ShareMediaCertRow).platform.code == targetId }
    if (index >= 0) listState.animateScrollToItem(index)
}

/** One row per platform: submit (or resubmit after a rejection), under review, or passed. */
@Composable
fun ListContent(
    padding: PaddingValues,
    scope: CoroutineScope,
    context: Context,
    linkState: MutableState<Boolean>,
    refreshFlag: MutableState<Boolean>,
    data: MutableState<List<Any>>,
    listState: LazyListState,
    navController: NavController,
    colors: ShareMediaColors,
) {
    if (refreshFlag.value && data.value.isEmpty()) {
        LoadingBox(Modifier.padding(padding))
        return
    }
    LazyColumn(
        state = listState,
        modifier = Modifier.padding(padding).fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        items(data.value) { row ->
            row as ShareMediaCertRow
            val status = row.account?.status
            val (label, style) = when (status) {
                null -> "提交" to ShareActions.Primary
                ShareMediaAccountStatus.PASSED -> "已通过" to ShareActions.Success
                ShareMediaAccountStatus.REJECTED -> "重新提交" to ShareActions.Primary
                else -> "待审核" to ShareActions.Disabled
            }
            ClickableCard {
                SharePlatformItemContent(row.account?.rejectReason.orEmpty(), row, colors, label, style, status == null || status == ShareMediaAccountStatus.REJECTED, navController)
            }
        }
    }
}

// ---- account certification (shareMedia/certSubmit/{platformCode}) ----

@Composable
fun PlatformTopBar(navController: NavController) = ShareMediaTopBar("账号认证提交", { navController.popBackStack() })

/** A picked screenshot is compressed and uploaded; at most six are kept. [uploading] is true meanwhile. */
fun onScreenshotPicked(
    screenshots: SnapshotStateList<String>,
    context: Context,
    scope: CoroutineScope,
    uploading: MutableState<Boolean>,
    uri: Uri?,
) {
    if (uri == null) return
    if (screenshots.size >= 6) {
        context.showMessage("截图最多上传6张")
        return
    }
    uploading.value = true
    scope.launch {
        uploadImage(context, uri)
            .onSuccess { screenshots.add(it) }
            .onFailure { context.showMessage(it.message ?: "上传失败") }
        uploading.value = false
    }
}

/** The account form: home page link, follower count and home page screenshots. */
@Composable
fun ShareMediaPage(
    padding: PaddingValues,
    loading: MutableState<Boolean>,
    colors: ShareMediaColors,
    screenshots: SnapshotStateList<String>,
    launcher: ManagedActivityResultLauncher<String, Uri?>,
    platformState: MutableState<ShareMediaPlatform?>,
    homepageUrl: MutableState<String>,
    certified: MutableState<Boolean>,
    followerCount: MutableState<String>,
    uploading: MutableState<Boolean>,
) {
    if (loading.value) {
        LoadingBox(Modifier.padding(padding))
        return
    }
    Column(modifier = Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        val platform = platformState.value
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconImage(platform?.iconUrl.orEmpty(), Modifier, 40)
            Spacer(Modifier.width(12.dp))
            Text(platform?.name.orEmpty(), color = colors.title, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        }
        if (certified.value) Text("该渠道账号已认证", color = colors.success, fontSize = 13.sp, modifier = Modifier.padding(top = 8.dp))
        Spacer(Modifier.height(16.dp))
        Text("主页链接", color = colors.title, fontSize = 14.sp)
        ProofInputField(homepageUrl.value, { homepageUrl.value = it }, "请粘贴账号主页链接", enabled = !certified.value)
        Spacer(Modifier.height(12.dp))
        Text("粉丝数", color = colors.title, fontSize = 14.sp)
        ProofInputField(followerCount.value, { followerCount.value = it.filter(Char::isDigit) }, "请输入粉丝数", enabled = !certified.value, keyboardType = KeyboardType.Number)
        Spacer(Modifier.height(12.dp))
        Text("主页截图", color = colors.title, fontSize = 14.sp)
        ProofImageList(
            screenshots,
            editable = !certified.value,
            onAdd = { launcher.launch("image/*") },
            onRemove = { screenshots.removeAt(it) },
            busy = uploading.value,
        )
    }
}

/** The submit bar of the account form: sends the verification request and goes back on success. */
@Composable
fun ShareMediaSectionContent(
    scope: CoroutineScope,
    context: Context,
    screenshots: SnapshotStateList<String>,
    certified: MutableState<Boolean>,
    submitting: MutableState<Boolean>,
    homepageUrl: MutableState<String>,
    followerCount: MutableState<String>,
    navController: NavHostController,
    platformCode: String,
) {
    if (certified.value) return
    Column(modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(vertical = 12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        ShareMediaButton("提交认证", onClick = {
            when {
                homepageUrl.value.isBlank() -> context.showMessage("请填写主页链接")
                screenshots.isEmpty() -> context.showMessage("请上传主页截图")
                else -> {
                    submitting.value = true
                    scope.launch {
                        try {
                            val req = ShareMediaAccountVerifyRequest(platformCode, homepageUrl.value.trim(), followerCount.value.toIntOrNull() ?: 0, screenshots.toList())
                            val body = withContext(Dispatchers.IO) { RetrofitManger.shareMediaApi.accountVerify(req) }.body()
                            if (body != null && isShareMediaApiSuccess(body.code)) {
                                context.showMessage("已提交认证，请等待审核")
                                withContext(Dispatchers.Main) {
                                    navController.markShareMediaRefresh()
                                    navController.popBackStack()
                                }
                            } else {
                                context.showMessage(body?.message ?: "提交失败")
                            }
                        } catch (e: Exception) {
                            Timber.d(e, "account verify")
                            context.showMessage("系统繁忙，请稍后再试")
                        } finally {
                            submitting.value = false
                        }
                    }
                }
            }
        }, loading = submitting.value, fullWidth = true)
    }
}

// ---- upload records (shareMedia/submissions/{claimId}) ----

@Composable
fun SubmissionTopBar(navController: NavController) = ShareMediaTopBar("上传记录", { navController.popBackStack() })

/** Loads the claim's submissions, newest first; the review countdown follows the newest. */
fun loadSubmission(
    scope: CoroutineScope,
    context: Context,
    remainSeconds: MutableLongState,
    submissions: MutableState<Any?>,
    submissionState: MutableState<ShareMediaSubmission?>,
    loadingFlag: MutableState<Boolean>,
    navController: NavHostController,
    claimId: String,
) {
    scope.launch {
        try {
            val body = withContext(Dispatchers.IO) { RetrofitManger.shareMediaApi.getSubmissions(claimId) }.body()
            if (body != null && isShareMediaApiSuccess(body.code)) {
                submissions.value = body.data
                submissionState.value = body.data.firstOrNull()
                remainSeconds.longValue = parseRemainSeconds(body.data.firstOrNull()?.remainSeconds ?: "0")
            } else {
                context.showMessage(body?.message ?: "系统繁忙，请稍后再试")
            }
        } catch (e: Exception) {
            Timber.d(e, "load submissions")
            context.showMessage("系统繁忙，请稍后再试")
        } finally {
            loadingFlag.value = false
        }
    }
}

/** While the newest submission waits for review, counts down each second and reloads when the wait ends. */
suspend fun refreshSubmission(
    scope: CoroutineScope,
    context: Context,
    remainSeconds: MutableLongState,
    submissionState: MutableState<ShareMediaSubmission?>,
    submissions: MutableState<Any?>,
    loadingFlag: MutableState<Boolean>,
    navController: NavHostController,
    claimId: String,
) {
    if (submissionState.value?.status != ShareMediaSubmissionStatus.REVIEWING || remainSeconds.longValue <= 0L) return
    delay(1_000L)
    remainSeconds.longValue = (remainSeconds.longValue - 1).coerceAtLeast(0)
    if (remainSeconds.longValue == 0L) loadSubmission(scope, context, remainSeconds, submissions, submissionState, loadingFlag, navController, claimId)
}

/** Every submission of the claim: link, screenshots, state and, for the newest under review, the time left. */
@Composable
fun SubmissionContent(
    padding: PaddingValues,
    loadingFlag: MutableState<Boolean>,
    submissionState: MutableState<ShareMediaSubmission?>,
    colors: ShareMediaColors,
    context: Context,
    remainSeconds: MutableLongState,
    submissions: MutableState<Any?>,
) {
    if (loadingFlag.value) {
        LoadingBox(Modifier.padding(padding))
        return
    }
    val all = submissions.value as? List<ShareMediaSubmission> ?: emptyList()
    if (all.isEmpty()) {
        SectionText("暂无上传记录", Modifier.padding(padding))
        return
    }
    LazyColumn(modifier = Modifier.padding(padding).fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        items(all) { s ->
            ClickableCard {
                Column(Modifier.padding(16.dp)) {
                    Row {
                        Text(s.platformName, modifier = Modifier.weight(1f), color = colors.title, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                        Text(s.statusName, color = if (s.status == ShareMediaSubmissionStatus.REJECTED) colors.danger else colors.orange, fontSize = 13.sp)
                    }
                    Text(s.shareUrl, color = colors.sub, fontSize = 12.sp)
                    Text("提交时间：${s.submittedAt}", color = colors.sub, fontSize = 12.sp)
                    if (s == submissionState.value && s.status == ShareMediaSubmissionStatus.REVIEWING) {
                        Text("距进入审核：${formatShareMediaRemain(remainSeconds.longValue.toString())}", color = colors.orange, fontSize = 12.sp)
                    }
                    if (s.rejectReason.isNotBlank()) ErrorText(s.rejectReason)
                    Spacer(Modifier.height(8.dp))
                    ProofImageList(s.screenshotUrls, editable = false)
                }
            }
        }
    }
}
