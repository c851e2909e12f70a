/*
 * Draws the wallet card body in one of two layouts, chosen by showWithdraw, using three string
 * figures read through getHairTotal(balanceState): balance, total and canWithdrawAmount. The
 * balance and total are split at "." so the whole part is drawn large and the fractional part
 * smaller, with the dot added back. canWithdrawAmount is drawn unsplit. Both layouts end in a
 * tappable box whose handler is a CardClickAction built from navigator and the three click states,
 * and the handler is remembered per navigator. The first layout paints its sections with
 * backgroundColor and accentColor and draws black text; the second paints a horizontal gradient
 * and draws text in textColor.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.CardClickAction

// Content of the wallet ElevatedCard; amounts are shown as an integer part and a smaller decimal part.
@Composable
fun ColumnScope.WalletBalanceCard(
    showWithdraw: Boolean,
    backgroundColor: Color,
    accentColor: Color,
    balanceState: MutableState<Any?>,
    navigator: j3.I_2,
    onHistoryClick: MutableState<Any?>,
    onWithdrawClick: MutableState<Any?>,
    onDetailClick: MutableState<Any?>,
    textColor: Color,
) {
    // showWithdraw only picks the layout; both branches render a withdraw box, so false does not
    // hide it. textColor is read only in the else branch, and backgroundColor and accentColor only
    // in this one.
    if (showWithdraw) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Top band: the current balance is centred and drawn at the largest size on the card,
            // 28sp for the whole part.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor)
                    .padding(vertical = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "\u5f53\u524d\u7334\u6bdb",
                    color = Color.Black,
                    fontSize = 14.sp
                )
                Spacer(
                    modifier = Modifier.height(8.dp)
                )
                Row(
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Example: a balance of "128.50" splits into ["128", "50"], giving "128" at
                    // 28sp and ".50" at 16sp. A balance of "128" yields one piece, so no
                    // fractional Text is drawn. Kotlin's split returns at least one element even
                    // for an empty string, so parts[0] always exists.
                    val parts = getHairTotal(balanceState).balance.split(".")
                    // Both Texts use a 28sp line height so the Row's bottom alignment sets the
                    // smaller fractional part on the same bottom edge as the whole part.
                    Text(
                        text = parts[0],
                        color = Color.Black,
                        fontSize = 28.sp,
                        lineHeight = 28.sp
                    )
                    // Only the piece after the first dot is drawn; any piece after a second dot is
                    // not shown.
                    if (parts.size > 1) {
                        Text(
                            text = "." + parts[1],
                            color = Color.Black,
                            fontSize = 16.sp,
                            lineHeight = 28.sp
                        )
                    }
                }
            }
            // Lower band in accentColor, holding the total figure, the withdrawable amount and the
            // withdraw box.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(accentColor)
                    .padding(16.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "\u5386\u53f2\u7334\u6bdb\uff1a",
                        color = Color.Black,
                        fontSize = 14.sp
                    )
                    Row(
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // The total uses the same split as the balance but at 18sp and 12sp, both
                        // with an 18sp line height so their bottoms align.
                        val totalParts = getHairTotal(balanceState).total.split(".")
                        Text(
                            text = totalParts[0],
                            color = Color.Black,
                            fontSize = 18.sp,
                            lineHeight = 18.sp
                        )
                        if (totalParts.size > 1) {
                            Text(
                                text = "." + totalParts[1],
                                color = Color.Black,
                                fontSize = 12.sp,
                                lineHeight = 18.sp
                            )
                        }
                    }
                }
                Spacer(
                    modifier = Modifier.height(12.dp)
                )
                // SpaceBetween keeps the amount group at the start and the withdraw box at the end
                // of the full-width row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "\u53ef\u63d0\u73b0\u91d1\u989d\uff1a\u00a5 ",
                            color = Color.Black,
                            fontSize = 14.sp
                        )
                        // Unlike balance and total, canWithdrawAmount is shown as one string at a
                        // single size, with no split at the dot.
                        Text(
                            text = getHairTotal(balanceState).canWithdrawAmount,
                            color = Color.Black,
                            fontSize = 18.sp
                        )
                    }
                    // remember is keyed only on navigator, so the same CardClickAction is reused
                    // across recompositions until navigator changes. If only the click states
                    // change while navigator stays the same, the stored action keeps the states it
                    // was created with. The trailing argument is 4 here and 5 in the other layout;
                    // it is the only argument that differs.
                    val withdrawClick = remember(navigator) {
                        CardClickAction(navigator, onHistoryClick, onWithdrawClick, onDetailClick, 4)
                    }
                    // The border and the background share one 16dp rounded shape so the fill
                    // matches the outline. The Box has no padding of its own, so the Text's
                    // padding sets its size and the whole padded area is the tap target.
                    Box(
                        modifier = Modifier
                            .border(1.dp, Color.Black, RoundedCornerShape(16.dp))
                            .background(Color(0xFFF1F8F3), RoundedCornerShape(16.dp))
                            .clickable(onClick = withdrawClick),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "\u63d0\u73b0",
                            modifier = Modifier.padding(start = 15.dp, top = 12.dp, end = 15.dp, bottom = 12.dp),
                            color = Color.Black,
                            fontSize = 15.sp
                        )
                    }
                }
            }
        }
    } else {
        // The gradient runs left to right through three MaterialTheme colour-scheme values in the
        // order listed. This layout reads neither backgroundColor nor accentColor.
        Box(
            modifier = Modifier.background(
                Brush.horizontalGradient(
                    listOf(
                        MaterialTheme.colorScheme.e(),
                        MaterialTheme.colorScheme.c(),
                        MaterialTheme.colorScheme.d
                    )
                )
            )
        ) {
            // The 16dp padding comes before fillMaxWidth, so the content is inset on all sides
            // inside the gradient.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
            ) {
                // This extra 6dp is added above the first row, on top of the column's 16dp
                // padding.
                Spacer(
                    modifier = Modifier.height(6.dp)
                )
                // In this layout the total comes first and the current balance second, the reverse
                // of the other branch.
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "\u5386\u53f2\u7334\u6bdb\uff1a",
                        color = textColor,
                        fontSize = 14.sp
                    )
                    Row(
                        verticalAlignment = Alignment.Bottom
                    ) {
                        val totalParts = getHairTotal(balanceState).total.split(".")
                        Text(
                            text = totalParts[0],
                            color = textColor,
                            fontSize = 18.sp,
                            lineHeight = 18.sp
                        )
                        if (totalParts.size > 1) {
                            Text(
                                text = "." + totalParts[1],
                                color = textColor,
                                fontSize = 12.sp,
                                lineHeight = 18.sp
                            )
                        }
                    }
                }
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                // Here the current balance is drawn at 18sp and 12sp, the same sizes as the total,
                // rather than the 28sp and 16sp of the other layout.
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "\u5f53\u524d\u7334\u6bdb\uff1a",
                        color = textColor,
                        fontSize = 14.sp
                    )
                    Row(
                        verticalAlignment = Alignment.Bottom
                    ) {
                        val parts = getHairTotal(balanceState).balance.split(".")
                        Text(
                            text = parts[0],
                            color = textColor,
                            fontSize = 18.sp,
                            lineHeight = 18.sp
                        )
                        if (parts.size > 1) {
                            Text(
                                text = "." + parts[1],
                                color = textColor,
                                fontSize = 12.sp,
                                lineHeight = 18.sp
                            )
                        }
                    }
                }
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                // The final row is laid out as in the other branch: the amount at the start and
                // the tappable box at the end.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "\u53ef\u63d0\u73b0\u91d1\u989d\uff1a\u00a5 ",
                            color = textColor,
                            fontSize = 14.sp
                        )
                        Text(
                            text = getHairTotal(balanceState).canWithdrawAmount,
                            color = textColor,
                            fontSize = 18.sp
                        )
                    }
                    // This is the same remembered construction as in the other layout, but the
                    // trailing argument is 5, so each layout hands its own value to
                    // CardClickAction.
                    val withdrawClick = remember(navigator) {
                        CardClickAction(navigator, onHistoryClick, onWithdrawClick, onDetailClick, 5)
                    }
                    // The Box has no border in this layout. It is sized by its stacked children,
                    // the icon and the padded label, and that whole area takes the click.
                    Box(
                        modifier = Modifier
                            .background(Color(0xFFF1F8F3), RoundedCornerShape(16.dp))
                            .clickable(onClick = withdrawClick),
                        contentAlignment = Alignment.Center
                    ) {
                        // The image comes from a literal resource id. A null contentDescription
                        // marks it as decorative, so accessibility services do not announce it.
                        Image(
                            painter = painterResource(2131231084),
                            contentDescription = null,
                            modifier = Modifier.size(26.dp)
                        )
                        // The 30dp start padding leaves space before the label inside the shared
                        // Box. The label keeps a fixed colour instead of textColor, so it stays
                        // the same whatever textColor is passed.
                        Text(
                            text = "\u63d0\u73b0",
                            modifier = Modifier.padding(start = 30.dp, end = 12.dp),
                            color = Color(0xFF42C86D),
                            fontSize = 13.sp
                        )
                    }
                }
            }
        }
    }
}
