/*
 * Draws one asset label as a full-width padded row holding its icon, loaded from iconUrl, and its
 * name, and the selected flag flips the layout. When selected, the icon comes first, then a 12dp
 * gap, then a dark bold name, all packed at the start. When unselected, the name and the icon are
 * pushed to opposite ends of the row.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.valnoto.monkeyai.data.remote.AssetsLabelData

/**
 * 卡片内容 - AssetsLabelCard
 * 选中时图标在前、名称在后；未选中时名称在左、图标在右
 */
@Composable
fun ColumnScope.AssetsLabelCard(
    selected: Boolean,
    label: AssetsLabelData
) {

    // The arrangement must match the branch below. Start packs the selected row's children to the
    // left. SpaceBetween pushes the unselected row's two children to the edges, so that branch
    // needs no Spacer.
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = if (selected) Arrangement.Start else Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        if (selected) {
            // 展示 IconUrl
            AsyncImage(
                model = label.iconUrl,
                contentDescription = null,
                modifier = Modifier.size(36.dp)
            )
            // This Spacer is the only gap in the selected layout, because Start arrangement adds
            // no space between children.
            Spacer(modifier = Modifier.width(12.dp))
            // 展示 IconName
            Text(
                text = label.iconName,
                color = Color(0xFF3D3D3D),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }else{
            // 展示 IconName
            Text(
                text = label.iconName,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            // 展示 IconUrl
            AsyncImage(
                model = label.iconUrl,
                contentDescription = null,
                modifier = Modifier.size(36.dp)
            )
        }
    }

}
