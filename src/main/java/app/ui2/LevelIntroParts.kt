package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.data.state.AppSkin
import coil.compose.AsyncImage
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.LevelData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.UserData
import timber.log.Timber

// The level page's parts: top bar, the user's level card over the level list, and its load.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LevelTopBar(skin: AppSkin, navController: NavController, introContent: String, showInfoDialog: MutableState<Boolean>) {
    TopAppBar(
        title = { Text("等级说明") },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            if (introContent.isNotEmpty()) {
                IconButton(onClick = { showInfoDialog.value = true }) {
                    Icon(Icons.Outlined.Info, contentDescription = null)
                }
            }
        }
    )
}

/** The user's level and bill count, then one card per level; tapping a level shows its description. */
@Composable
fun LevelContent(
    padding: PaddingValues,
    skin: AppSkin,
    userInfo: MutableState<UserData>,
    levels: MutableState<List<LevelData>>,
    showLevelDialog: MutableState<Boolean>,
    infoText: MutableState<String>,
) {
    Column(modifier = Modifier.padding(padding).fillMaxSize()) {
        Card(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            shape = RoundedCornerShape(if (skin.id == "cartoon") 16.dp else 8.dp),
            colors = CardDefaults.cardColors(containerColor = if (skin.id == "cartoon") Color.White else MaterialTheme.colorScheme.onPrimary)
        ) {
            LevelUserCard(skin, userInfo, levels)
        }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            items(levels.value) { level ->
                SkinLevelCard(skin.id, userInfo.value.recordCount, level) {
                    infoText.value = level.description
                    showLevelDialog.value = true
                }
            }
        }
    }
}

/** The user's level name, bill count and level image; the cartoon skin draws its own background. */
@Composable
fun LevelUserCard(state: AppSkin, userState: MutableState<UserData>, levelsState: MutableState<List<LevelData>>) {
    Box {
        if (state.id == "cartoon") {
            Image(
                painter = painterResource(R.drawable.cartoon_level_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(127.5.dp),
                contentScale = ContentScale.FillBounds,
            )
        }
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .then(if (state.id == "cartoon") Modifier.height(95.5.dp) else Modifier),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "等级：",
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                        fontSize = 14.sp,
                    )
                    Text(
                        text = userState.value.levelName,
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 16.sp,
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.Bottom) {
                    Text(
                        text = "记账次数：",
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                        fontSize = 14.sp,
                    )
                    Text(
                        text = userState.value.recordCount.toString(),
                        color = if (state.id == "cartoon") Color(0xFF464646) else MaterialTheme.colorScheme.primary,
                        fontSize = if (state.id == "cartoon") 24.sp else 20.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = if (state.id == "cartoon") 24.sp else 20.sp,
                    )
                }
            }
            // User levels start at 1, so level 1 shows the first level's image.
            val levelImg = if (userState.value.level > 0 && levelsState.value.isNotEmpty()) {
                levelsState.value[userState.value.level - 1].levelImg
            } else {
                ""
            }
            AsyncImage(model = levelImg, contentDescription = "", modifier = Modifier.size(56.dp))
        }
    }
}

/** Loads the user's profile and the level list; failures keep the defaults. */
suspend fun loadLevelInfo(userInfo: MutableState<UserData>, levels: MutableState<List<LevelData>>) {
    try {
        loadUserInfo(userInfo)
        val response = RetrofitManger.userApi.getLevelList()
        if (response.isSuccessful && response.body() != null) {
            levels.value = response.body()!!.data
        } else {
            Timber.e("response: " + response.message())
        }
    } catch (e: Exception) {
        Timber.d(e, "loadLevelInfo error")
    }
}
