/*
 * Draws the timed-record screen as one Column followed by an optional confirmation dialog, all
 * driven by the Compose state passed to the constructor. The status selector is either custom pill
 * tabs over an image (when showStatusTabs is true) or the shared TabRow, and either way it writes
 * 1 or 2 into selectedStatus. The record list comes from showMonthPicker, and each item's delete
 * callback stores the chosen id in showStatusPicker before raising showDeleteDialog. Confirming
 * the dialog lowers the flag and starts deleteTimerTaskJob on the IO dispatcher with those same
 * states, so the id must be set before the dialog opens.
 */
package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.coupon.MemberAccessGate
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.geometry.CornerRadius
import androidx.navigation.NavHostController
import app.ui3.ConfirmDialog
import app.ui3.TabRow
import com.valnoto.monkeyai.data.remote.TimerTaskData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Screen body for timed bookkeeping records: status tabs, the record list,
 * the "new" button and the delete confirmation dialog.
 */
class TimedRecordContent(
    val showStatusTabs: Boolean,
    val actionHandler: NavHostController,
    val navigator: MemberAccessGate,
    val selectedStatus: MutableIntState,
    val showMonthPicker: MutableState<List<TimerTaskData>?>,
    val showStatusPicker: MutableState<String>,
    val showDeleteDialog: MutableState<Boolean>,
) {

    /**
     * These two values are the only ones the tabs write into selectedStatus, and the same number
     * is handed to each TimerTaskItem.
     */
    companion object {
        private const val TAB_IN_PROGRESS: Int = 1
        private const val TAB_FINISHED: Int = 2
    }

    /**
     * Renders the Column first and then, as a sibling outside it, the delete dialog when
     * showDeleteDialog is true.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier.padding(paddingValues).fillMaxSize(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(20.dp))
            // showStatusTabs picks the whole visual style: it chooses the tab selector here and
            // the kind of create button further down.
            if (showStatusTabs) {
                Box(Modifier.fillMaxWidth(0.8f)) {
                    Image(
                        painter = painterResource(2131231029),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillHeight,
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(52.dp)
                            .padding(horizontal = 16.dp, vertical = 10.dp),
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        // Each pair is a status value and its label, and the loop gives both tabs
                        // equal width through weight(1f).
                        for ((index, label) in listOf(TAB_IN_PROGRESS to "进行中", TAB_FINISHED to "已结束")) {
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight()
                                    .padding(horizontal = 2.dp)
                                    .then(
                                        if (selectedStatus.intValue == index) {
                                            // Only the selected tab gets the black rounded
                                            // outline, plus one extra dp of padding so its inner
                                            // fill sits inside the border.
                                            Modifier
                                                .border(1.dp, Color.Black, RoundedCornerShape(68.5.dp))
                                                .padding(1.dp)
                                        } else {
                                            Modifier
                                        }
                                    )
                                    .clickable(
                                        onClick = remember(index) {
                                            { selectedStatus.intValue = index }
                                        }
                                    ),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The selected tab is drawn as a yellow fill behind a bold label,
                                // while an unselected tab shows only plain text.
                                if (selectedStatus.intValue == index) {
                                    Box(Modifier.fillMaxSize().padding(1.dp), contentAlignment = Alignment.Center) {
                                        Box(Modifier.fillMaxSize().padding(2.dp), contentAlignment = Alignment.Center) {
                                            // The corner radius is half the canvas height, so the
                                            // ends are fully round: a 40 px tall canvas gets a 20
                                            // px radius. The lambda reads size at draw time, so
                                            // remembering it without keys still follows resizes.
                                            Canvas(Modifier.fillMaxSize(), onDraw = remember {
                                                { drawRoundRect(Color(0xFFFFDE5F), cornerRadius = CornerRadius(size.height / 2)) }
                                            })
                                        }
                                        Text(
                                            label,
                                            color = Color(0xFF3D3D3D),
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Bold,
                                        )
                                    }
                                } else {
                                    Text(label, color = Color(0xFF3D3D3D), fontSize = 14.sp)
                                }
                            }
                        }
                    }
                }
            } else {
                Box(Modifier.fillMaxWidth(0.8f)) {
                    // Uses the same status pairs as the custom tabs, and the callback stores
                    // whatever status TabRow reports straight into selectedStatus.
                    TabRow(
                        selectedStatus.intValue,
                        listOf(TAB_IN_PROGRESS to "进行中", TAB_FINISHED to "已结束"),
                        true,
                        remember { { status: Int -> selectedStatus.intValue = status } },
                    )
                }
            }
            // weight(1f) gives the list all the height left after the tabs and the button, which
            // keeps the button at the bottom.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1f).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // A null list in showMonthPicker is shown as an empty list rather than skipped.
                items(showMonthPicker.value ?: emptyList()) { task ->
                    TimerTaskPage.TimerTaskItem(
                        selectedStatus.intValue,
                        task,
                        showStatusTabs,
                        { id -> actionHandler.navigate("newTimerTask/$id") },
                        { id ->
                            showStatusPicker.value = id
                            // The id is written before the flag, so the dialog already has the
                            // record it will delete once it is shown; editing instead navigates to
                            // newTimerTask with the item's id.
                            showDeleteDialog.value = true
                        },
                    )
                }
            }
            if (showStatusTabs) {
                // Both button styles wrap navigation in requireMemberAccess, so the create route,
                // which has nothing after the slash, is reached through that gate.
                Box(
                    modifier = Modifier
                        .padding(16.dp)
                        .height(54.dp)
                        .fillMaxWidth(0.8f)
                        .clickable(
                            onClick = remember(navigator, actionHandler) { { navigator.requireMemberAccess { actionHandler.navigate("newTimerTask/") } } }
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(2131230993),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit,
                    )
                    Text(
                        "新建定时记账",
                        color = Color(0xFF3D3D3D),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            } else {
                // A plain Material button is used when showStatusTabs is false, with the same
                // size, padding and click action as the image button above.
                Button(
                    onClick = remember(navigator, actionHandler) { { navigator.requireMemberAccess { actionHandler.navigate("newTimerTask/") } } },
                    modifier = Modifier.padding(16.dp).height(54.dp).fillMaxWidth(0.8f),
                ) {
                    Text("新建定时记账")
                }
            }
        }
        if (showDeleteDialog.value) {
            // Dismissing only lowers the flag and leaves showStatusPicker as it was.
            ConfirmDialog(
                title = "⚠️ 提示",
                text = "确认要删除该定时记账吗？",
                onDismiss = remember { { showDeleteDialog.value = false } },
                onConfirmation = remember {
                    {
                        // The flag is lowered before the job starts, so the dialog closes at once
                        // instead of waiting for the delete.
                        showDeleteDialog.value = false
                        // A fresh CoroutineScope on Dispatchers.IO is not tied to the composition,
                        // so the job keeps running if this screen leaves. It receives the id
                        // state, the current status and the list state.
                        CoroutineScope(Dispatchers.IO).launch {
                            deleteTimerTaskJob(showStatusPicker, selectedStatus, showMonthPicker)
                        }
                    }
                },
            )
        }
    }
}
