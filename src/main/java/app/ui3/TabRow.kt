package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Equal-width text tabs; each pair is (value reported to [onTabSelected], title). The tab whose
 * value equals [selectedTabIndex] is bold and, with [showIndicator], underlined.
 */
@Composable
fun TabRow(
    selectedTabIndex: Int,
    tabTitles: List<Pair<Int, String>>,
    showIndicator: Boolean,
    onTabSelected: (Int) -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        tabTitles.forEach { (value, title) ->
            val selected = value == selectedTabIndex
            Column(
                modifier = Modifier.weight(1f).clickable { onTabSelected(value) }.padding(vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    title,
                    fontSize = 14.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onBackground
                )
                Box(
                    modifier = Modifier.padding(top = 4.dp).width(20.dp).height(3.dp)
                        .background(
                            if (selected && showIndicator) MaterialTheme.colorScheme.primary else Color.Transparent,
                            RoundedCornerShape(2.dp)
                        )
                )
            }
        }
    }
}
