/*
 * Renders one of two Compose layouts from the same pair of states, chosen by kind, where any value
 * other than 0 gives the sheet. The card reads contentState as a String of rule HTML and shows it
 * under a clickable header that calls openInviteRules. The sheet reads contentState as a Boolean,
 * showing a spinner while it is true and otherwise two share targets that call shareInvite. Each
 * read of contentState.value recomposes the body when that state changes.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.HtmlWebView

/**
 * Content of the 邀请规则 card and of the 分享到 bottom sheet, selected by [kind].
 */
class InviteShareContent(
    private val kind: Int,                      // 0 = card (邀请规则), 1 = sheet (分享到)
    private val context: Context,
    private val contentState: MutableState<*>,  // card: rules HTML, sheet: loading flag
    private val secondaryState: MutableState<*>,
) {
    /**
     * kind is a constructor value, so one instance always draws the same body.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (kind) {
            0 -> CardBody()
            else -> SheetBody()
        }
    }

    @Composable
    private fun CardBody() {
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            // Keyed on context, the lambda is kept across recompositions and rebuilt only when
            // context changes, so clickable gets a stable callback; it passes contentState before
            // secondaryState.
            val onRulesClick = remember(context) { { openInviteRules(contentState, secondaryState, context) } }
            Row(modifier = Modifier.clickable(onClick = onRulesClick), verticalAlignment = Alignment.CenterVertically) {
                VerticalDivider(
                    modifier = Modifier.height(15.dp).padding(end = 8.dp),
                    thickness = 4.dp,
                    color = MaterialTheme.colorScheme.primary,
                )
                Text("邀请规则", fontSize = 15.sp)
                Spacer(modifier = Modifier.width(6.dp))
                Icon(
                    painter = painterResource(2131231086),
                    contentDescription = "邀请规则",
                    modifier = Modifier.size(16.dp),
                    tint = Color(0xFF999999),
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Card mode requires contentState to hold a non-null String, or the cast throws; an
            // empty or whitespace-only value falls back to the built-in six-paragraph rule text.
            val html = (contentState.value as String).ifBlank {
                "<p>1. 点击「立即邀请」生成专属海报，分享给微信好友或朋友圈</p>\n" +
                        "<p>2. 好友通过海报注册并登录后，建立邀请关系</p>\n" +
                        "<p>3. 好友完成年度记账任务，并手动领取对应年度奖励后，才计入有效拉新</p>\n" +
                        "<p>4. 好友首次领取：你可获得一次性基础拉新奖励，并叠加一笔年度阶梯奖励</p>\n" +
                        "<p>5. 此后好友每多领取一个年度奖励，再额外叠加一笔阶梯奖励（单个好友有年限上限）</p>\n" +
                        "<p>6. 奖励入账任务中心余额，前往提现页按阶梯规则提现</p>"
            }
            // weight(1f) gives the web view all height left after the header row and the 12dp
            // spacer, which relies on the bounded height from fillMaxSize.
            HtmlWebView(html, Modifier.fillMaxWidth().weight(1f))
        }
    }

    @Composable
    private fun SheetBody() {
        Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text("——分享到——")
            // Sheet mode requires a Boolean here; while it is true the spinner replaces both
            // targets, so no share can start.
            if (contentState.value as Boolean) {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(40.dp),
                    contentAlignment = Alignment.Center,
                ) { CircularProgressIndicator() }
            } else {
                Row(modifier = Modifier.fillMaxWidth().padding(20.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                    // Both targets differ only in the moments flag, and both pass secondaryState
                    // before contentState.
                    ShareTarget("微信好友", 2131231112, remember(context) {
                        { shareInvite(secondaryState, contentState, context, moments = false) }
                    })
                    ShareTarget("朋友圈", 2131231113, remember(context) {
                        { shareInvite(secondaryState, contentState, context, moments = true) }
                    })
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

    /**
     * The whole icon-and-label column is the touch area; the image has no content description, so
     * only the label names the target.
     */
    @Composable
    private fun ShareTarget(label: String, iconRes: Int, onClick: () -> Unit) {
        Column(
            modifier = Modifier.clickable(onClick = onClick),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painter = painterResource(iconRes), contentDescription = null)
            Spacer(modifier = Modifier.height(8.dp))
            Text(label)
        }
    }
}
