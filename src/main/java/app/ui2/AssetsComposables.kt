/*
 * Builds three pieces of the assets screen. AssetsSectionTitle centres a bold heading between two
 * mirrored groups of decorative lines and icons. AssetLabelItem draws one label as a card that
 * turns white with a black border when selected. ThemeTabBar reads the active skin from
 * LocalAppSkin and keeps a visibility flag that flips to true once after the first composition. It
 * passes the skin flag, the flag and the nav controller to the top bar and content composables
 * inside a Scaffold.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.data.remote.AssetsLabelData
import app.data.state.LocalAppSkin

@Composable
fun AssetsSectionTitle(title: String) {
    // The left and right groups have identical sizes, so centring the whole row also keeps the
    // title at the horizontal centre.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 左侧装饰线和图标
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // End alignment keeps the 60dp and 80dp lines flush against the icon, so the longer
            // lower line sticks out further on the outer side.
            Column(horizontalAlignment = Alignment.End) {
                Box(modifier = Modifier.width(60.dp).height(1.dp).background(Color.Black))
                Spacer(modifier = Modifier.height(3.dp))
                Box(modifier = Modifier.width(80.dp).height(1.dp).background(Color.Black))
            }
            Spacer(modifier = Modifier.width(6.dp))
            // A null contentDescription makes accessibility services skip this purely decorative
            // icon; the right group uses the same resource.
            Image(
                painter = painterResource(2131231024),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
        // The equal 12dp gaps on both sides of the text keep the layout symmetric.
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = title,
            color = Color(0xFF3D3D3D),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.width(12.dp))
        // 右侧图标和装饰线
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(2131231024),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))
            // Start alignment mirrors the left column, so here the 80dp line extends further to
            // the right.
            Column(horizontalAlignment = Alignment.Start) {
                Box(modifier = Modifier.width(60.dp).height(1.dp).background(Color.Black))
                Spacer(modifier = Modifier.height(3.dp))
                Box(modifier = Modifier.width(80.dp).height(1.dp).background(Color.Black))
            }
        }
    }
}

@Composable
fun AssetLabelItem(data: AssetsLabelData, selected: Boolean, onClick: (AssetsLabelData) -> Unit) {
    // Unselected cards follow the theme's onPrimary colour, while selected cards always use white.
    val containerColor = if (selected) Color.White else MaterialTheme.colorScheme.onPrimary
    val colors = CardDefaults.cardColors(containerColor = containerColor)
    // The border is added only when selected and uses the same 12dp shape as the card, so it
    // follows the card's edges. A click hands the whole item back, leaving the caller to decide
    // which item becomes selected.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                // 选中时显示黑色边框
                if (selected) Modifier.border(1.5.dp, Color.Black, RoundedCornerShape(12.dp))
                else Modifier
            )
            .clickable { onClick(data) },
        shape = RoundedCornerShape(12.dp),
        colors = colors
    ) {
        // The card shows only the item's iconName as plain text.
        Text(data.iconName)
    }
}

@Composable
fun ThemeTabBar(controller: androidx.navigation.NavHostController) {
    // The skin is matched by its name string; any name other than "cartoon" uses the theme
    // background.
    val isCartoon = LocalAppSkin.current.name == "cartoon"
    // Starts false so content sees a change from false to true; LaunchedEffect(Unit) runs once per
    // entry into composition, not on recomposition.
    val visible = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        visible.value = true
    }
    // The cartoon skin uses a fixed container colour instead of a theme colour.
    val containerColor = if (isCartoon) Color(0xFFFEFAE9) else MaterialTheme.colorScheme.background
    Scaffold(
        topBar = { AssetsTopBar(isCartoon, controller) },
        containerColor = containerColor
    ) { innerPadding ->
        AssetsContent(isCartoon, controller, visible, innerPadding)
    }
}
