/*
 * Draws a full-width row of equal-width tabs, one per pair in tabs, each showing an image with its
 * title on top. A tab is drawn selected when its ID equals selectedTab's value. Clicking a tab
 * runs a SelectTabAction built for that tab, which gets the selection and every shared state. Here
 * those other states are only passed through to it.
 */
package app.bill.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 功能：TabCard内容
 *
 * @param tabs 标签数据 List<Pair<标签ID, 标签标题>>
 * @param selectedTab 选中标签ID
 */
internal class TabCardContent(
    val tabs: List<Pair<Int, String>>,
    val selectedTab: MutableIntState,
    val cardState: MutableState<*>,
    val iconState: MutableState<*>,
    val textState: MutableState<*>,
    val colorState: MutableState<*>,
    val weightState: MutableState<*>,
    val borderState: MutableState<*>,
    val paddingState: MutableState<*>,
    val clickState: MutableState<*>,
    val focusState: MutableState<*>,
) {

    /**
     * 调用
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // The background covers the whole row, and the 10dp bottom padding sits inside it below
        // the tabs.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = w0.A_2.j,
                    shape = w0.i0_2.a
                )
                .padding(bottom = 10.dp)
        ) {
            // List order sets the left-to-right order, and weight(1f) gives each tab an equal
            // share, so three tabs each take a third of the width, less 4dp per side. An empty
            // list leaves only the background strip.
            tabs.forEach { (tabId, title) ->
                val weight = Modifier
                    .weight(1f)
                    .padding(horizontal = 4.dp)
                /* 点击时的回调按标签ID缓存 */
                val onClick = remember(tabId) {
                    // Keyed by tabId, so a tab keeps its action across recompositions, and a new
                    // one is built only when the ID at that slot changes.
                    SelectTabAction(
                        tabId,
                        selectedTab,
                        cardState,
                        iconState,
                        textState,
                        colorState,
                        weightState,
                        borderState,
                        paddingState,
                        clickState,
                        focusState
                    )
                }
                // Reading intValue subscribes this composition, so changing the selection
                // recolours the tabs.
                val selected = selectedTab.intValue == tabId

                // The image and text stack centred in the Box, with the text drawn over the image.
                Box(
                    modifier = weight
                        .clickable(onClick = onClick),
                    contentAlignment = Alignment.Center
                ) {
                    /** Tab */
                    Image(
                        painter = painterResource(
                            if (selected) {
                                R.mipmap.main_bottom_menu_icon_selected_normal
                            } else {
                                R.mipmap.main_bottom_menu_icon_unselected_normal
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .offset(y = (-2).dp),
                        contentScale = N0.m_2.d
                    )
                    // The 10dp vertical padding on the title helps set the tab's height.
                    Text(
                        text = title,
                        modifier = Modifier.padding(vertical = 10.dp),
                        color = if (selected) {
                            // The title is white on the selected image and black otherwise.
                            Color(0xFFFFFFFF)
                        } else Color(0xFF000000),
                        fontSize = 15.sp,
                        fontWeight = e1.L_2.i
                    )
                }
            }
        }
    }
}
