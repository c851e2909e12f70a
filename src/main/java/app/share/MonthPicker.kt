/*
 * Shows the chosen year, or year and month, in a rounded chip that opens YearPickerDialog when
 * tapped. The incoming month seeds remembered year and month state, and a keyed effect resyncs
 * that state whenever the caller passes a different month. Picks made in the dialog are only
 * forwarded through the callbacks, so the chip changes only once the caller supplies a new month.
 * Colours depend on the skin from SettingsLocal and on the enabled flag.
 */
package app.share

import app.data.state.SettingsLocal
import java.time.YearMonth
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun YearMonthPicker(
    modifier: Modifier = Modifier,
    month: YearMonth,
    mode: Int = 1,
    selectable: Boolean = true,
    onMonthChanged: (Int) -> Unit,
    onYearSelected: (Int) -> Unit = {},
    enabled: Boolean = false,
) {
    var year by remember { mutableIntStateOf(month.year) }
    // Remembered without a key, so it keeps the first mode passed in; a different mode on a later
    // recomposition leaves it unchanged.
    var currentMode by remember { mutableIntStateOf(mode) }
    // Holds the month number 1 to 12; the label pads it to two digits, so 7 shows as -07 and 11 as
    // -11.
    var day by remember { mutableIntStateOf(month.monthValue) }
    val skin = SettingsLocal.current
    val isCartoon = skin.id == "cartoon"
    // The cartoon skin takes precedence over enabled, giving a white chip with black content;
    // otherwise enabled uses the theme's primary container pair, and disabled uses a translucent
    // white chip with white content.
    var bgColor = if (isCartoon) Color.White else if(enabled) MaterialTheme.colorScheme.primaryContainer else Color(0x1AFFFFFF)
    val contentColor = if (isCartoon) Color.Black else if(enabled) MaterialTheme.colorScheme.onPrimaryContainer else Color(0xFFFFFFFF)
    var showDatePicker by remember {  mutableStateOf(false) }
    LaunchedEffect(month) {
        year = month.year
        day = month.monthValue
    }

    // Clickable is applied after padding, so taps register on the padded-in content area rather
    // than on the 8 dp horizontal edges.
    Row(
        modifier = modifier.background(
            color = bgColor,
            shape = RoundedCornerShape(16.dp)
        ).then(
            // The cartoon skin outlines the chip
            if (isCartoon) Modifier.border(
                border = BorderStroke(1.dp, skin.colors.border),
                shape = RoundedCornerShape(16.dp)
            ) else Modifier
        ).padding(horizontal = 8.dp, vertical = 2.dp)
            .clickable { showDatePicker = true },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(2.dp))
        // Mode 1 shows year and month, any other mode only the year
        Text(
            text = "${year.toString() + if (currentMode == 1)  "-${if(day < 10) "0$day" else day.toString()}" else "年"}" ,
            color = contentColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.width(2.dp))
        Icon(
            modifier = Modifier.size(size = 18.dp),
            imageVector = W.r_2.a(),
            tint = if (isCartoon) Color.Black else contentColor,
            contentDescription = null
        )
    }
    // The dialog receives the month number through its year parameter, along with the stored mode;
    // dismissing only closes it, while selections go straight to the caller's callbacks.
    if (showDatePicker) {
        YearPickerDialog(
            selectedYear = year,
            onYearSelected = {
                onYearSelected.invoke(it)
            },
            year = day,
            selectable = selectable,
            onDayChanged =  {
                onMonthChanged(it)
            },
            onDismiss = { showDatePicker = false },
            mode = currentMode
        )
    }
}
