package app.share

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.FamilyData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.launch
import timber.log.Timber

/** Reloads the family (user/getFamily) into familyState; a failed load keeps what was shown. */
suspend fun refreshFamilyMembers(familyState: MutableState<*>) {
    try {
        val response = RetrofitManger.userApi.getFamily()
        if (response.isSuccessful && response.body() != null) {
            (familyState as MutableState<FamilyData?>).value = response.body()!!.data
        } else {
            Timber.e("response: ${response.message()}")
        }
    } catch (e: Exception) {
        Timber.d(e, "getFamily error")
    }
}

/**
 * The family's name (tap: onFamilyClick) above its members: nickname, phone and the holder's mark.
 * Members other than the holder can be removed.
 */
@Composable
fun FamilyMemberList(onFamilyClick: () -> Unit, familyState: MutableState<*>) {
    val family = familyState.value as FamilyData?
    val scope = rememberCoroutineScope()
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (family == null || family.id.isEmpty()) {
            Text("暂无家庭", color = Color(0xFF999999), fontSize = 14.sp)
            return@Column
        }
        Text(
            "家庭名称：" + family.familyName,
            modifier = Modifier.clickable { onFamilyClick() },
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        Text("家庭成员", color = Color(0xFF999999), fontSize = 13.sp)
        family.members.forEach { member ->
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(member.nickname, color = Color(0xFF333333), fontSize = 15.sp)
                    Text(member.memberPhone, color = Color(0xFF999999), fontSize = 12.sp)
                }
                if (member.isHolder) {
                    Surface(shape = RoundedCornerShape(4.dp), color = Color(0xFFFFDE5F)) {
                        Text("户主", modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), fontSize = 11.sp)
                    }
                } else {
                    IconButton(onClick = { scope.launch { DeleteFamilyMemberAction(member.id, familyState)() } }) {
                        Icon(Icons.Default.Delete, contentDescription = "删除成员", tint = Color(0xFF999999))
                    }
                }
            }
        }
    }
}
