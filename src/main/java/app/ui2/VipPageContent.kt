/*
 * Renders the VIP page as a full-size box: an optional header image sits behind a column of three
 * cards (user info, rights, claim details), with a claim control below them. The isCartoon flag
 * switches the skin. The cartoon skin uses white cards with 16dp corners, a background image and
 * an image-backed tappable claim box. Otherwise the cards use the theme's onPrimary colour, 8dp
 * corners and a standard Material Button. vipData decides whether claiming is enabled and which
 * label is shown, and both claim controls pass vipData and userInfo to claimVipReward.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.VipData

@Composable
fun VipPageContent(
    paddingValues: PaddingValues,
    isCartoon: Boolean,
    userInfo: MutableState<*>,
    vipData: MutableState<VipData>
) {
    Box(modifier = Modifier.fillMaxSize()) {
        if (isCartoon) {
            // Drawn first inside the Box, so the Column that follows is laid over it; it is pinned
            // to the top and scaled to the full width while keeping its aspect ratio.
            Image(
                painter = painterResource(2131231018),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.FillWidth
            )
        }
        // The caller's paddingValues keep the cards clear of surrounding bars, while the
        // background image above ignores them and can extend beneath.
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            // Computed once and shared by all three cards, so their container colours always
            // match.
            val cardColor = if (isCartoon) Color.White else MaterialTheme.colorScheme.onPrimary

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                shape = RoundedCornerShape(if (isCartoon) 16.dp else 8.dp),
                colors = CardDefaults.cardColors(containerColor = cardColor)
            ) {
                VipUserSection(userInfo)
            }
            // weight(1f) gives this card all the height left after the other cards and the claim
            // control are measured, which pushes the claim card and control to the bottom; padding
            // comes after weight, so the 16dp margin sits inside the weighted slot.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(16.dp),
                shape = RoundedCornerShape(if (isCartoon) 16.dp else 8.dp),
                colors = CardDefaults.cardColors(containerColor = cardColor)
            ) {
                VipRightsSection(isCartoon, vipData)
            }
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                shape = RoundedCornerShape(if (isCartoon) 16.dp else 8.dp),
                colors = CardDefaults.cardColors(containerColor = cardColor)
            ) {
                VipClaimSection(isCartoon, vipData)
            }

            // The reward can be claimed once it is not yet claimed and claims are pending
            val canClaim = !vipData.value.isClaim && vipData.value.waitClaimNum > 0
            // Worked case: isClaim false with waitClaimNum 3 gives canClaim true; waitClaimNum 0
            // disables the control, yet the label still shows the unclaimed text because the label
            // depends on isClaim alone.
            if (isCartoon) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 80.dp, vertical = 12.dp)
                        .clickable(enabled = canClaim) { claimVipReward(vipData, userInfo) },
                    contentAlignment = Alignment.Center
                ) {
                    // The drawable swaps with canClaim to give the disabled look, since
                    // clickable(enabled = false) only drops taps and adds no visual change of its
                    // own.
                    Image(
                        painter = painterResource(if (canClaim) 2131230993 else 2131230992),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )
                    // The Box's centre alignment stacks this label on top of the image.
                    Text(
                        text = if (vipData.value.isClaim) "已领取" else "立即领取",
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            } else {
                Button(
                    onClick = { claimVipReward(vipData, userInfo) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(30.dp),
                    enabled = canClaim
                ) {
                    Text(if (vipData.value.isClaim) "已领取" else "立即领取")
                }
            }
        }
    }
}
