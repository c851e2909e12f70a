/*
 * Renders the identity-card step of a verification flow as a scrollable column whose content
 * depends on uid: 1 shows a refresh status, 2 shows the verified details, and any other value
 * shows the upload form, with a failure panel above it when uid is 3. The form reads and writes
 * only the MutableState holders passed to the constructor, so the caller owns all step state.
 * Photo capture, the agreement toggle, the declaration dialog and submission go to action objects
 * built from those same states and launchers. Callers invoke an instance like a composable
 * function, passing padding.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.TaskIdentityData

/** 身份证上传步骤 */
class IdentityUploadContent(
    private val uid: Int, private val stepInputEnabled: Boolean,
    private val context: Context, private val takePictureLauncher: ManagedActivityResultLauncher<*, *>,
    private val permissionLauncher: ManagedActivityResultLauncher<*, *>,
    private val submitEnabled: Boolean,
    private val navController: NavController,
    private val loadingStateVal: MutableState<TaskIdentityData>,
    private val frontUriState: MutableState<Uri?>,
    private val rejectMessageState: MutableState<String>,
    private val errorMessageState: MutableState<String>,
    private val backUriState: MutableState<Uri?>,
    private val agreedState: MutableState<Boolean>,
    private val declarationDialogState: MutableState<Boolean>,
    private val submittingState: MutableState<Boolean>,
    private val pendingCameraPermissionType: MutableState<Uri?>,
    private val submitFeedbackState: MutableState<Uri?>,
) {
    /**
     * Must run in a composable scope; the caller's paddingValues are applied before scrolling, and
     * the 16 by 8 dp padding is applied inside the scroll area.
     */
    @Composable operator fun invoke(paddingValues: PaddingValues) {
        Column(modifier = Modifier.padding(paddingValues).fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // Any uid other than 1 or 2, including 0 or negative values, falls into the upload
            // form.
            when (uid) {
                1 -> {
                    // Remembered without keys, so one instance is reused across recompositions and
                    // is not rebuilt if the states change.
                    val onRefresh = remember { StateAction(loadingStateVal, 9) }
                    showRefreshStatus(enabled = stepInputEnabled, onRefresh = onRefresh)
                }
                2 -> {
                    showVerifiedDetails(info = loadingStateVal.value, enabled = stepInputEnabled)
                }
                else -> {
                    // The failure panel is added only for uid 3 and sits above the photo pickers,
                    // which every uid here still gets.
                    if (uid == 3) {
                        showIdentityFailure(info = loadingStateVal.value, enabled = stepInputEnabled)
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                    // Reading the value during composition means a new front photo appears in the
                    // preview on the next recomposition.
                    val uri = frontUriState.value
                    // Rebuilt only when the context or either launcher changes; the trailing 0
                    // here and 1 for the back side are the only difference between the two capture
                    // actions.
                    val onCaptureFront = remember(context, takePictureLauncher, permissionLauncher) {
                        IdentityPhotoAction(rejectMessageState, context, permissionLauncher, takePictureLauncher, errorMessageState, 0)
                    }
                    showPhotoPreview(label = "上传身份证人像面", placeholderRes = R.drawable.identity_card_front, imageUri = uri, enabled = stepInputEnabled, onCapture = onCaptureFront)
                    Spacer(modifier = Modifier.height(16.dp))
                    val backUri = backUriState.value
                    val onCaptureBack = remember(context, takePictureLauncher, permissionLauncher) {
                        IdentityPhotoAction(rejectMessageState, context, permissionLauncher, takePictureLauncher, errorMessageState, 1)
                    }
                    showPhotoPreview(label = "上传身份证国徽面", placeholderRes = R.drawable.identity_card_back, imageUri = backUri, enabled = stepInputEnabled, onCapture = onCaptureBack)
                    Spacer(modifier = Modifier.height(18.dp))
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        val onToggleAgreed = remember { StateAction(agreedState, 10) }
                        // Filled and outlined in RedPrimary when agreedState is true, otherwise a
                        // light grey outline with transparent fill; it stays clickable regardless
                        // of stepInputEnabled.
                        Box(modifier = Modifier.padding(top = 2.dp).size(20.dp).clip(CircleShape).border(1.5.dp, if (agreedState.value) RedPrimary else Color(0xFFCCCCCC), CircleShape).background(color = if (agreedState.value) RedPrimary else Color.Transparent, shape = RectangleShape).clickable(onClick = onToggleAgreed), contentAlignment = Alignment.Center) {
                            if (agreedState.value) {
                                Icon(imageVector = Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(14.dp), tint = Color.White)
                            }
                        }
                        Spacer(modifier = Modifier.size(8.dp))
                        // Only the declaration title gets the red medium style; the rest uses the
                        // Text colour set below.
                        val declaration = buildAnnotatedString {
                            append("我已阅读并同意以上")
                            withStyle(SpanStyle(color = RedPrimary, fontWeight = FontWeight.Medium)) {
                                append("实名合规声明")
                            }
                            append("，保证所提交证件信息真实有效，自愿承担一切违规法律后果。")
                        }
                        val onShowDeclaration = remember { StateAction(declarationDialogState, 11) }
                        // Tapping anywhere on the sentence runs the declaration action; weight(1f)
                        // gives it the row width left after the 20 dp toggle and 8 dp spacer.
                        Text(text = declaration, modifier = Modifier.weight(1f).clickable(onClick = onShowDeclaration), color = if (stepInputEnabled) RedLight else Color(0xFF666666), fontSize = 12.sp, lineHeight = 18.sp)
                    }
                    // A positive count is shown, e.g. 3 gives "今日还可提交 3 次"; zero or below shows
                    // the red daily-limit warning instead.
                    if (loadingStateVal.value.todaySubmitLeft > 0) {
                        Spacer(modifier = Modifier.height(10.dp))
                        Text(text = "今日还可提交 ${loadingStateVal.value.todaySubmitLeft} 次", modifier = Modifier.fillMaxWidth(), color = Color(0xFF888888), fontSize = 12.sp)
                    } else if (uid != 2) {
                        Spacer(modifier = Modifier.height(10.dp))
                        Text(text = "今日实名认证提交次数已达上限，请明日再试", modifier = Modifier.fillMaxWidth(), color = Color(0xFFE53935), fontSize = 12.sp)
                    }
                    Spacer(modifier = Modifier.height(28.dp))
                    val submitting = submittingState.value
                    // An in-flight submit wins, so submitting with 0 left reads 提交中...; the
                    // used-up label needs submitEnabled false and todaySubmitLeft at or below 0,
                    // so submitEnabled true with 0 left still shows 确认实名.
                    val text = when {
                        submitting -> "提交中..."
                        !submitEnabled && loadingStateVal.value.todaySubmitLeft <= 0 -> "今日次数已用完"
                        else -> "确认实名"
                    }
                    // Picks between an image-backed button here and a flat pill otherwise; each
                    // builds its own submit action, differing only in the trailing 0 or 1.
                    if (stepInputEnabled) {
                        val onSubmit = remember(context, navController) {
                            IdentitySubmitAction(context, pendingCameraPermissionType, submitFeedbackState, agreedState, loadingStateVal, submittingState, navController, 0)
                        }
                        // clickable(enabled = submitEnabled) keeps the button visible but inert
                        // while submission is disabled.
                        Box(modifier = Modifier.padding(horizontal = 40.dp).fillMaxWidth().clickable(enabled = submitEnabled, onClick = onSubmit), contentAlignment = Alignment.Center) {
                            Image(painter = painterResource(2131230993), contentDescription = null, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
                            Text(text = text, modifier = Modifier.padding(vertical = 12.dp), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.W600)
                        }
                    } else {
                        val onSubmit = remember(context, navController) {
                            IdentitySubmitAction(context, pendingCameraPermissionType, submitFeedbackState, agreedState, loadingStateVal, submittingState, navController, 1)
                        }
                        // Turns grey when submitEnabled is false; 48 dp height with 24 dp corners
                        // makes a pill shape.
                        Box(modifier = Modifier.fillMaxWidth().height(48.dp).clip(RoundedCornerShape(24.dp)).background(color = if (submitEnabled) RedPink else Color(0xFFCCCCCC), shape = RectangleShape).clickable(enabled = submitEnabled, onClick = onSubmit), contentAlignment = Alignment.Center) {
                            Text(text = text, color = Color(0xFF333333), fontSize = 16.sp, fontWeight = FontWeight.W600)
                        }
                    }
                }
            }
            // Added after every branch, so the last element never sits flush against the scroll
            // end.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
