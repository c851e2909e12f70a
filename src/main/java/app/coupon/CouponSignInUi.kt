/*
 * Draws the daily sign-in and coupon page with Jetpack Compose. CouponSignInScreen collects
 * SignInViewModel's uiState and loads data once. It turns one-off state fields (toast, route,
 * finish, navigate-up, coupon link) into side effects, then lays out a top bar, SignInPanel and
 * CouponListPanel in one scrolling column. SignInPanel chooses SignedInContent or
 * SignInPromptContent depending on whether today is signed, and both build on SignInHeader,
 * BenefitRow, SignInCard and BenefitIcon, whose look switches between image assets and vector
 * icons through currentSignInStyle. User actions go back to the view model as callbacks: sign in,
 * select a tab, and claimWithLocation(null, null) to use a coupon.
 */
package app.coupon

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.valnoto.monkeyai.data.remote.CouponSignInCouponItem
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Star
import app.data.state.LocalAppSkin

const val ZeroValue = 0

/**
 * Each colour is a packed ARGB number handed to Compose's Color(Long). The cards, tabs, buttons
 * and the aliases at the end of the file all read from this set, so changing one value recolours
 * several places.
 */
val ColorCouponRed = Color(4294834146)
val ColorCouponOrange = Color(4294235030)
val ColorCouponCardBg = Color(4294501038)
val ColorCouponPanelBg = Color(4294767051)
val ColorCouponTextDark = Color(4283179022)
val ColorCouponValid = Color(4293882413)
val ColorCouponGrayLight = Color(4292467161)
val ColorCouponGreen = Color(4283215696)
val ColorCouponPinkBg = Color(4294956367)
val ColorCouponDisabled = Color(4292927712)

@Composable
fun CouponItemCard(item: CouponSignInCouponItem, onUseClick: () -> Unit) {
    // A decimal amount loses its trailing zeros and then a bare dot, so "8.00" becomes "8" and
    // "12.50" becomes "12.5"; a whole "10" stays. An empty or blank amount falls back to "8".
    var amount = if (item.amount.contains('.')) item.amount.trimEnd('0').trimEnd('.') else item.amount
    if (amount.isBlank()) {
        amount = "8"
    }
    // A non-blank value keeps only its first 16 characters, with every 'T' replaced by a space, so
    // longer timestamp text is cut short. A blank value shows the label followed by '--'.
    val validUntil = item.validUntil
    val validText = if (validUntil.isBlank()) {
        "\u6709\u6548\u671f\u81f3\uff1a--"
    } else {
        "\u6709\u6548\u671f\u81f3\uff1a" + validUntil.take(16).replace("T", " ")
    }
    val status = item.status
    // Only status 1 and 2 are usable; everything else shows as invalid
    val (actionText, usable, actionColor) = if (status != 1 && status != 2) {
        Triple("\u5df2\u5931\u6548", false, Color(4290624957))
    } else {
        Triple("\u53bb\u4f7f\u7528", true, ColorCouponValid)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(ColorCouponPanelBg)
            .border(1.dp, ColorCouponCardBg, RoundedCornerShape(12.dp))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the text column all the width left after the action pill, which keeps its
        // natural size.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = amount + "\u5143\u65e0\u95e8\u69db\u4f18\u60e0\u5238",
                color = ColorCouponTextDark,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = validText,
                color = ColorCouponTextDark.copy(alpha = 0.7f),
                fontSize = 12.sp
            )
        }
        Spacer(Modifier.width(8.dp))
        // The pill gets a click handler only for usable coupons, so an invalid card's pill is
        // drawn but ignores taps. Clip comes before background so the fill takes the rounded
        // shape, and clickable comes before padding so the padded area is part of the touch
        // target.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(actionColor)
                .then(if (usable) Modifier.clickable(onClick = onUseClick) else Modifier)
                .padding(horizontal = 14.dp, vertical = 6.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = actionText,
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Shows the two tab buttons and, under them, one of three states: a spinner while isLoading, a
 * tab-specific empty message when the list is empty, or one CouponItemCard per entry. Loading is
 * checked first, so an empty list shows the spinner rather than the message while loading. The
 * list arrives already filtered for the selected tab; this panel does no filtering, and every card
 * shares the same onUseClick.
 */
@Composable
fun CouponListPanel(
    selectedTab: CouponTab,
    coupons: ArrayList<CouponSignInCouponItem>,
    isLoading: Boolean,
    onTabSelected: (CouponTab) -> Unit,
    onUseClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .padding(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            CouponTabButton(
                "\u5f85\u4f7f\u7528",
                selectedTab == CouponTab.PENDING,
                { onTabSelected(CouponTab.PENDING) },
                Modifier.weight(1f)
            )
            CouponTabButton(
                "\u5df2\u8fc7\u671f",
                selectedTab == CouponTab.EXPIRED,
                { onTabSelected(CouponTab.EXPIRED) },
                Modifier.weight(1f)
            )
        }
        Spacer(Modifier.height(16.dp))
        if (isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = ColorCouponValid
                )
            }
        } else if (coupons.isEmpty()) {
            Text(
                text = if (selectedTab == CouponTab.PENDING) {
                    "\u6682\u65e0\u5f85\u4f7f\u7528\u4f18\u60e0\u5238"
                } else {
                    "\u6682\u65e0\u5df2\u8fc7\u671f\u4f18\u60e0\u5238"
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                color = ColorCouponTextDark.copy(alpha = 0.6f),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        } else {
            // A spacer goes before every card except the first, so n cards get n−1 gaps of 12dp.
            coupons.forEachIndexed { index, item ->
                if (index > 0) {
                    Spacer(Modifier.height(12.dp))
                }
                CouponItemCard(item, onUseClick)
            }
        }
    }
}

/**
 * Entry point for the page. It reads the view model's uiState as Compose state, so each change
 * recomposes the layout and restarts any LaunchedEffect whose key changed. The view model defaults
 * to the one given by viewModel(), and a caller may pass its own.
 */
@Composable
fun CouponSignInScreen(
    navController: NavController,
    viewModel: SignInViewModel = viewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // One callback serves both the sign-in panel's coupon card and each coupon's use button; it
    // asks the view model to claim with both location arguments null.
    val openCouponPage: () -> Unit = { viewModel.claimWithLocation(null, null) }

    // Keyed on Unit, this runs loadData once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadData()
    }
    // The effect is keyed on the message value, so setting the same text again with no change in
    // between shows no second toast. A null or empty message shows nothing.
    LaunchedEffect(state.toastMessage) {
        val message = state.toastMessage
        if (!message.isNullOrEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            viewModel.onToastShown()
        }
    }
    // Once the coupon link arrives it is opened as a web page.
    val stateHolder = viewModel.uiState.collectAsState()
    // This effect runs once on entry with the initial link, and again each time couponH5Url
    // changes; OpenCouponPageAction decides what to do with the value.
    LaunchedEffect(state.couponH5Url) { OpenCouponPageAction(stateHolder, navController, viewModel)() }
    // Null or empty routes are ignored, including the initial value on entry; any other route is
    // passed unchanged to navigate.
    LaunchedEffect(state.navigationRoute) {
        val route = state.navigationRoute
        if (!route.isNullOrEmpty()) {
            viewModel.onEventHandled()
            navController.navigate(route)
        }
    }
    // finishEvent is compared with true, so null and false both mean no event; true pops this
    // screen off the back stack.
    LaunchedEffect(state.finishEvent) {
        if (state.finishEvent == true) {
            viewModel.onEventHandled()
            navController.popBackStack()
        }
    }
    // navigateUpEvent follows the same null-or-false rule. This event uses navigateUp, while
    // finishEvent and the top bar's back action use popBackStack.
    LaunchedEffect(state.navigateUpEvent) {
        if (state.navigateUpEvent == true) {
            viewModel.onEventHandled()
            navController.navigateUp()
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        SignInScreenScaffold(Modifier.fillMaxSize()) {
            // verticalScroll comes before padding, so the 16dp padding lies inside the scrolling
            // content and moves with it. spacedBy puts 16dp between the top bar, the sign-in panel
            // and the coupon list.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The back action pops the stack directly, and the action text opens the
                // elemeOrderList route.
                showTopBar("每日签到", { navController.popBackStack() }, actionText = "订单记录",
                    onActionClick = { navController.navigate("elemeOrderList") }, transparent = true)
                // isFetchingCoupon drives the signed-in spinner and disables the coupon card,
                // while isSigningIn drives the spinner that replaces the sign-in button.
                SignInPanel(
                    signedInToday = state.todaySigned,
                    consecutiveDays = state.continuousDays,
                    isLifetimeMember = state.isForeverMember,
                    isSigningIn = state.isSigningIn,
                    isLoadingCoupon = state.isFetchingCoupon,
                    onSignIn = { viewModel.signIn() },
                    onCouponClick = openCouponPage
                )
                CouponListPanel(
                    selectedTab = state.selectedTab,
                    coupons = ArrayList(state.coupons.filter { (it.status == 1 || it.status == 2) == (state.selectedTab == CouponTab.PENDING) }),
                    isLoading = state.isLoadingCoupons,
                    onTabSelected = { viewModel.selectTab(it) },
                    onUseClick = openCouponPage
                )
            }
        }
    }
}

/**
 * The caller's modifier comes first, so each tab keeps the weight it gets from the row. Clip
 * precedes background so the 20dp rounded fill shows, and clickable precedes padding so the
 * padding is part of the tap area. A selected tab gets the pink fill and bold, fully opaque text;
 * an unselected tab gets the grey fill and half-transparent normal text.
 */
@Composable
fun CouponTabButton(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .background(if (selected) ColorCouponPinkBg else ColorCouponDisabled)
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = if (!selected) ColorCouponTextDark.copy(alpha = 0.5f) else ColorCouponTextDark,
            fontSize = 14.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
    }
}

/**
 * Draws one benefit line inside a SignInCard: the icon for the given type, then a medium-weight
 * title above a dimmer, smaller subtitle.
 */
@Composable
fun BenefitRow(type: BenefitType, title: String, subtitle: String) {
    SignInCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            BenefitIcon(type)
            Spacer(Modifier.width(8.dp))
            Column {
                Text(
                    text = title,
                    color = ColorCouponTextDark,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                Text(
                    text = subtitle,
                    color = ColorCouponTextDark.copy(alpha = 0.7f),
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * The caller's modifier goes before the width, shape, border and padding, so a clickable passed in
 * covers the whole rounded card, including its 12dp padding.
 */
@Composable
fun SignInCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(ColorCouponPanelBg)
            .border(1.dp, ColorCouponCardBg, RoundedCornerShape(12.dp))
            .padding(12.dp)
    ) {
        content()
    }
}

/**
 * Uses a drawable resource when the skin uses images, and a tinted Material vector otherwise.
 * Check and Star have their own entries; every other type, including Continuous, takes the else
 * branch in both modes. Both paths size the icon to 22dp on top of the caller's modifier.
 */
@Composable
fun BenefitIcon(type: BenefitType, modifier: Modifier = Modifier) {
    val style = currentSignInStyle()
    if (style.useImages) {
        val imageRes = when (type) {
            BenefitType.Check -> 2131230998
            BenefitType.Star -> 2131231025
            else -> 2131231004
        }
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = modifier.size(22.dp),
            contentScale = ContentScale.FillHeight
        )
    } else {
        val (icon, tint) = when (type) {
            BenefitType.Check -> Icons.Filled.CheckCircle to ColorCouponGreen
            BenefitType.Star -> Icons.Filled.Star to Color(4294947584)
            else -> Icons.Filled.Star to Color(4293212469)
        }
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = modifier.size(22.dp),
            tint = tint
        )
    }
}

/**
 * The label prints the raw count, but the bar uses the count clamped to 0..14. So 20 days reads
 * "20/14" with a full bar, 7 days fills the bar to 0.5, and a negative count shows an empty bar.
 */
@Composable
fun SignInProgress(consecutiveDays: Int) {
    val clampedDays = consecutiveDays.coerceIn(0, 14)
    SignInCard {
        Column {
            Text(
                text = "$consecutiveDays/14",
                color = ColorCouponTextDark,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(Modifier.height(8.dp))
            LinearProgressIndicator(
                progress = { clampedDays / 14f },
                modifier = Modifier.fillMaxWidth(),
                color = ColorCouponValid
            )
        }
    }
}

/**
 * An image is drawn only when the skin uses images and a resource is given; the title is then its
 * content description. Otherwise the title appears as large centred text. In compact mode the
 * image is narrowed to 62% width and 44dp height and scaled to fill that height; otherwise it
 * spans the full width.
 */
@Composable
fun SignInHeader(title: String, imageRes: Int?, compact: Boolean = false) {
    val useImages = currentSignInStyle().useImages
    if (useImages && imageRes != null) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(imageRes),
                contentDescription = title,
                modifier = Modifier
                    .fillMaxWidth(if (compact) 0.62f else 1.0f)
                    .then(if (compact) Modifier.height(44.dp) else Modifier),
                contentScale = if (compact) ContentScale.FillHeight else ContentScale.FillWidth
            )
        }
    } else {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = ColorCouponTextDark,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Shown after today's sign-in. isLoading, fed from the coupon fetch flag, removes the click
 * handler from the benefit card, so taps during a fetch do nothing, and adds a spinner at the
 * bottom. The streak bar is hidden for lifetime members. The header, spacers and column are
 * emitted as siblings, so they stack in the caller's Column.
 */
@Composable
fun SignedInContent(
    consecutiveDays: Int,
    isLifetimeMember: Boolean,
    isLoading: Boolean,
    onClick: () -> Unit,
) {
    SignInHeader("\u7b7e\u5230\u6210\u529f\uff01", 2131231013, true)
    Spacer(Modifier.height(12.dp))
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = "\u5df2\u89e3\u9501\u4eca\u65e5\u5916\u5356\u5238\u9886\u53d6\u8d44\u683c\uff01\n\u4f18\u60e0\u5238\u4ec5\u9650\u5f53\u65e5\u6709\u654824\u70b9\u81ea\u52a8\u8fc7\u671f\n\u9700\u8df3\u8f6c\u7b2c\u4e09\u65b9H5\u9875\u9762\u9886\u53d6\u4f7f\u7528\uff0c\u5238\u9762\u89c4\u5219\u3001\u9762\u989d\u3001\u5e93\u5b58\u3001\u6709\u6548\u671f\u5747\u4ee5\u7b2c\u4e09\u65b9\u5e73\u53f0\u5c55\u793a\u4e3a\u51c6\u3002",
            modifier = Modifier.fillMaxWidth(),
            color = ColorCouponTextDark.copy(alpha = 0.8f),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp
        )
        Spacer(Modifier.height(12.dp))
        // The BenefitRow inside draws its own SignInCard, so the tap target is this outer card
        // around it.
        SignInCard(modifier = if (isLoading) Modifier else Modifier.clickable(onClick = onClick)) {
            BenefitRow(
                BenefitType.Check,
                "\u6bcf\u65e5\u7b7e\u5230\uff1a\u56fa\u5b9a\u9886\u53d6\u5916\u5356\u4f18\u60e0\u5238",
                "\uff08\u5f53\u65e5\u6709\u6548\uff0c24\u70b9\u81ea\u52a8\u5230\u671f\uff09"
            )
        }
        if (!isLifetimeMember) {
            Spacer(Modifier.height(12.dp))
            SignInProgress(consecutiveDays)
        }
    }
    Spacer(Modifier.height(16.dp))
    if (isLoading) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(28.dp),
                color = ColorCouponValid
            )
        }
    }
}

/**
 * Shown before today's sign-in. While isSigningIn is true the button is replaced by a spinner, so
 * it cannot be tapped again until the flag clears. The star benefit row is left out for lifetime
 * members. Like SignedInContent, this emits several siblings into the caller's Column.
 */
@Composable
fun SignInPromptContent(
    isLifetimeMember: Boolean,
    isSigningIn: Boolean,
    onSignIn: () -> Unit,
) {
    SignInHeader("\u4eca\u65e5\u7b7e\u5230\u76f2\u76d2\u5df2\u5f00\u542f", 2131231006)
    Spacer(Modifier.height(12.dp))
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = "\u6bcf\u65e5\u7b7e\u5230\u5373\u53ef\u8d60\u9001",
            modifier = Modifier.fillMaxWidth(),
            color = ColorCouponTextDark,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
        Text(
            text = "\u997f\u4e86\u4e488\u5143\u65e0\u95e8\u69db\u4f18\u60e0\u5238",
            modifier = Modifier.fillMaxWidth(),
            color = ColorCouponTextDark,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = "\u6240\u6709\u4f18\u60e0\u5238\u9700\u8df3\u8f6c\u7b2c\u4e09\u65b9\u9875\u9762\u9886\u53d6\u4f7f\u7528",
            modifier = Modifier.fillMaxWidth(),
            color = ColorCouponTextDark.copy(alpha = 0.7f),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(12.dp))
        BenefitRow(
            BenefitType.Check,
            "\u6bcf\u65e5\u7b7e\u5230\uff1a\u56fa\u5b9a\u9886\u53d6\u5916\u5356\u4f18\u60e0\u5238",
            "\uff08\u5f53\u65e5\u6709\u6548\uff0c24\u70b9\u81ea\u52a8\u5230\u671f\uff09"
        )
        if (!isLifetimeMember) {
            Spacer(Modifier.height(8.dp))
            BenefitRow(
                BenefitType.Star,
                "\u8fde\u7eed\u7b7e\u523014\u5929\uff1a\u89e3\u95019.9\u5143",
                "\u5f00\u901a\u7ec8\u8eab\u4f1a\u5458\u4e13\u5c5e\u8d44\u683c"
            )
        }
    }
    Spacer(Modifier.height(16.dp))
    if (isSigningIn) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(28.dp),
                color = ColorCouponValid
            )
        }
    } else {
        SignInButton("\u7b7e\u5230\u9886\u53d68\u5143\u7ea2\u5305", onSignIn)
    }
}

/**
 * Wraps one of the two contents in a red rounded Surface with a 2dp orange border and a shadow.
 * signedInToday alone picks the content: the coupon fetch flag and coupon click go to the
 * signed-in view, and the signing flag and sign-in click go to the prompt.
 */
@Composable
fun SignInPanel(
    signedInToday: Boolean,
    consecutiveDays: Int,
    isLifetimeMember: Boolean,
    isSigningIn: Boolean,
    isLoadingCoupon: Boolean,
    onSignIn: () -> Unit,
    onCouponClick: () -> Unit,
) {
    // The border is drawn with its own 16dp shape before the clip, so the outline follows the same
    // rounded corners as the clipped surface.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .border(2.dp, ColorCouponOrange, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp)),
        color = ColorCouponRed,
        shadowElevation = 4.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            if (signedInToday) {
                SignedInContent(consecutiveDays, isLifetimeMember, isLoadingCoupon, onCouponClick)
            } else {
                SignInPromptContent(isLifetimeMember, isSigningIn, onSignIn)
            }
        }
    }
}

/** The kinds of benefit icon: check mark, star, and the streak badge. */
enum class BenefitType { Check, Star, Continuous }

/** Whether the sign-in page draws its image assets (the cartoon skin) or plain icons and text. */
data class SignInStyle(val useImages: Boolean)

/**
 * Reads the skin from the LocalAppSkin composition local, so callers recompose when the provided
 * skin changes. Only an id of exactly "cartoon" turns images on.
 */
@Composable
fun currentSignInStyle(): SignInStyle = SignInStyle(useImages = LocalAppSkin.current.id == "cartoon")

/** The page's background behind the content. */
@Composable
fun SignInScreenScaffold(modifier: Modifier, content: @Composable () -> Unit) {
    /**
     * The pink fill lies under the whole content box, which the screen sizes to the full screen.
     */
    Box(modifier = modifier.background(ColorCouponPinkBg)) {
        content()
    }
}

/** The wide sign-in button. */
@Composable
fun SignInButton(text: String, onClick: () -> Unit) {
    // A fixed 48dp height with 24dp corners gives fully round ends, and the clickable covers the
    // whole button.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(ColorCouponValid)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}

/** Colours of the streak page and the coupon notice. */
val CheckInTextColor = ColorCouponTextDark
/**
 * These are plain aliases read when the file's values are first initialised, so they always equal
 * the ColorCoupon constants they name.
 */
val CheckInFilledColor = ColorCouponValid
val CheckInEmptyColor = ColorCouponGrayLight
val accentGold = ColorCouponOrange

/** Colours the check-in sheet shares with the membership sheet. */
object CheckInComposables {
    /**
     * Each member aliases a colour from the same palette, so changing a ColorCoupon constant also
     * changes this sheet.
     */
    val colorAmber = ColorCouponOrange
    val closeIconColor = ColorCouponTextDark
    val panelColor = ColorCouponPanelBg
    val colorWhite = Color.White
}
