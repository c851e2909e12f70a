/*
 * Composable renderer with two modes picked by a private flag: one grant record row followed by a
 * divider, or three account rows showing a task's repeat cycle, start date and end date. Each
 * public constructor packs its arguments into the shared untyped fields, and invoke casts them
 * back according to the flag. A field's meaning therefore depends on which constructor built the
 * instance, and a wrong cast throws at composition.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valnoto.monkeyai.data.remote.DayAmountGrantRecord
import com.valnoto.monkeyai.data.remote.TimberTaskRepose
import app.share.AccountRow
import app.share.SheetActionLambda
import app.compose.layout.DividerComposable2
import app.capture.formatDate

@OptIn(ExperimentalMaterial3Api::class)
class GrantRecordRenderer private constructor(
    private val flag: Int,
    private val item: Any?,
    private val holder: Any?,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val thirdState: MutableState<*>,
    private val fourthState: MutableState<*>,
    private val extra: Any?,
) {
	/**
	 * Mode 0: item is the record, holder is the context, and extra is the fifth state passed on to
	 * the sheet action.
	 */
	constructor(
		context: Context,
		record: DayAmountGrantRecord,
		firstState: MutableState<*>,
		secondState: MutableState<*>,
		thirdState: MutableState<*>,
		fourthState: MutableState<*>,
		extraState: MutableState<*>,
	) : this(0, record, context, firstState, secondState, thirdState, fourthState, extraState)

	/**
	 * Mode 1: item holds the cycle names, holder is the start picker and extra is the end picker.
	 * firstState is the task state, and the others are the cycle, start and end states.
	 */
	constructor(
		cycleNames: List<*>,
		startDate: DatePickerState,
		endDate: DatePickerState,
		taskState: MutableState<*>,
		cycleState: MutableState<*>,
		startState: MutableState<*>,
		endState: MutableState<*>,
	) : this(1, cycleNames, startDate, taskState, cycleState, startState, endState, endDate)

	@Composable
	operator fun invoke(scope: Any) {
		when (flag) {
			0-> {
		 WithdrawRecordUi.WithdrawRecordItem(item as DayAmountGrantRecord,
			 remember(holder as Context, item) {
				SheetActionLambda(holder, item, firstState,
							secondState, thirdState, fourthState, extra as MutableState<*>)
			})

		 DividerComposable2(Modifier.fillMaxWidth(1f).padding(horizontal = 16.dp), 0.5.dp, Color.f.copy(alpha = 0.3f))
			}
			else ->{
				// Cycle types start at 1, so taskCycleType 2 picks cycleNames[1]. A type outside
				// the list throws.
				AccountRow(
					name = "重复周期",
					value = (item as List<*>)[(firstState.value as TimberTaskRepose).taskCycleType - 1] as String,
					onClick = remember { ClickAction(secondState,28) }
                )
				// A start date must be selected because the non-null assertion throws otherwise.
				// The end date row below has the same rule.
				AccountRow(
					name = "生效日期",
					value = formatDate((holder as DatePickerState).selectedDateMillis!!),
					onClick = remember { ClickAction(thirdState,29) },
                )
				AccountRow(
					name = "结束日期",
					value = formatDate((extra as DatePickerState).selectedDateMillis!!),
					onClick =  remember { StateSetterAction(fourthState,0) },
                )
			}
		}
	}
}
