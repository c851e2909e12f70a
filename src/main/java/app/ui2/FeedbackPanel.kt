/*
 * Builds the feedback screen body: a two-tab switcher, a list that fills the remaining height, and
 * a submit control pinned beneath it. The selected tab lives in stateTab, which FeedbackPanel
 * reads on every recomposition to pick which list to compose. The switcher's handler is given the
 * same stateTab, onSubmitFeedback and authLauncher states, so a tab change made there recomposes
 * this panel. The isCartoon flag picks the background colour and chooses between an image-backed
 * clickable box and a rounded Material button for submitting.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.chat.ui.AppScreenHandler
import app.ui.bill.BillListLambda
import app.ui3.SwitchTabRow

/**
 * Implements Function3<PaddingValues, Composer, Int, Unit>, the shape of a composable content
 * lambda that takes padding, so an instance can be passed where such a lambda is expected. All
 * five values are fixed at construction; only stateTab's value is read here.
 */
internal class FeedbackPanel(
    private val isCartoon: Boolean,
    private val nav: j3.I_2,
    private val stateTab: MutableIntState,
    private val onSubmitFeedback: MutableState<Any?>,
    private val authLauncher: MutableState<Any?>
) : Function3<PaddingValues, Composer, Int, Unit> {
    @Composable override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // Applying paddingValues first insets the whole panel, so the background fills only the
        // padded area.
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(if (isCartoon) Color(4294900457L) else MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(20.dp))
            // The switcher is limited to 80% of the width, and the parent column's horizontal
            // alignment centres it.
            Box(Modifier.fillMaxWidth(0.8f)) {
                // Tab ids 1 and 2 are paired with their labels; the first argument marks which id
                // is currently selected.
                SwitchTabRow(
                    stateTab.intValue,
                    listOf(1 to "常见问题", 2 to "我的反馈"),
                    true,
                    AppScreenHandler(stateTab, onSubmitFeedback, authLauncher, 20)
                )
            }
            // Only the value 1 selects the first list. Any other value, for example 2 or an unset
            // 0, falls through to the else branch.
            if (stateTab.intValue == 1) {
                // weight(1f) lets the list take all height left after the spacer, switcher and
                // button, so the button stays at the bottom however long the list is.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().weight(1f).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    content = StateSetter(onSubmitFeedback, 17)
                )
            } else {
                // Same modifiers as the other branch, so switching tabs keeps the layout size
                // unchanged.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().weight(1f).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    content = BillListLambda(authLauncher, nav, 3)
                )
            }
            // The cartoon and default branches use the same padding, 80% width and 48dp height, so
            // the submit control keeps its size when the skin changes.
            if (isCartoon) {
                // Image-backed submit button used by the cartoon skin
                Box(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(0.8f)
                        .height(48.dp)
                        .clickable(onClick = NavItemContent(nav, 17)),
                    contentAlignment = Alignment.Center
                ) {
                    // FillBounds stretches the drawable to the full 48dp-high box without keeping
                    // its aspect ratio, so it acts as the button background.
                    Image(
                        painter = painterResource(R.drawable.ic_edit),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().height(48.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    // Drawn after the image inside the same centred Box, so the label sits on top
                    // of it.
                    Text(
                        text = "提交反馈",
                        modifier = Modifier.offset(y = (-1).dp),
                        color = Color(4282203453L),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            } else {
                // The row content comes from DialogComposables3.lambdaTwo, not from an inline
                // Text.
                Button(
                    onClick = NavItemContent(nav, 18),
                    modifier = Modifier.padding(16.dp).fillMaxWidth(0.8f).height(48.dp),
                    shape = RoundedCornerShape(12.dp),
                    content = DialogComposables3.lambdaTwo
                )
            }
        }
    }
}
