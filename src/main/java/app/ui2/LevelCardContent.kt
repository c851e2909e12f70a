/*
 * Returns a column-scoped composable for one level card: a header row with the level name, the
 * required count and the image, then a two-layer progress bar and bottom spacing. The bar's fill
 * width is userCount divided by level.condition. The highlighted flag switches both bar layers
 * from theme colors to fixed gray and orange and adds a thin border to the track.
 */
package app.ui2

import androidx.compose.foundation.border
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.valnoto.monkeyai.data.remote.LevelData

/**
 * The returned lambda wraps its content in its own Column, so the card lays out the same whichever
 * column receiver calls it.
 */
fun LevelCardContent(
	level: LevelData,
	highlighted: Boolean,
	userCount: Int
): @Composable ColumnScope.() -> Unit = {
	Column {
		Row(
			modifier = Modifier.padding(16.dp).fillMaxWidth(),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically
		) {
			Column {
				Text(level.levelName, fontSize = 16.sp)
				// The label is followed by the raw condition value, which is also the denominator
				// of the progress fraction below.
				Text(
					"升级所需记账次数：" + level.condition,
					color = MaterialTheme.colorScheme.secondary,
					fontSize = 12.sp
				)
			}
			AsyncImage(level.levelImg, "", Modifier.size(48.dp))
		}
		// Box stacks its children, so the fill draws over the full-width track. For example,
		// userCount 3 and condition 10 fill 0.3 of the width.
		Box(Modifier.padding(horizontal = 16.dp).fillMaxWidth()) {
			// Full-width track of the progress bar
			HorizontalDivider(
				Modifier.fillMaxWidth().clip(RoundedCornerShape(4.dp)).then(
					if (highlighted) Modifier.border(0.5.dp, Color.Gray, RoundedCornerShape(4.dp)) else Modifier
				),
				6.dp,
				if (highlighted) Color(0xFFD8D8D8) else MaterialTheme.colorScheme.primaryContainer
			)
			// Filled part, proportional to the count reached so far
			HorizontalDivider(
				Modifier.fillMaxWidth(userCount.toFloat() / level.condition).clip(RoundedCornerShape(4.dp)),
				6.dp,
				if (highlighted) Color(0xFFFF8F29) else MaterialTheme.colorScheme.primary
			)
		}
		// Gives space below the bar.
		Spacer(Modifier.height(16.dp))
	}
}
