/*
 * Combines many no-argument UI callbacks into one function object: invoke switches on kind, casts
 * firstArg, secondArg and thirdArg to the types that branch expects, and runs its steps. Most
 * branches pass a captured selection to a callback and then close something, either by setting a
 * visibility state to false or by calling a dismiss callback. Other branches navigate, pass
 * objects built from the captured values to U4.S_2.c, or compute and return bounds or lists.
 * Callers must pair each kind with values of the matching types in the matching slots, or the
 * casts throw ClassCastException when invoke runs.
 */
package app.chat.ui

import accounts.ReimburseAccountManager
import accounts.SubmitCoroutine
import android.content.Context
import app.ui.eltario.MetadataCoroutine
import app.ui.eltario.MetadataViewModel
import billitems.BillItemRow
import app.bill.ui2.BillScreenLambda
import com.valnoto.monkeyai.data.local.ChannelFilterOption
import com.valnoto.monkeyai.data.local.database.EltaRioMetadataEntity
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.LevelData
import com.valnoto.monkeyai.data.remote.PolicyNewsItem
import com.valnoto.monkeyai.data.remote.ReimburseAccountDetailData
import com.valnoto.monkeyai.data.remote.TaskData
import app.capture.CommonUtilsKt
import app.capture.Preferences
import app.ui2.LevelIntroScreens
import app.ui2.SelectedIdHandler
import app.ui2.SignInScreen
import app.ui2.TaskRewardCoroutine
import java.util.NoSuchElementException
import kotlin.collections.CollectionsKt
import app.ui3.PolicyNewsNav
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import app.share.ReimburseComponents
import app.share.ValueCallbackThunk
import app.share.YearMonthPickerKt
import app.share.YearMonthSelection
import w.T0_2

/**
 * 多处无参回调合并为一个类：kind 选择分支，firstArg/secondArg/thirdArg 为各分支捕获的值。
 */
class ActionLambda2(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Builds a kind 5 instance with the parameters reordered: scope goes into firstArg and
     * callback into secondArg, which is the slot order the kind 5 branch reads.
     */
    constructor(callback: Function1<*, *>, scope: D6.D_2, sheetState: Z.y4_2) : this(scope, callback, sheetState, 5)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val scope = firstArg as D6.D_2
            val manager = secondArg as AiChatManager
            val drawerState = thirdArg as Z.U1_2
            // Passes scope and a ClickByTextCallback built from drawerState to U4.S_2.c first,
            // then clears the manager's messages.
            U4.S_2.c(scope, null, ClickByTextCallback(drawerState, null, 1), 3)
            manager.clearMessages()
            Unit
        }
        1 -> {
            val itemsState = firstArg as app.compose.runtime.L_2
            val listState = secondArg as C.I_2
            val itemScope = thirdArg as C.e_2
            // The content is read from itemsState when the callback runs rather than when it is
            // created, so later changes to that state are seen.
            val content = itemsState.value as C.n_2
            val keyIndexMap = androidx.compose.foundation.lazy.layout.f_2(listState.e.e.value as IntRange, content)
            C.s_2(listState, content, itemScope, keyIndexMap)
        }
        2 -> {
            val scope = firstArg as D6.D_2
            val textState = secondArg as d0.u0_2
            val accountManager = thirdArg as ReimburseAccountManager
            // Submits only when the nested text in textState is non-empty; an empty string does
            // nothing, and Unit is still returned.
            if ((textState.value as ime.L_2).a.b.length > 0) {
                U4.S_2.c(scope, null, SubmitCoroutine(accountManager, textState, null, 0), 3)
            }
            Unit
        }
        3 -> {
            val node = firstArg as G.h_2
            // When G.h_2.V0 returns null, every step below is skipped and the branch returns null.
            val bounds = G.h_2.V0(node, secondArg as P0.l0_2, thirdArg as J0.g_2)
            var result: Any? = null
            if (bounds != null) {
                val parent = node.o as w.h_2
                val size = parent.w_3
                // A parent size equal to 0L is reported through z.d_2.c before the offset is
                // computed.
                if (m1.r_2.a(size, 0L)) {
                    z.d_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                // 翻转打包在 Long 中两个 float 的符号位，即对偏移取反
                val offset = parent.Z0(bounds, parent.w_3) xor -0x7fffffff80000000L
                val origin = v0.e_2.b
                // The negated offset goes to bounds.i, and that call's value becomes the branch
                // result.
                result = bounds.i(offset)
            }
            result
        }
        4 -> {
            // Reports the option's channel before calling onDone. Kinds 7 and 12 keep the same
            // order but close through a Boolean callback or a visibility state instead.
            val onChannelSelected = firstArg as (Any?) -> Any?
            val option = secondArg as ChannelFilterOption
            val onDone = thirdArg as () -> Any?
            onChannelSelected.invoke(option.channel)
            onDone.invoke()
            Unit
        }
        5 -> {
            val callback = secondArg as Function1<*, *>
            // The callback is wrapped as ValueCallbackThunk(0, callback) and handed to
            // hideSheetThen together with the scope and the sheet state.
            ReimburseComponents.hideSheetThen(firstArg as D6.D_2, thirdArg as Z.y4_2, ValueCallbackThunk(0, callback))
            Unit
        }
        6 -> {
            val onSelect = firstArg as (Any?) -> Any?
            val onDismiss = secondArg as () -> Any?
            val selectionState = thirdArg as d0.u0_2
            val options = YearMonthPickerKt.yearMonthOptions
            // The selection is read from the state at click time and reported before onDismiss
            // runs.
            onSelect.invoke(selectionState.value as YearMonthSelection)
            onDismiss.invoke()
            Unit
        }
        7 -> {
            val onChannelSelected = firstArg as (Any?) -> Any?
            val option = secondArg as ChannelFilterOption
            val onVisibleChange = thirdArg as (Boolean) -> Any?
            onChannelSelected.invoke(option.channel)
            // Closes by passing false to the visibility callback, but only after the channel has
            // been reported.
            onVisibleChange.invoke(false)
            Unit
        }
        8 -> {
            val isVisible = firstArg as d0.u0_2
            val textState = secondArg as d0.u0_2
            val entry = thirdArg as Preferences.StringEntry
            // Hides first, then writes the current text into the preference entry, using the first
            // of BillItemRow's delegated properties as the property reference.
            isVisible.value = false
            val value = textState.value as String
            entry.write(BillItemRow.delegatedProperties[0], value)
            Unit
        }
        9 -> {
            PolicyNewsNav.open(firstArg as j3.I_2, secondArg as Context, thirdArg as PolicyNewsItem)
            Unit
        }
        10 -> {
            val scope = firstArg as D6.D_2
            val isVisible = secondArg as d0.u0_2
            val targetState = thirdArg as d0.u0_2
            // Visibility is cleared synchronously, before BillScreenLambda(targetState, 25) is
            // wrapped in E.g0_2 and passed to U4.S_2.c.
            isVisible.value = false
            val action = BillScreenLambda(targetState, 25)
            U4.S_2.c(scope, null, E.g0_2(action, null, 9), 3)
            Unit
        }
        11 -> {
            val viewModel = firstArg as MetadataViewModel
            val metadataState = secondArg as d0.u0_2
            val isVisible = thirdArg as d0.u0_2
            // A non-null metadata entity is passed with the view model into MetadataState, and a
            // null one selects MetadataCoroutine instead. In both cases the scope comes from
            // androidx.lifecycle.d0_2.a(viewModel), and isVisible is set to false afterwards.
            if (metadataState.value as EltaRioMetadataEntity? != null) {
                val metadata = (metadataState.value as EltaRioMetadataEntity?)!!
                U4.S_2.c(androidx.lifecycle.d0_2.a(viewModel), null, MetadataState(viewModel, metadata, null, 18), 3)
            } else {
                U4.S_2.c(androidx.lifecycle.d0_2.a(viewModel), null, MetadataCoroutine(viewModel, null, 0), 3)
            }
            isVisible.value = false
            Unit
        }
        12 -> {
            val onChannelSelected = firstArg as (Any?) -> Any?
            val option = secondArg as ChannelFilterOption
            val isVisible = thirdArg as d0.u0_2
            onChannelSelected.invoke(option.channel)
            // Follows the same order as kind 4 but closes by writing the visibility state
            // directly.
            isVisible.value = false
            Unit
        }
        13 -> {
            val handler = firstArg as SelectedIdHandler
            val book = secondArg as Book
            val isVisible = thirdArg as d0.u0_2
            // Reports the book's id and then hides; kind 14 repeats exactly these steps.
            handler.invoke(book.id)
            isVisible.value = false
            Unit
        }
        14 -> {
            val handler = firstArg as SelectedIdHandler
            val book = secondArg as Book
            val isVisible = thirdArg as d0.u0_2
            handler.invoke(book.id)
            isVisible.value = false
            Unit
        }
        15 -> {
            val data = firstArg as LevelData
            val isVisible = secondArg as d0.u0_2
            val detailText = thirdArg as d0.u0_2
            val properties = LevelIntroScreens.delegatedProperties
            // Unlike the closing branches, this one sets visibility to true and shows the level's
            // description as the detail text.
            isVisible.value = true
            detailText.value = data.description
            Unit
        }
        16 -> {
            val onSelect = firstArg as (Any?) -> Any?
            val pickerState = secondArg as Z.D1
            val onDone = thirdArg as () -> Any?
            onSelect.invoke((pickerState as Z.G1_2).c())
            onDone.invoke()
            Unit
        }
        17 -> {
            val accountId = firstArg as String
            val navController = secondArg as j3.I_2
            val accountState = thirdArg as d0.u0_2
            // accountState must hold a non-null ReimburseAccountDetailData, or the !! throws
            // NullPointerException. The name and the remark each pass through encodeSegment before
            // they go into the route.
            val accountName = CommonUtilsKt.encodeSegment((accountState.value as ReimburseAccountDetailData?)!!.accountName)
            val remark = CommonUtilsKt.encodeSegment((accountState.value as ReimburseAccountDetailData?)!!.remark)
            // With accountId 42 and encoded name and remark N and R, the route becomes
            // editReimburseAccount/42/N/R/0/, which ends in a fixed 0 and a slash.
            j3.w_2.c(navController, "editReimburseAccount/$accountId/$accountName/$remark/0/")
            Unit
        }
        18 -> {
            val data = firstArg as TaskData
            val progressState = secondArg as d0.u0_2
            val resultState = thirdArg as d0.u0_2
            val taskId = data.taskId
            val properties = SignInScreen.delegatedProperties
            val dispatcher = D6.V_2.a
            // Only the task id and the two states are passed on. The scope is built from K6.c_2.b
            // through D6.E_2.a rather than taken from a captured scope.
            U4.S_2.c(D6.E_2.a(K6.c_2.b), null, TaskRewardCoroutine(taskId, progressState, resultState, null), 3)
            Unit
        }
        19 -> {
            val anchor = firstArg as d0.c_2?
            val tracker = secondArg as d0.f1_2
            val source = thirdArg as e0.O_2
            // With a non-null anchor, tracker.a receives tracker.c(anchor) minus tracker.t before
            // the list is read; a null anchor skips this step.
            if (anchor != null) {
                tracker.a(tracker.c(anchor) - tracker.t)
            }
            val list = o0.b_2.a(tracker, null, tracker.t, null)
            val last = list.lastOrNull() as o0.c_2?
            var index: Int? = null
            var found: Any? = null
            // index stays null when the tracker list is empty; otherwise it is the b field of the
            // last entry, and source.u is called with it either way.
            if (last != null) {
                index = last.b
                found = index
            }
            var list1: List<Any?> = source.u(index)
            // When an index was found and source returned items, the first item is rebuilt as an
            // o0.c_2 that keeps its key a and takes the found index. It is then placed in front of
            // CollectionsKt.k(1, list1).
            if (found != null && !list1.isEmpty()) {
                val head = list1.first() as o0.c_2
                val rest = CollectionsKt.k(1, list1)
                val key = head.a
                list1 = listOf(o0.c_2(key, index)) + rest
            }
            // The result is the tracker list followed by the source items.
            list + list1
        }
        // Kinds 20 and 21 forward all three arguments to static helpers and return those results
        // unchanged.
        20 -> CertificatePinner.a(firstArg as CertificatePinner, secondArg as List<*>, thirdArg as String)
        21 -> ConnectPlan.a(firstArg as CertificatePinner, secondArg as Handshake, thirdArg as Address)
        else -> {
            val node = firstArg as w.h_2
            val ref = secondArg as T0_2
            val target = thirdArg as w.e_2
            val requests = node.s
            // Works through node.s from the end of its vector. The loop stops when the vector is
            // empty, or when the last entry's bounds are non-null and node.X0 rejects them.
            // Otherwise that entry goes through l(c - 1) and its b is resumed with success; null
            // bounds also lead to a resume.
            while (true) {
                val vector = requests.a
                var size = vector.c
                if (size == 0) {
                    break
                }
                if (size == 0) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                size--
                val bounds = (vector.a[size] as w.h_2.a_2).a.invoke() as v0.f_2?
                if (if (bounds == null) false else !node.X0(bounds, node.w_3)) {
                    break
                }
                val current = requests.a
                (current.l(current.c - 1) as w.h_2.a_2).b.resumeWith(Result.success(Unit))
            }
            // node.u is cleared only when W0 yields bounds and X0 accepts them.
            if (node.u) {
                val bounds = node.W0()
                if (bounds != null && node.X0(bounds, node.w_3)) {
                    node.u = false
                }
            }
            // Computed after the pending entries are handled and the flag is checked, then stored
            // in ref.e.
            ref.e = w.h_2.V0(node, target)
            Unit
        }
    }
}
