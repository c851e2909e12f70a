/*
 * Renders the account screen of a Compose app: a header with the profile, sign-in state and three
 * figures (assets, cash income, task count), a grid of common features, a row of other entries,
 * and several dialogs. MineContent keeps all screen state in remembered MutableState holders and
 * hands them to loading helpers from a one-shot LaunchedEffect. It reads them back through small
 * accessor functions, so each change recomposes the parts that read it. The look follows the
 * current skin: when LocalAppSkin's id is "cartoon", backgrounds, icons and fonts switch to the
 * cartoon set. Most taps call navController.navigate with a route string, and a few open dialogs
 * by flipping boolean states.
 */
package app.ui2

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.data.state.LocalAppSkin
import app.ui3.MemberPurchaseUtils
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.BaseData
import com.valnoto.monkeyai.data.remote.MonthHairIncome
import com.valnoto.monkeyai.data.remote.SignInStatus
import com.valnoto.monkeyai.data.remote.UserData

/**
 * Screen entry point that owns every piece of its state, so the state lives only while this
 * composable stays in the composition and resets when it re-enters. innerPadding is applied as a
 * top spacer and a bottom spacer rather than as padding on the scroll column, so the header
 * background runs edge to edge under any bars.
 */
@Composable
fun MineContent(navController: NavController, innerPadding: PaddingValues) {
    // Starts as a default UserData rather than null, so the first frame can show nickname and
    // level before loading finishes. The !! reads further down require this holder to stay
    // non-null.
    val userData = remember { mutableStateOf<UserData?>(UserData()) }
    val inputText = remember { mutableStateOf("") }
    // Null until loaded; the bottom customer-service button reads it null-safely and stays hidden
    // while it is null.
    val baseData = remember { mutableStateOf<BaseData?>(null) }
    // Same pattern as userData: a default SignInStatus lets the sign-in chip read todaySigned with
    // !! from the first frame.
    val signInStatus = remember { mutableStateOf<SignInStatus?>(SignInStatus()) }
    val serviceDialogVisible = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val labelDialogVisible = remember { mutableStateOf(false) }
    val monthHairIncome = remember { mutableStateOf(MonthHairIncome()) }
    // Income is kept as preformatted text. The cash column splits it at the decimal point, so the
    // initial "0.00" renders as a large "0" followed by a small ".00".
    val incomeText = remember { mutableStateOf("0.00") }
    val badgeVisible = remember { mutableStateOf(false) }
    val taskCountText = remember { mutableStateOf("0") }
    // Read from a composition local, so a skin change recomposes this screen and every branch
    // keyed on isCartoon.
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    val lottieComposition = rememberLottieComposition(LottieCompositionSpec.Asset("mine.json"))
    val lottieVisible = remember { mutableStateOf(false) }
    val updateDialogVisible = remember { mutableStateOf(false) }
    val channelPromoted = remember { mutableStateOf(false) }
    // Shared by the update confirmation and the income-analysis menu entry; both pass it to
    // helpers together with navController.
    val mainViewModel = MemberPurchaseUtils.rememberMemberPurchaseState(navController)


    // Dialogs
    if (isLabelDialogVisible(labelDialogVisible)) {
        // Shown while labelDialogVisible is true, which the user-label images below set.
        // Dismissing clears the flag, which removes the dialog on the next recomposition. The
        // dialog displays whatever inputText holds, and that holder is one of those passed to
        // loadMineData.
        TipDialog(getInputText(inputText), onDismiss = { labelDialogVisible.value = false })
    }
    // ConfirmDialog receives isCartoon as its first flag to pick its colours. Confirming calls
    // handleConfirm with the purchase state, scope, context, navigation, userData and this
    // dialog's own flag, while cancelling only clears the flag.
    if (isUpdateDialogVisible(updateDialogVisible)) {
        ConfirmDialog(
            isCartoon,
            onDismiss = { updateDialogVisible.value = false },
            onConfirm = { handleConfirm(mainViewModel, scope, context, navController, userData, updateDialogVisible) }
        )
    }

    // Back on this screen sends the whole task to the background instead of popping the navigation
    // stack. If the context is not an Activity, the safe cast yields null and the press is
    // consumed with no visible effect.
    BackHandler {
        (context as? Activity)?.moveTaskToBack(true)
    }
    // A RequestPermission launcher, registered unconditionally on every composition and handed to
    // the QR save button; launching it asks the system for one runtime permission.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }

    // Keyed on Unit, so loading runs once when the screen enters the composition and again only
    // after it leaves and comes back; leaving cancels the coroutine. Every holder is passed in,
    // and the page redraws as their values change.
    LaunchedEffect(Unit) {
        loadMineData(
            scope,
            userData,
            inputText,
            signInStatus,
            monthHairIncome,
            channelPromoted,
            incomeText,
            badgeVisible,
            taskCountText,
            baseData
        )
    }

    // Opened from the top-bar service icon or from the bottom button. The confirm slot is the QR
    // save button, which gets the scope, context, permission launcher, loaded base data and this
    // flag.
    if (isServiceDialogVisible(serviceDialogVisible)) {
        AlertDialog(
            onDismissRequest = { serviceDialogVisible.value = false },
            confirmButton = { SaveQrCodeButton(scope, context, permissionLauncher, baseData, serviceDialogVisible) },
            title = { Text("客服微信") },
            text = { ServiceQrCode(baseData) },
            containerColor = MaterialTheme.colorScheme.background
        )
    }

    // UI
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(MaterialTheme.colorScheme.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The cartoon skin puts a flat cream colour behind the header. Other skins use a vertical
        // gradient from the theme's primary container through its secondary container to light
        // grey.
        val headerModifier = if (isCartoon) {
            Modifier.background(Color(0xFFFEFAE9)).fillMaxSize()
        } else {
            Modifier
                .background(
                    Brush.verticalGradient(
                        listOf(
                            MaterialTheme.colorScheme.primaryContainer,
                            MaterialTheme.colorScheme.secondaryContainer,
                            Color(0xFFF7F7F7)
                        )
                    )
                )
                .fillMaxSize()
        }
        // Box children stack in order: the optional cartoon top image, the centred decorative
        // image, the Lottie layer, then the content column drawn over all of them.
        Box(modifier = headerModifier) {
            if (isCartoon) {
                Image(
                    painter = painterResource(id = 2131231073),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
                    contentScale = ContentScale.FillWidth
                )
            }
            Image(
                painter = painterResource(id = 2131230804),
                contentDescription = null,
                modifier = Modifier.width(160.dp).align(Alignment.Center),
                contentScale = ContentScale.FillWidth
            )
            // Drawn only while lottieVisible is true. Progress comes from the composition loaded
            // from the mine.json asset and is passed as a lambda, so frames advance without
            // recomposing this block.
            if (isLottieVisible(lottieVisible)) {
                val progress = animateLottieCompositionAsState(lottieComposition.value)
                LottieAnimation(lottieComposition.value, { progress.progress })
            }
            Column(modifier = Modifier.fillMaxWidth().padding(10.dp)) {
                // Pushes the top bar below the top inset in innerPadding, because the header
                // background itself extends under that inset.
                Spacer(modifier = Modifier.height(innerPadding.calculateTopPadding()))
                // TopBar
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // Right-aligned top-bar icons: messages, customer service (opens the QR
                    // dialog) and settings. Each picks its drawable by skin.
                    Image(
                        painter = painterResource(id = if (isCartoon) 2131231075 else 2131231110),
                        contentDescription = null,
                        modifier = Modifier.height(28.dp).clickable { navController.navigate("message") }
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Image(
                        painter = painterResource(id = if (isCartoon) 2131231061 else 2131231095),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp).clickable { serviceDialogVisible.value = true }
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Image(
                        painter = painterResource(id = if (isCartoon) 2131231072 else 2131231092),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp).clickable { navController.navigate("settings") }
                    )
                }
                // Small gap between the top bar and the profile row; the whole profile row below
                // navigates to settings, the same target as the settings icon.
                Spacer(modifier = Modifier.height(5.dp))
                // Profile and sign-in
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { navController.navigate("settings") },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the avatar and name block all remaining width, so the
                    // sign-in chip at the end of the row keeps its natural size.
                    Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                        // The circular clip plus a matching circle background keep the 64dp avatar
                        // round; avatarUrl is read null-safely from the current UserData.
                        AsyncImage(
                            model = getUserData(userData)?.avatarUrl,
                            contentDescription = "用户头像",
                            modifier = Modifier
                                .size(64.dp)
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.background, CircleShape)
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                        Column {
                            Text(
                                text = getUserData(userData)!!.nickname,
                                color = Color(0xFF333333),
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(modifier = Modifier.height(6.dp))
                            // Level badge. For example, level 3 in the default skin shows "V3"
                            // followed by the level name on a tinted pill; in the cartoon skin a
                            // background image sits behind a white level name.
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                if (isCartoon) {
                                    Box(modifier = Modifier.height(24.dp)) {
                                        Image(
                                            painter = painterResource(id = 2131231074),
                                            contentDescription = null,
                                            modifier = Modifier.align(Alignment.Center)
                                        )
                                        Row(
                                            modifier = Modifier.align(Alignment.Center).padding(horizontal = 8.dp),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            if (!isCartoon) {
                                                Text(
                                                    text = "V${getUserData(userData)!!.level}",
                                                    color = MaterialTheme.colorScheme.primary,
                                                    fontSize = 12.sp,
                                                    fontWeight = FontWeight.Bold
                                                )
                                                Spacer(modifier = Modifier.width(2.dp))
                                                Text(
                                                    text = getUserData(userData)!!.levelName,
                                                    color = MaterialTheme.colorScheme.primary,
                                                    fontSize = 12.sp
                                                )
                                            } else {
                                                Spacer(modifier = Modifier.width(15.dp))
                                                Text(
                                                    text = getUserData(userData)!!.levelName,
                                                    color = Color(0xFFFFFFFF),
                                                    fontSize = 12.sp
                                                )
                                            }
                                        }
                                    }
                                } else {
                                    // Non-cartoon pill: the primary colour at 10% alpha behind the
                                    // text, with the user-label image placed on the same line
                                    // after it.
                                    Row(
                                        modifier = Modifier
                                            .background(
                                                MaterialTheme.colorScheme.primary.copy(alpha = 0.1f),
                                                RoundedCornerShape(16.dp)
                                            )
                                            .padding(horizontal = 8.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Text(
                                            text = "V${getUserData(userData)!!.level}",
                                            color = MaterialTheme.colorScheme.primary,
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                        Spacer(modifier = Modifier.width(2.dp))
                                        Text(
                                            text = getUserData(userData)!!.levelName,
                                            color = MaterialTheme.colorScheme.primary,
                                            fontSize = 12.sp
                                        )
                                    }
                                    Spacer(modifier = Modifier.width(6.dp))
                                    // Tapping the label opens the label dialog. This inner
                                    // clickable takes the tap, so the surrounding profile row does
                                    // not also navigate to settings.
                                    AsyncImage(
                                        model = getUserData(userData)?.userLabelUrl,
                                        contentDescription = "",
                                        modifier = Modifier.height(20.dp).clickable { labelDialogVisible.value = true }
                                    )
                                }
                            }
                            // In the cartoon skin the label image goes on its own line below the
                            // level badge instead of beside it.
                            if (isCartoon) {
                                Spacer(modifier = Modifier.height(6.dp))
                                AsyncImage(
                                    model = getUserData(userData)?.userLabelUrl,
                                    contentDescription = "",
                                    modifier = Modifier.height(20.dp).clickable { labelDialogVisible.value = true }
                                )
                            }
                        }
                    }
                    // Picks the chip background: a green tint once today is signed, a red tint
                    // before. The whole chip navigates to the sign-in detail route either way.
                    val signedToday = signInStatus.value!!.todaySigned
                    Box(
                        modifier = Modifier
                            .background(
                                if (signedToday) Color(0xFFF1F8F3) else Color(0xFFFFEDED),
                                RoundedCornerShape(16.dp)
                            )
                            .clickable { navController.navigate("couponSignInDetail") },
                        contentAlignment = Alignment.Center
                    ) {
                        // The extra image appears only before signing in. The text then gets a
                        // 30dp start padding instead of 12dp, which goes with that image sharing
                        // the centred Box.
                        if (!signInStatus.value!!.todaySigned) {
                            Image(
                                painter = painterResource(id = 2131231084),
                                contentDescription = null,
                                modifier = Modifier.width(26.dp)
                            )
                        }
                        Text(
                            text = if (signInStatus.value!!.todaySigned) "已签到" else "签到",
                            modifier = Modifier.padding(
                                start = if (signInStatus.value!!.todaySigned) 12.dp else 30.dp,
                                end = 12.dp
                            ),
                            color = if (signInStatus.value!!.todaySigned) Color(0xFF42C86D) else Color(0xFFFF8282),
                            fontSize = 14.sp
                        )
                    }
                }
                Spacer(modifier = Modifier.height(18.dp))
                // Balance, cash, tasks
                Box(modifier = Modifier.fillMaxWidth()) {
                    // Cartoon decoration anchored at the centre and shifted 60dp left and 71dp up,
                    // so it pokes above the white card drawn after it in the Box.
                    if (isCartoon) {
                        Image(
                            painter = painterResource(id = 2131231064),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.Center).offset((-60).dp, (-71).dp)
                        )
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White, RoundedCornerShape(16.dp))
                            .padding(20.dp, 20.dp)
                    ) {
                        // Three equal columns (weight 1 each) with 16dp gaps. Bottom alignment
                        // lines up the bottom edges of figures whose text heights differ.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            verticalAlignment = Alignment.Bottom
                        ) {
                            // Remembered inside this Row, so the asset figure falls back to "0"
                            // whenever this part leaves and re-enters the composition.
                            val assetText = remember { mutableStateOf("0") }
                            // Keyed on the current UserData value, so the asset text reloads each
                            // time a UserData that is not equal to the previous one is stored. The
                            // first run happens with the default instance.
                            LaunchedEffect(getUserData(userData)) {
                                loadAssetText(scope, userData, assetText)
                            }
                            Column(
                                modifier = Modifier.weight(1f).clickable { navController.navigate("myAssets") },
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = getAssetText(assetText),
                                    color = Color(0xFF333333),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = 18.sp,
                                    maxLines = 1
                                )
                                Spacer(modifier = Modifier.height(6.dp))
                                Text(text = "我的资产", color = Color(0xFF666666), fontSize = 13.sp, maxLines = 1)
                            }
                            Column(
                                modifier = Modifier.weight(1f).clickable { navController.navigate("redPacketCenter") },
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Row(verticalAlignment = Alignment.Bottom) {
                                    // Integer part large, decimal part small
                                    val parts = getIncomeText(incomeText).split(".")
                                    // For example, "128.50" splits into ["128", "50"], giving
                                    // "128" at 18sp and ".50" at 10sp. Text without a point yields
                                    // one part, so only the large text shows; an empty string
                                    // yields one empty part.
                                    Text(
                                        text = parts[0],
                                        color = Color(0xFF333333),
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.Medium,
                                        lineHeight = 18.sp,
                                        maxLines = 1
                                    )
                                    if (parts.size > 1) {
                                        Text(
                                            text = "." + parts[1],
                                            color = Color(0xFF333333),
                                            fontSize = 10.sp,
                                            lineHeight = 20.sp,
                                            maxLines = 1
                                        )
                                    }
                                }
                                Spacer(modifier = Modifier.height(6.dp))
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Text(text = "活动", color = Color(0xFF666666), fontSize = 13.sp, maxLines = 1)
                                    Spacer(modifier = Modifier.width(2.dp))
                                    Text(
                                        text = "可提现",
                                        modifier = Modifier
                                            .background(Color(0xFFF1F8F3), RoundedCornerShape(16.dp))
                                            .padding(horizontal = 5.dp),
                                        color = Color(0xFF42C86D),
                                        fontSize = 10.sp,
                                        lineHeight = 18.sp,
                                        maxLines = 1
                                    )
                                    // Adds a small red dot after the withdrawable tag, only while
                                    // badgeVisible is true.
                                    if (isBadgeVisible(badgeVisible)) {
                                        Spacer(modifier = Modifier.width(4.dp))
                                        Box(modifier = Modifier.size(8.dp).background(Color(0xFFE53935), CircleShape))
                                    }
                                }
                            }
                            // Task-square figure; tapping opens the share-media route with the
                            // "square" segment.
                            Column(
                                modifier = Modifier.weight(1f).clickable { navController.navigate("shareMedia/square") },
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = getTaskCountText(taskCountText),
                                    color = Color(0xFF333333),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = 18.sp,
                                    maxLines = 1
                                )
                                Spacer(modifier = Modifier.height(6.dp))
                                Text(text = "任务广场", color = Color(0xFF666666), fontSize = 13.sp, maxLines = 1)
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                // Menu items
                val menuEntries = listOf(
                    MenuEntry(
                        title = "PK赢大奖",
                        imageUrl = "https://assets.example/miniwechat/pklogo.png",
                        onClick = { openPk(context, navController) }
                    ),
                    MenuEntry("每日签到", if (isCartoon) 2131231063 else 2131231097, onClick = { navController.navigate("couponSignInDetail") }),
                    MenuEntry(" 排行榜 ", if (isCartoon) 2131231065 else 2131231099, onClick = { navController.navigate("ranking") }),
                    MenuEntry("等级说明", if (isCartoon) 2131231057 else 2131231100, onClick = { navController.navigate("levelInfo") }),
                    MenuEntry("资产账户", if (isCartoon) 2131231078 else 2131231101, onClick = { navController.navigate("assetsList") }),
                    MenuEntry("账本管理", if (isCartoon) 2131231077 else 2131231102, onClick = { navController.navigate("bookList") }),
                    MenuEntry("分类管理", if (isCartoon) 2131231059 else 2131231103, onClick = { navController.navigate("bookLabelList") }),
                    MenuEntry("预算管理", if (isCartoon) 2131231076 else 2131231104, onClick = { navController.navigate("budgetList") }),
                    MenuEntry("定时记账", if (isCartoon) 2131231058 else 2131231105, onClick = { navController.navigate("timerTaskList") }),
                    MenuEntry("账单导出", if (isCartoon) 2131231067 else 2131231098, onClick = { navController.navigate("exportBill") }),
                    MenuEntry("收支分析", if (isCartoon) 2131231063 else 2131231099, onClick = { openAnalysis(mainViewModel, navController) }),
                    MenuEntry("报销账户", if (isCartoon) 2131231036 else 2131231114, onClick = { navController.navigate("reimburseCenter") })
                )
                // menuEntries holds twelve entries laid out as three rows of four: indices 0–3,
                // 4–7 and 8 onward. slice(4..7) needs at least eight entries, or it throws
                // IndexOutOfBoundsException. Only the first entry uses an image URL; the rest pick
                // a drawable by skin.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(16.dp))
                        .padding(15.dp, 15.dp)
                ) {
                    // Cartoon title: a decorative image offset beneath the text, plus the
                    // number_bold font. Other skins get a plain SemiBold title at 18sp.
                    if (isCartoon) {
                        Box(modifier = Modifier.fillMaxWidth()) {
                            Image(
                                painter = painterResource(id = 2131231060),
                                contentDescription = null,
                                modifier = Modifier.offset(10.dp, 15.dp).width(85.dp),
                                contentScale = ContentScale.FillWidth
                            )
                            Text(
                                text = "常用推荐",
                                modifier = Modifier.padding(start = 10.dp, top = 1.dp, bottom = 1.dp),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = FontFamily(Font(R.font.number_bold))
                            )
                        }
                    } else {
                        Text(text = "常用推荐", fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                    }
                    Spacer(modifier = Modifier.height(15.dp))
                    Row(modifier = Modifier.fillMaxWidth()) {
                        for (entry in menuEntries.take(4)) {
                            MenuItem(entry.iconRes, entry.title, entry.onClick, Modifier.weight(1f), entry.imageUrl)
                        }
                    }
                    Spacer(modifier = Modifier.height(15.dp))
                    Row(modifier = Modifier.fillMaxWidth()) {
                        for (entry in menuEntries.slice(4..7)) {
                            MenuItem(entry.iconRes, entry.title, entry.onClick, Modifier.weight(1f), entry.imageUrl)
                        }
                    }
                    Spacer(modifier = Modifier.height(15.dp))
                    // drop(8) of the twelve entries yields four, so the last row is currently
                    // full.
                    val lastRowEntries = menuEntries.drop(8)
                    Row(modifier = Modifier.fillMaxWidth()) {
                        for (entry in lastRowEntries) {
                            MenuItem(entry.iconRes, entry.title, entry.onClick, Modifier.weight(1f), entry.imageUrl)
                        }
                        val size = lastRowEntries.size
                        // Filler for a short last row. The spacer takes one weight share, so three
                        // entries stay a quarter wide each, while one or two entries become a half
                        // or a third wide.
                        if (size in 1..3) {
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
        }

        // Always five entries (the skin entry of the mine menu's themeColor route goes last). Only
        // the first one depends on channelPromoted, which switches between the channel and the
        // plain invite route.

        val otherEntries = buildList {
            // Exactly one of two invite entries is added, chosen by channelPromoted. Both share
            // the same icons; only the title and route differ.
            if (isChannelPromoted(channelPromoted)) {
                add(MenuEntry("渠道推广", if (isCartoon) 2131231070 else 2131231044, onClick = { navController.navigate("channelPromotion") }))
            } else {
                add(MenuEntry("普通拉新", if (isCartoon) 2131231070 else 2131231044, onClick = { navController.navigate("redPacketInvite") }))
            }
            add(MenuEntry("意见反馈", if (isCartoon) 2131231071 else 2131230967, onClick = { navController.navigate("feedbackList") }))
            add(MenuEntry("关于我们", if (isCartoon) 2131231066 else 2131230918, onClick = { navController.navigate("userAbout") }))
            add(MenuEntry("加入我们", if (isCartoon) 2131231069 else 2131230984, onClick = { navController.navigate("userJoin") }))
            // The skin entry uses the same drawable in both skins, unlike the entries before it.
            add(MenuEntry("主题换肤", com.valnoto.monkeyai.R.drawable.ic_mine_skin, onClick = { navController.navigate("themeColor") }))
        }
        // Horizontal padding comes before the white background, so this card is inset 10dp from
        // the screen edges; the second padding spaces its content inside the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .background(Color.White, RoundedCornerShape(16.dp))
                .padding(10.dp, 10.dp)
        ) {
            if (isCartoon) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    Image(
                        painter = painterResource(id = 2131231060),
                        contentDescription = null,
                        modifier = Modifier.offset(y = 15.dp).width(90.dp),
                        contentScale = ContentScale.FillWidth
                    )
                    Text(
                        text = "其他",
                        modifier = Modifier.padding(start = 15.dp, top = 1.dp, bottom = 1.dp),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily(Font(R.font.number_bold))
                    )
                }
            } else {
                // The default-skin title here is 16sp, while the cartoon title and the upper
                // card's titles use 18sp.
                Text(text = "其他", fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            }
            Spacer(modifier = Modifier.height(15.dp))
            // The first row uses SpaceBetween with unweighted items, so up to four entries spread
            // across the width between 15dp margins.
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 15.dp, end = 15.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                for (entry in otherEntries.take(4)) {
                    MenuItem(entry.iconRes, entry.title, entry.onClick)
                }
            }
            // With the five entries built above, the second row holds one item, and the trailing
            // weighted spacer pushes it to the start of the row.
            if (otherEntries.size > 4) {
                Spacer(modifier = Modifier.height(15.dp))
                Row(modifier = Modifier.fillMaxWidth()) {
                    for (entry in otherEntries.drop(4)) {
                        MenuItem(entry.iconRes, entry.title, entry.onClick)
                    }
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }

        // baseData is null until loaded, and the elvis turns that into false. The button therefore
        // appears only once the loaded data asks for the QR popup; otherwise a 15dp spacer keeps
        // the gap.
        if (getBaseData(baseData)?.isWeChatQRCodePopUp ?: false) {
            Button(
                onClick = { serviceDialogVisible.value = true },
                modifier = Modifier.padding(10.dp).height(48.dp).fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonColors(
                    containerColor = Color.White,
                    contentColor = MaterialTheme.colorScheme.primary,
                    disabledContainerColor = Color.White,
                    disabledContentColor = MaterialTheme.colorScheme.primary
                )
            ) {
                Text("添加客服微信")
            }
        } else {
            Spacer(modifier = Modifier.height(15.dp))
        }
        // Bottom inset from innerPadding, so the last card can scroll clear of whatever the caller
        // places along the bottom.
        Spacer(modifier = Modifier.fillMaxWidth().height(innerPadding.calculateBottomPadding()))
    }
}

/**
 * One grid cell: an icon above a 13sp title, with the whole column clickable. The click uses its
 * own remembered MutableInteractionSource with indication set to null, so taps show no ripple. In
 * the cartoon skin, drawable icons grow from 35dp to 47dp, while URL images stay at 35dp in every
 * skin.
 */
@Composable
fun MenuItem(
    iconRes: Int,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    // Image URL shown instead of the icon when not blank
    subtitle: String? = null
) {
    val isCartoon = LocalAppSkin.current.id == "cartoon"
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier.clickable(interactionSource = interactionSource, indication = null) { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null, empty or whitespace-only subtitle falls back to the drawable, so iconRes must
        // then be a valid resource id.
        if (subtitle != null && subtitle.isNotBlank()) {
            AsyncImage(
                model = subtitle,
                contentDescription = title,
                modifier = Modifier.size(35.dp),
                contentScale = ContentScale.Fit
            )
        } else {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = title,
                modifier = Modifier.size(if (isCartoon) 47.dp else 35.dp)
            )
        }
        Spacer(modifier = Modifier.height(2.dp))
        Text(text = title, color = Color(0xFF373737), fontSize = 13.sp)
    }
}

/**
 * The first flag picks the cartoon colours: orange-red confirm text on a cream container. When it
 * is false, the text colour is left unspecified and the container uses the theme surface. Both the
 * outside dismiss request and the cancel button call onDismiss; only the confirm button calls
 * onConfirm, and closing the dialog after confirming is left to the caller.
 */
@Composable
fun ConfirmDialog(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text("确定", color = if (isVisible) Color(0xFFFF4E19) else Color.Unspecified) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("取消") }
        },
        title = { Text("提示") },
        text = { Text("确定继续吗？") },
        containerColor = if (isVisible) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.surface
    )
}

/**
 * These accessors only read .value. Called during composition, that read is still recorded by the
 * snapshot system, so the calling composable recomposes when the state changes.
 */
fun getUserData(state: MutableState<UserData?>) = state.value

fun isServiceDialogVisible(state: MutableState<Boolean>) = state.value

fun getAssetText(state: MutableState<String>) = state.value

fun isLabelDialogVisible(state: MutableState<Boolean>) = state.value

fun getIncomeText(state: MutableState<String>) = state.value

fun isBadgeVisible(state: MutableState<Boolean>) = state.value

fun getTaskCountText(state: MutableState<String>) = state.value

fun isLottieVisible(state: MutableState<Boolean>) = state.value

fun isUpdateDialogVisible(state: MutableState<Boolean>) = state.value

/**
 * Read while building the lower entry list; flipping it swaps the first entry of that card on the
 * next recomposition.
 */
fun isChannelPromoted(state: MutableState<Boolean>) = state.value

fun getInputText(state: MutableState<String>) = state.value

/**
 * Returns null until base data is loaded, so callers must null-check, as the bottom service button
 * does.
 */
fun getBaseData(state: MutableState<BaseData?>) = state.value
