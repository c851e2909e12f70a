/*
 * Draws the profile screen's avatar row and manages its dialogs. ProfileDialogs keeps the user
 * data, the picked avatar URI and one visibility flag per dialog in remembered state, loads the
 * user once, and passes these holders to ProfileContent. Each flag that is true shows its dialog
 * on recomposition. Confirming an edit builds a ProfileEditAction from the same holders.
 * uploadProfile passes a JSON object to updateUserInfo on an IO coroutine.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.automation.UserActionCoroutine
import app.data.state.LocalAppSkin
import app.share.GenderOption
import app.share.NumberType
import app.share.TextType
import app.ui.common.DialogType
import app.ui3.showTextInputDialog
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.UserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows either a white card reading 更多 when showMore is set, or the avatar row with a divider
 * beneath; either way, tapping calls onClick. When imagePath is non-null the image comes from it
 * as base64 JPEG and url is ignored.
 */
@Composable
fun showAvatarRow(url: String, imagePath: String?, showMore: Boolean, onClick:() -> Unit) {
    val settingsLocal = LocalAppSkin.current
    if (showMore) {
        Card(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).clickable(onClick = onClick),
            shape = RoundedCornerShape(settingsLocal.extra.cardCornerRadius.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        ) {
            Text("更多")
        }
    }else{
        val colorScheme = MaterialTheme.colorScheme
        // clickable comes after padding, so the 16 dp padding lies outside the tap area.
        Row(
            modifier = Modifier.background(colorScheme.onPrimary).fillMaxWidth().padding(16.dp).clickable(
                onClick = onClick
            ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("头像", color = Color.Black, fontSize = 16.sp)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A base64 avatar takes precedence over the remote URL
                val model: Any = if (imagePath == null) {
                    url
                } else {
                    // A data URI prefix with a fixed JPEG type is added here, so imagePath is read
                    // as bare base64 text.
                    ImageRequest.Builder(LocalContext.current)
                        .data("data:image/jpeg;base64,$imagePath")
                        .build()
                }
                AsyncImage(
                    model = model,
                    contentDescription = "头像",
                    modifier = Modifier.size(56.dp).clip(CircleShape).background(colorScheme.background)
                )
                Spacer(Modifier.width(8.dp))
                Icon(
                    Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = "更多",
                    modifier = Modifier.size(20.dp),
                    tint = Color.LightGray
                )
            }
        }
        // The divider sits outside the Row, so it is not part of the tap area.
        HorizontalDivider(thickness = 1.dp, color = Color(0xFFEEEEEE))
    }
}

@Composable
fun ProfileDialogs(
    navController: NavController,
    onLogout: (Unit) -> Unit,
) {
    val context = LocalContext.current
    val settingsLocal = LocalAppSkin.current
    // Any skin id other than cartoon gives the non-cartoon style.
    val cartoon = settingsLocal.id == "cartoon"
    val avatarUri = remember { mutableStateOf<Uri?>(null) }
    val userData = remember { mutableStateOf(UserData()) }
    // The flags are remembered, so they survive recomposition but reset when ProfileDialogs leaves
    // composition.
    val showNicknameDialog = remember { mutableStateOf(false) }
    val showSexDialog = remember { mutableStateOf(false) }
    val showAgeDialog = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val showLogoutDialog = remember { mutableStateOf(false) }
    val showBindDialog = remember { mutableStateOf(false) }

    // Keyed on Unit, the load runs once on entering composition, not on later recompositions.
    LaunchedEffect(Unit) {
        loadUserData(userData)
    }

    // GetContent returns null when the user cancels, which clears any avatar picked earlier.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        avatarUri.value = uri
    }

    if (showNicknameDialog.value) {
        // The user data and flag holders are cast to MutableState<Any?> for ProfileEditAction; the
        // trailing integer is the one argument that differs between the nickname, age and gender
        // edits.
        showTextInputDialog(
            title = "请输入昵称",
            subtitle = "请输入昵称",
            inputMode = TextType,
            onDismiss = { showNicknameDialog.value = false },
            onConfirm = ProfileEditAction(context, userData as MutableState<Any?>, showNicknameDialog as MutableState<Any?>, 3)
        )
    }
    if (showAgeDialog.value) {
        showTextInputDialog(
            title = "请输入年龄",
            subtitle = "请输入年龄",
            inputMode = NumberType,
            onDismiss = { showAgeDialog.value = false },
            onConfirm = ProfileEditAction(context, userData as MutableState<Any?>, showAgeDialog as MutableState<Any?>, 4)
        )
    }
    if (showSexDialog.value) {
        showTextInputDialog(
            title = "请选择性别",
            inputMode = GenderOption,
            hint = (userData.value.sex - 1).toString(),
            onDismiss = { showSexDialog.value = false },
            onConfirm = ProfileEditAction(context, userData as MutableState<Any?>, showSexDialog as MutableState<Any?>, 1)
        )
    }
    // The deletion warning and the logout prompt both call the same onLogout on confirm; nothing
    // here tells them apart.
    if (showDeleteDialog.value) {
        showTextInputDialog(
            title = "⚠️ 警告",
            subtitle = null,
            hint = "注销账号后数据清空且无法找回\n\n·记账数据\n·个人资料\n·猴毛等级和权益\n",
            onDismiss = { showDeleteDialog.value = false },
            dialogType = DialogType.Normal,
            onConfirm = { onLogout(Unit) }
        )
    }
    if (showLogoutDialog.value) {
        showTextInputDialog(
            title = "提示",
            subtitle = null,
            hint = "确定要退出当前登录吗？",
            onDismiss = { showLogoutDialog.value = false },
            dialogType = DialogType.Normal,
            onConfirm = { onLogout(Unit) }
        )
    }
    // The prompt follows isBindWX: unbind when already bound to WeChat, bind otherwise. This
    // ProfileEditAction takes the flag and user data in the reverse order and no integer.
    if (showBindDialog.value) {
        showTextInputDialog(
            title = "提示",
            subtitle = null,
            hint = if (userData.value.isBindWX) "确定取消微信绑定？" else "去绑定微信账号",
            onDismiss = { showBindDialog.value = false },
            dialogType = DialogType.Normal,
            onConfirm = ProfileEditAction(context, showBindDialog as MutableState<Any?>, userData as MutableState<Any?>)
        )
    }
    // ProfileContent gets the same holders, so it can read and set the flags checked above.
    Scaffold(
        topBar = { ProfileTopBar(cartoon, navController) },
    ) { innerPadding ->
        ProfileContent(
            innerPadding,
            cartoon,
            launcher,
            settingsLocal,
            context,
            userData,
            avatarUri,
            showNicknameDialog,
            showSexDialog,
            showAgeDialog,
            showBindDialog,
            showDeleteDialog,
            showLogoutDialog
        )
    }
}
/**
 * A new IO scope runs the call fire-and-forget: the function returns at once, the job is tied to
 * no screen, and the empty callback discards the result.
 */
fun uploadProfile(context: Context, obj: JsonObject) {
    CoroutineScope(Dispatchers.IO).launch {
        UserActionCoroutine().updateUserInfo(obj, context) {}

    }
}
