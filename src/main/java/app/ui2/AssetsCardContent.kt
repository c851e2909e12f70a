package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.remote.AssetsTolData

/**
 * The assets summary of the assets page: net worth large, total assets and total liabilities below.
 * isCartoon selects between two looks. When false, the card uses the theme gradient, the header
 * artwork and theme text colours. When true, it shows the wallet illustration with fixed dark text.
 * assetsState holds an AssetsTolData.
 */
@Composable
fun ColumnScope.AssetsCard(assetsState: MutableState<Any?>, isCartoon: Boolean) {
    val summary = assetsState.value as AssetsTolData
    Box(
        modifier = if (!isCartoon) {
            Modifier.background(
                Brush.verticalGradient(
                    listOf(
                        MaterialTheme.colorScheme.secondary,
                        MaterialTheme.colorScheme.onPrimaryContainer,
                    )
                )
            )
        } else {
            Modifier
        },
    ) {
        // Box draws children in declaration order. All images come before the Column so the
        // text always draws on top of them.
        if (!isCartoon) {
            Image(
                painter = painterResource(R.drawable.bg_card_income_header_large),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                contentScale = ContentScale.FillWidth,
            )
            // Unlike the bottom image, this one keeps its intrinsic size and is pinned to the
            // top-right corner.
            Image(
                painter = painterResource(R.drawable.bg_card_expenses_header_large),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd),
            )
        }
        if (isCartoon) {
            Image(
                painter = painterResource(R.drawable.img_3d_wallet),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                contentScale = ContentScale.FillWidth,
            )
        }

        // Any child added to the Box after this Column would draw over the figures.
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The same isCartoon/theme colour choice is repeated on every Text in this card.
            // A colour change must be made in all of them to keep the card consistent.
            Text(
                text = "净资产",
                color = if (isCartoon) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onSecondary,
                fontSize = 16.sp,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The currency sign is a separate, smaller Text so the main figure can be
                // larger. The smaller figures below instead prepend "¥ " to the string.
                Text(
                    text = "¥ ",
                    color = if (isCartoon) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onSecondary,
                    fontSize = 20.sp,
                )
                // The headline figure is the income field, shown exactly as received with no
                // number formatting.
                Text(
                    text = summary.income,
                    color = if (isCartoon) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onSecondary,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // Both columns have weight 1, so each takes half the row. On a 300dp row each
                // gets 150dp, and the liabilities column always starts at the midpoint however
                // long the total is.
                Column(
                    modifier = Modifier.weight(1.0f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "总资产",
                        color = if (isCartoon) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onSecondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    Text(
                        text = "¥ " + summary.total,
                        modifier = Modifier.padding(top = 4.dp),
                        color = if (isCartoon) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onSecondary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
                Column(
                    modifier = Modifier.weight(1.0f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "总负债",
                        color = if (isCartoon) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onSecondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    Text(
                        text = "¥ " + summary.expenses,
                        modifier = Modifier.padding(top = 4.dp),
                        color = if (isCartoon) Color(0xFF3D3D3D) else MaterialTheme.colorScheme.onSecondary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
    }

}
