package app.ui2

import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.UserData
import com.valnoto.monkeyai.data.remote.VipData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

// The VIP (user label) page's parts: top bar, the user, the label's benefits and the free-claim quota.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackButtonContent(isCartoon: Boolean, navController: NavHostController?) {
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = { navController?.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isCartoon) Color.Transparent else MaterialTheme.colorScheme.background
        )
    )
}

/** The user's avatar and nickname. */
@Composable
fun VipUserSection(userInfo: MutableState<*>) {
    val user = userInfo.value as UserData
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(
            model = user.avatarUrl,
            contentDescription = null,
            modifier = Modifier.size(50.dp).clip(CircleShape).background(MaterialTheme.colorScheme.background, CircleShape)
        )
        Spacer(Modifier.size(12.dp))
        Column {
            Text(user.nickname, color = MaterialTheme.colorScheme.onBackground, fontSize = 16.sp)
            Text(user.levelName, color = MaterialTheme.colorScheme.primary, fontSize = 12.sp)
        }
    }
}

/** Title with the skin's marker (cartoon: a badge image, else an accent bar). */
@Composable
private fun VipSectionTitle(isCartoon: Boolean, title: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (!isCartoon) {
            VerticalDivider(
                modifier = Modifier.height(15.dp).padding(end = 8.dp),
                thickness = 4.dp,
                color = MaterialTheme.colorScheme.primary
            )
        }
        Text(title, fontSize = 15.sp)
        if (isCartoon) {
            Image(
                painter = painterResource(2131231096),
                contentDescription = null,
                modifier = Modifier.padding(start = 1.dp),
                contentScale = ContentScale.FillHeight
            )
        }
    }
}

/** "会员权益": the label's description, which the server sends as HTML. */
@Composable
fun VipRightsSection(isCartoon: Boolean, vipData: MutableState<VipData>) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        VipSectionTitle(isCartoon, "会员权益")
        Spacer(Modifier.height(10.dp))
        AndroidView(
            factory = { TextView(it) },
            update = { it.text = HtmlCompat.fromHtml(vipData.value.userLabelDesc, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        )
    }
}

/** "会员免费领取专区": today's quota, the claimed and the remaining places. */
@Composable
fun VipClaimSection(isCartoon: Boolean, vipData: MutableState<VipData>) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        VipSectionTitle(isCartoon, "会员免费领取专区")
        Spacer(Modifier.height(16.dp))
        Text(
            "今日发放免费会员权益：${vipData.value.limitNum}个",
            color = MaterialTheme.colorScheme.secondary,
            fontSize = 14.sp
        )
        Spacer(Modifier.height(10.dp))
        Box(modifier = Modifier.fillMaxWidth()) {
            HorizontalDivider(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(4.dp)),
                6.dp,
                MaterialTheme.colorScheme.primaryContainer
            )
            HorizontalDivider(
                Modifier.fillMaxWidth(
                    if (vipData.value.limitNum > 0) (vipData.value.claimNum.toFloat() / vipData.value.limitNum).coerceIn(0f, 1f) else 0f
                ).clip(RoundedCornerShape(4.dp)),
                6.dp,
                MaterialTheme.colorScheme.primary
            )
        }
        Spacer(Modifier.height(10.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text("已领取：${vipData.value.claimNum}个", color = MaterialTheme.colorScheme.secondary, fontSize = 13.sp)
            Text("剩余名额：${vipData.value.waitClaimNum}个", color = MaterialTheme.colorScheme.secondary, fontSize = 13.sp)
        }
    }
}

/** Claims the user's label; on an accepted request the label info is loaded again. */
fun claimVipReward(vipData: MutableState<VipData>, userInfo: MutableState<*>) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val response = RetrofitManger.userApi.userVipClaim(vipData.value.userLabelId)
            if (response.isSuccessful && response.body() != null) {
                loadVipInfo(vipData)
            } else {
                Timber.e("response: " + response.message())
            }
        } catch (e: Exception) {
            Timber.d(e, "userVipClaim error")
        }
    }
}

/** The VIP page's first load: the profile and the label info. */
suspend fun loadUserProfile(userData: MutableState<UserData>, vipData: MutableState<VipData>) {
    try {
        loadUserInfo(userData)
        loadVipInfo(vipData)
    } catch (e: Exception) {
        Timber.d(e, "loadUserProfile error")
    }
}
