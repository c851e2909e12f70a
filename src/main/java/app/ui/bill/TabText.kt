package app.ui.bill

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.valnoto.monkeyai.R

/** Label of one bottom-bar tab: larger and bold while [selectedState] holds this tab's index. */
@Composable
fun TabTextComposable(tab: NavTab, selectedType: Int, selectedState: MutableIntState) {
    Text(
        text = tab.label,
        fontSize = if (selectedState.intValue == selectedType) 15.sp else 13.sp,
        fontWeight = if (selectedState.intValue == selectedType) FontWeight.Bold else FontWeight.Normal,
        fontFamily = FontFamily(Font(R.font.number_bold)),
    )
}
