/*
 * Draws one settings-style row with a title, an optional label beneath it, a value on the right
 * and an optional > marker, followed by an inset divider. Colours switch between a fixed set for
 * the skin whose id is "cartoon" and theme or default colours for any other skin. The skin is read
 * from LocalAppSkin at composition.
 */
package app.share

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.state.LocalAppSkin

@Composable
fun AccountRow(
    title: String,
    label: String = "",
    value: String,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    val isCartoon = LocalAppSkin.current.id == "cartoon"

    // The cartoon style brings its own palette.
    val backgroundColor: Color =
        if (isCartoon) Color.White
        else MaterialTheme.colorScheme.onPrimary

    val titleColor: Color =
        if (isCartoon) Color(0xFF3D3D3D)
        else Color.Black

    val valueColor: Color =
        if (isCartoon) Color(0xFFA0A0A0)
        else Color.Gray

    // Modifier order matters: background and clickable come before padding, so both the coloured
    // area and the touch target cover the whole row, including its 16dp padding.
    Row(
        modifier = Modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Text(
                text = title,
                color = titleColor,
                fontSize = 14.sp,
            )

            // The label defaults to an empty string, so it is drawn only when a caller passes a
            // non-empty one.
            if (label.isNotEmpty()) {
                Text(
                    text = label,
                    color = Color.Gray,
                    fontSize = 12.sp,
                )
            }
        }

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = value,
                modifier = Modifier.padding(end = 4.dp),
                color = valueColor,
                fontSize = 14.sp,
            )

            // enabled only decides whether the > marker is drawn; the clickable modifier above is
            // applied either way.
            if (enabled) {
                Text(
                    text = ">",
                    color = Color(0xFF828282),
                    fontSize = 18.sp,
                )
            }
        }
    }

    // The 16dp horizontal inset lines the divider up with the row's content padding.
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 16.dp),
        thickness = 0.5.dp,
        color = Color(0xFFEEEEEE)
    )
}
