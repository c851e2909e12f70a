package app.ui2

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import android.util.Base64
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import app.automation.UserActionCoroutine
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.capture.showMessage
import app.data.state.AppSkin
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.UserData
import timber.log.Timber

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileTopBar(cartoon: Boolean, navController: NavController) {
    CenterAlignedTopAppBar(
        title = { Text("设置", fontSize = 17.sp) },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = if (cartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.onPrimary
        )
    )
}

/**
 * The profile/settings page (the form ProfileDialogs calls of the profile builder in
 * app/bill/ui2/MineContent.kt): avatar, nickname, sex and age, phone and WeChat, clear cache and
 * delete account, and logout. The cartoon skin groups the rows into white cards.
 */
@Composable
fun ProfileContent(
    innerPadding: PaddingValues,
    isPixelStyle: Boolean,
    avatarLauncher: ManagedActivityResultLauncher<String, Uri?>,
    skin: AppSkin,
    context: Context,
    userData: MutableState<UserData>,
    localAvatar: MutableState<Uri?>,
    showNicknameDialog: MutableState<Boolean>,
    showSexDialog: MutableState<Boolean>,
    showAgeDialog: MutableState<Boolean>,
    showWechatDialog: MutableState<Boolean>,
    showDeleteAccountDialog: MutableState<Boolean>,
    showLogoutDialog: MutableState<Boolean>,
) {
    // A picked avatar goes to user/upload, and the returned URL becomes the profile's avatarUrl.
    LaunchedEffect(localAvatar.value) {
        val uri = localAvatar.value ?: return@LaunchedEffect
        uploadAvatar(context, uri, userData)
    }
    Column(
        modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(Color(if (isPixelStyle) 0xFFFEFAE9 else 0xFFF5F5F5), RectangleShape)
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        showAvatarRow(userData.value.avatarUrl, null, false) { avatarLauncher.launch("image/*") }
        ProfileSection(isPixelStyle, skin) { ProfileInfoContent(userData, showNicknameDialog, showSexDialog, showAgeDialog) }
        Spacer(modifier = Modifier.height(16.dp))
        ProfileSection(isPixelStyle, skin) { ContactInfoContent(userData, showWechatDialog) }
        Spacer(modifier = Modifier.height(16.dp))
        ProfileSection(isPixelStyle, skin) { AccountActionsContent(context, showDeleteAccountDialog) }
        Spacer(modifier = Modifier.height(16.dp))
        ProfileSection(isPixelStyle, skin) { LogoutContent { showLogoutDialog.value = true } }
    }
}

@Composable
private fun ProfileSection(isPixelStyle: Boolean, skin: AppSkin, content: @Composable () -> Unit) {
    if (isPixelStyle) {
        Card(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            shape = RoundedCornerShape(skin.extra.cardCornerRadius.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        ) { content() }
    } else {
        content()
    }
}

/** One settings row: title (and a grey line under it), the value, and an arrow when it opens something. */
@Composable
fun SettingItem(
    title: String,
    subtitle: String? = null,
    value: String = "",
    showArrow: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.onPrimary)
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = Color.Black, fontSize = 16.sp)
            if (!subtitle.isNullOrEmpty()) Text(subtitle, color = Color(0xFF999999), fontSize = 12.sp)
        }
        Text(value, color = Color(0xFF999999), fontSize = 14.sp)
        if (showArrow && onClick != null) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = Color.LightGray)
        }
    }
    HorizontalDivider(thickness = 1.dp, color = Color(0xFFEEEEEE))
}

@Composable
fun ProfileInfoContent(
    userData: MutableState<UserData>,
    showNicknameDialog: MutableState<Boolean>,
    showSexDialog: MutableState<Boolean>,
    showAgeDialog: MutableState<Boolean>,
) {
    Column {
        SettingItem("昵称", value = userData.value.nickname, onClick = { showNicknameDialog.value = true })
        // 0 shows "未填写" and 1 shows "男". Every other value shows "女".
        val sexText = if (userData.value.sex == 0) "未填写" else if (userData.value.sex == 1) "男" else "女"
        SettingItem("性别", value = sexText, onClick = { showSexDialog.value = true })
        val ageText = if (userData.value.age > 0) userData.value.age.toString() else "未填写"
        SettingItem("年龄", value = ageText, onClick = { showAgeDialog.value = true })
    }
}

@Composable
fun ContactInfoContent(userData: MutableState<UserData>, showWechatDialog: MutableState<Boolean>) {
    Column {
        // The phone row takes no click and shows no arrow.
        SettingItem("手机号", value = userData.value.mobilePhone, showArrow = false)
        SettingItem("微信", value = if (userData.value.isBindWX) "已绑定" else "未绑定", onClick = { showWechatDialog.value = true })
    }
}

@Composable
fun AccountActionsContent(context: Context, showDeleteAccountDialog: MutableState<Boolean>) {
    Column {
        SettingItem("清除缓存", "清除本地缓存，不会影响记账数据", "", onClick = { clearAppCache(context) })
        SettingItem("注销账号", "注销后账号无法找回", "", onClick = { showDeleteAccountDialog.value = true })
    }
}

@Composable
fun LogoutContent(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.onPrimary, RectangleShape)
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        Text(text = "退出登录", color = MaterialTheme.colorScheme.primary, fontSize = 16.sp)
    }
}

/** Empties the app's cache directory; the bookkeeping data lives elsewhere. */
fun clearAppCache(context: Context) {
    context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    showMessage(context, "清除缓存成功")
}

private suspend fun uploadAvatar(context: Context, uri: Uri, userData: MutableState<UserData>) {
    try {
        val bytes = withContext(Dispatchers.IO) { context.contentResolver.openInputStream(uri)?.use { it.readBytes() } } ?: return
        val uploaded = mutableMapOf<Uri, String?>()
        val actions = UserActionCoroutine()
        actions.upLoad(Base64.encodeToString(bytes, Base64.NO_WRAP), uploaded, uri)
        val url = uploaded[uri] ?: return
        actions.updateUserInfo(JsonObject().apply { addProperty("avatarUrl", url) }, context) {
            userData.value = userData.value.copy(avatarUrl = url)
        }
    } catch (e: Exception) {
        Timber.d(e, "upload avatar error")
    }
}

/** Reads the signed-in user into userData; a failed request keeps the current value. */

suspend fun loadUserData(userData: MutableState<UserData>) {
    try {
        val body = RetrofitManger.userApi.getUserInfo().body()
        if (body != null && body.code == 0) userData.value = body.data
    } catch (e: Exception) {
        Timber.d(e, "loadUserData error")
    }
}
