/*
 * Shows a modal that promotes the new-user membership trial, lists member benefits and offers a
 * button to the purchase screen. GrowthDialogs pairs a fixed palette with one composable. That
 * composable reads MemberViewModel's uiState, starts loadMemberGrowthContent when the dialog
 * enters composition, and fills the benefit title and HTML from memberBenefits, with built-in text
 * when those are null. Every exit goes through onDismiss: the close button, the dialog's own
 * dismiss request on back press or outside tap, and the purchase button, which then navigates to
 * "memberPurchase".
 */
package app.coupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

object GrowthDialogs {

    /**
     * Theme-independent palette: in this file the background color only rings the close button,
     * and dialogTitleColor and dialogSecondaryColor hold the same value.
     */
    val dialogBackgroundColor: Color = Color(0xFFF4D396)
    val dialogTitleColor: Color = Color(0xFF4C200E)
    val dialogBodyColor: Color = Color(0xFFFCF1CB)
    val dialogAccentColor: Color = Color(0xFFF8E2AE)
    val dialogSecondaryColor: Color = Color(0xFF4C200E)
    val dialogHighlightColor: Color = Color(0xFFED4A02)

    /**
     * Must run inside composition; the default viewModel() resolves MemberViewModel from the
     * nearest ViewModelStoreOwner, so screens under the same owner share one instance and its
     * loaded state.
     */
    @Composable
    fun showGrowthDialog(
        onDismiss: () -> Unit,
        navController: NavController,
        viewModel: MemberViewModel = viewModel()
    ) {
        // Collection only runs while the lifecycle is at least STARTED, and the delegate
        // recomposes the dialog on each new uiState.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        val theme = buildThemeColors()
        // Despite its name, this value is only the card's corner radius: 20.dp in the cartoon
        // theme, 16.dp otherwise.
        val fontSize = if (theme.isCartoon) 20.dp else 16.dp

        // Keyed on Unit, so the load runs once each time the dialog enters composition, not on
        // recomposition; closing and reopening loads again.
        LaunchedEffect(Unit) {
            viewModel.loadMemberGrowthContent()
        }

        // Turning off the platform default width lets the 0.92f fraction below measure against the
        // full window width.
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            // The 28.dp top padding makes room for the close button, which is offset 20.dp upward
            // and so spans from 20.dp above to 8.dp below the content top; the card starts 12.dp
            // down, leaving a 4.dp gap.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.92f)
                    .padding(top = 28.dp)
            ) {
                // Round close button sitting above the card's top-right corner
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = (-6).dp, y = (-20).dp)
                        .size(28.dp)
                        .clip(CircleShape)
                        .background(Color.White.copy(alpha = 0.95f))
                        .border(1.dp, dialogBackgroundColor, CircleShape)
                        .clickable(onClick = onDismiss),
                    contentAlignment = Alignment.Center
                ) {
                    // The clickable Box has no label of its own, so this description is what
                    // screen readers announce for the close action.
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = "关闭",
                        modifier = Modifier.size(14.dp),
                        tint = dialogTitleColor
                    )
                }

                // The card is a fixed cream in the cartoon theme and theme.cardBg otherwise; its
                // rounded corners come from the clip with the radius chosen above.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                        .clip(RoundedCornerShape(fontSize)),
                    color = if (theme.isCartoon) Color(0xFFFFF8E8) else theme.cardBg,
                    shadowElevation = 8.dp
                ) {
                    // Long benefit HTML scrolls inside the card; because padding follows
                    // verticalScroll, the 20.dp bottom gap is part of the scrolled content.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
                            .padding(bottom = 20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp, top = 16.dp, end = 20.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The banner is 88% of the header width at a fixed 68.dp height, and
                            // Fit keeps its aspect ratio inside that box.
                            Image(
                                painter = painterResource(2131231035),
                                contentDescription = "新人专享福利",
                                modifier = Modifier
                                    .fillMaxWidth(0.88f)
                                    .height(68.dp),
                                contentScale = ContentScale.Fit
                            )
                        }

                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp)
                                .padding(top = 12.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = "注册即送：",
                                modifier = Modifier.fillMaxWidth(),
                                color = dialogSecondaryColor,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                            Spacer(Modifier.height(6.dp))
                            Text(
                                text = "3天会员体验",
                                modifier = Modifier.fillMaxWidth(),
                                color = dialogHighlightColor,
                                fontSize = 28.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                            Spacer(Modifier.height(10.dp))
                            Text(
                                text = "新用户注册成功后，立即解锁3天终身会员体验资格，畅享全部会员特权",
                                modifier = Modifier.fillMaxWidth(),
                                color = dialogSecondaryColor,
                                fontSize = 13.sp,
                                textAlign = TextAlign.Center,
                                lineHeight = 20.sp
                            )
                            Spacer(Modifier.height(16.dp))

                            // Falls back to a fixed heading when memberBenefits or its title is
                            // null.
                            Text(
                                text = uiState.memberBenefits?.title ?: "会员专属权益",
                                modifier = Modifier.fillMaxWidth(),
                                color = theme.primaryText,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(Modifier.height(8.dp))

                            // The clip and border share one 12.dp rounded shape, so the outline
                            // follows the tinted background.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(dialogBodyColor)
                                    .border(1.dp, dialogAccentColor, RoundedCornerShape(12.dp))
                                    .padding(12.dp)
                            ) {
                                // Falls back to the built-in benefit list when the server sends no content
                                showHtmlContent(
                                    uiState.memberBenefits?.content ?: "",
                                    "\n<p>✅ 邮箱记账（永久）</p>\n<p>✅ AI自动记账（永久）</p>\n<p>✅ 视频记账（永久）</p>\n<p>✅ 长安链存证（永久）</p>\n<p>✅ 防篡改自检（永久）</p>\n<p>✅ 记账数据存储手机本地（永久）</p>\n",
                                    160
                                )
                            }
                            Spacer(Modifier.height(20.dp))

                            // Calls onDismiss before navigating to the memberPurchase route; the
                            // other exits only call onDismiss.
                            showActionButton(
                                text = "立即开通",
                                onClick = {
                                    onDismiss()
                                    navController.navigate("memberPurchase")
                                }
                            )

                        }
                    }
                }
            }
        }
    }
}
