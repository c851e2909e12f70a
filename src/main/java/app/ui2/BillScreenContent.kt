/*
 * Lays out a bill screen with a rounded card showing BillCardContent for stateB and stateC, and
 * one action control below it. The showAction flag picks the variant. When true, the card gets a
 * border and the action is a tappable image with a label over it. When false, the action is a
 * plain Material button with shared content. Both controls build their click handler from stateC
 * and stateD and differ only in the number passed, so stateB is read only by the card.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.StateClickAction
import com.valnoto.monkeyai.R

@Composable
fun BillScreenContent(
    showAction: Boolean,
    stateB: MutableState<Any?>,
    stateC: MutableState<Any?>,
    stateD: MutableState<Any?>,
    paddingValues: PaddingValues
) {
    // paddingValues is applied first, so the caller's insets come before the extra 16dp inner
    // padding.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Without showAction, the bare Modifier leaves the card with no border, only its shape,
        // color and elevation.
        Card(
            modifier = if (showAction) {
                Modifier.border(2.dp, w0.A_2.c, RoundedCornerShape(16.dp))
            } else {
                Modifier
            },
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary),
            elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
        ) {
            BillCardContent(stateB, stateC)
        }
        Spacer(modifier = Modifier.height(16.dp))
        if (showAction) {
            // Box stacks its children, so the Text is drawn centered on top of the submit image,
            // and the whole horizontally inset area is the click target.
            Box(
                modifier = Modifier
                    .padding(horizontal = 60.dp)
                    .fillMaxWidth()
                    .clickable(onClick = StateClickAction(stateC, stateD, 12)),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_submit),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = N0.m_2.d
                )
                Text(
                    text = "提交申请",
                    modifier = Modifier.padding(vertical = 12.dp),
                    color = w0.A_2.g,
                    fontSize = 16.sp,
                    fontWeight = e1.L_2.i
                )
            }
        } else {
            Button(
                onClick = StateClickAction(stateC, stateD, 13),
                modifier = Modifier
                    .padding(16.dp)
                    .height(48.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                content = BillScreenSingletons.buttonContent
            )
        }
    }
}
