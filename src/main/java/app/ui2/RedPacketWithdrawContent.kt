/*
 * Lays out the withdraw screen top to bottom: a balance card, an optional identity-status banner,
 * and a submit control. All data is read from MutableState holders the caller owns, so reading
 * their values during composition recomposes the screen when they change. Identity status 1 shows
 * a refresh banner and also disables submitting. Status 3 shows a banner that navigates to
 * "realnameAuth". Both submit styles call WithdrawPage.validateWithdraw with the same holders, and
 * the control is disabled while submittingState is true.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.valnoto.monkeyai.data.remote.RedPacketBalanceData
import com.valnoto.monkeyai.data.remote.TaskIdentityData

/**
 * Renders the withdraw screen from caller-owned state holders. isCartoon picks the style: an
 * image-backed clickable box with white text, or a plain Material Button.
 */
class RedPacketWithdrawContent(
    private val isCartoon: Boolean,
    private val navController: NavController,
    private val context: Context,
    private val tierLimited: Boolean,
    private val balanceState: MutableState<RedPacketBalanceData>,
    private val pendingState: MutableState<String>,
    private val identityState: MutableState<TaskIdentityData>,
    private val submittingState: MutableState<Boolean>,
    private val showConfirm: MutableState<Boolean>,
) {

    /**
     * paddingValues is applied before the fixed 16dp padding, so the column first stays inside the
     * caller's insets and then indents its content further.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The black 2dp border appears only in the isCartoon style. Its corner radius matches
            // the card shape so the outline follows the rounded edges.
            Card(
                modifier = if (isCartoon) {
                    Modifier.border(2.dp, Color.Black, RoundedCornerShape(16.dp))
                } else {
                    Modifier
                },
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary),
                elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
            ) {
                // The card passes on tierLimited and the balance and pending holders themselves
                // rather than their values, so the inner content reads them directly.
                WithdrawBalanceContent(tierLimited, balanceState, pendingState)
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Reading status here subscribes this composition to identityState, which lets the
            // banner appear or vanish when the status changes.
            val verifyStatus = identityState.value.status
            // Only statuses 1 and 3 produce a banner plus a 12dp spacer. Any other value adds
            // nothing between the card and the submit control.
            when (verifyStatus) {
                1 -> {
                    // With no keys, the lambda is created once while this branch stays composed.
                    // It keeps the holders captured at that time.
                    val onRefresh = remember {
                        { refreshWithdrawState(balanceState, pendingState, identityState) }
                    }
                    // isFailure = false for the in-progress banner, while the failure banner below
                    // passes true.
                    WithdrawPage.showActionButton(
                        text = "实名认证处理中，请稍后刷新～",
                        isFailure = false,
                        isCartoon = isCartoon,
                        click = onRefresh,
                    )
                    // The spacer separates the banner from the submit control. Without it the two
                    // would touch.
                    Spacer(modifier = Modifier.height(12.dp))
                }

                3 -> {
                    // Keyed on navController, so a new NavController yields a lambda that navigates
                    // with it instead of a stale one.
                    val onRetry = remember(navController) {
                        { navController.navigate("realnameAuth") }
                    }
                    WithdrawPage.showActionButton(
                        text = "实名审核失败，点击重新认证》",
                        isFailure = true,
                        isCartoon = isCartoon,
                        click = onRetry,
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
            // canClick is false while submitting or while status is 1. For example, status 3 with
            // no submission in progress still enables the control. canWithdraw does not affect
            // enabling; it only changes the cartoon label.
            val isSubmitting = submittingState.value
            val canClick = !isSubmitting && identityState.value.status != 1
            if (isCartoon) {
                // Rebuilt only when context or tierLimited change. The state holders are passed
                // through but are not keys.
                val onClick = remember(context, tierLimited) {
                    { WithdrawPage.validateWithdraw(context, tierLimited, balanceState, identityState, pendingState, showConfirm) }
                }
                // When canClick is false the box ignores taps but draws the same image and text,
                // so the label alone signals why.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 60.dp)
                        .fillMaxWidth()
                        .clickable(enabled = canClick, onClick = onClick),
                    contentAlignment = Alignment.Center,
                ) {
                    // The image fills the width and scales to the box height. The text below is
                    // drawn on top of it because it comes later in the Box.
                    Image(
                        painter = painterResource(2131230993),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillHeight,
                    )
                    // The order of the conditions sets the priority. If a submission is in
                    // progress and status is also 1, the submitting label wins.
                    Text(
                        text = when {
                            submittingState.value -> "提交中..."
                            identityState.value.status == 1 -> "处理中不可提现"
                            !balanceState.value.canWithdraw -> "去记账/分享后再来"
                            else -> "提交申请"
                        },
                        modifier = Modifier.padding(vertical = 12.dp),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            } else {
                // Same action and keys as the isCartoon style, so both styles submit identically.
                val onClick = remember(context, tierLimited) {
                    { WithdrawPage.validateWithdraw(context, tierLimited, balanceState, identityState, pendingState, showConfirm) }
                }
                // Material's Button applies its own disabled styling when canClick is false,
                // unlike the cartoon box.
                Button(
                    onClick = onClick,
                    modifier = Modifier
                        .padding(16.dp)
                        .height(48.dp)
                        .fillMaxWidth(),
                    enabled = canClick,
                    shape = RoundedCornerShape(12.dp),
                ) {
                    // The label composable receives the holders, not values, so it reads the
                    // current state itself on each recomposition.
                    WithdrawButtonLabel(submittingState, identityState, balanceState)
                }
            }
        }
    }

}
