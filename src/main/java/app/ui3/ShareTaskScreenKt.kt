/*
 * Composes the share-task screen for one taskId and navController. It creates remembered holders
 * for the task item, record, result, text, selected items, loading, submitting, processing,
 * confirming, error and notice messages. It then hands them to a loader started with taskId as its
 * key, to a screenshot-pick result callback wired into a launcher, to two message dialogs and to
 * the layout call. The platform list is read from the task item holder on each pass and shared by
 * both content lambdas. Several holders, such as taskItemState and resultState, go to more than
 * one of these consumers.
 */
package app.ui3

import U4.G7
import android.content.Context
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.eltario.ocr.ComposeStateUtils
import app.cache.ProviderFactory
import app.login.AccountFlowCoroutine
import app.nav.NavControllerContent
import app.share.ReimburseFormContent
import app.script.ScreenContent
import app.share.ui.ScreenshotPickCallback
import app.share.ui.ShareMediaColors
import app.share.ui.SharePlatformContent
import app.share.ui.ShareTaskDefaults
import app.ui.bill.EltaRioScreen
import app.ui2.StateUpdateAction
import app.util.StringUtils
import com.valnoto.monkeyai.data.remote.ShareMediaPlatform
import com.valnoto.monkeyai.data.remote.ShareMediaTask
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem
import kotlin.coroutines.EmptyCoroutineContext
import ui.emailbill.ActionInvoker2

fun showShareTaskScreen(navController: j3.I_2, taskId: String, composer: d0.r_2?, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.h0(959116505)
    // Bit values 4/2 record the h check on navController, and 32/16 record the f check on taskId.
    // Worked trace: changed = 0 with both checks false gives 2 | 16 = 18, and 18 and 19 = 18, so
    // the body may be skipped. With h true the value is 20, and 20 and 19 = 16, so the body runs.
    val dirty = changed or (if (composerImpl.h(navController)) 4 else 2) or
        (if (composerImpl.f(taskId)) 32 else 16)
    if ((dirty and 19) == 18 && composerImpl.F()) {
        composerImpl.Z()
    } else {
        val runtimeMarker = d0.v_2.a
        // These theme colours supply backgroundColor for the layout and are also passed whole into
        // SharePlatformContent.
        val colors: ShareMediaColors = D27ThemeColors.themeColors(composerImpl)
        // This Context goes to the callback, the loader and both content lambdas, and it is one of
        // the rebuild checks for the callback and the loader.
        val context = composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context
        var rememberedScope = composerImpl.R()
        val empty = d0.q_2.a
        // The coroutine scope is created only when the slot read returns the empty marker. It is
        // later passed to the screenshot callback and to ReimburseFormContent.
        if (rememberedScope === empty) {
            rememberedScope = app.compose.runtime.U_2.i(EmptyCoroutineContext, composerImpl)
            composerImpl.q0(rememberedScope)
        }
        val coroutineScope = rememberedScope as D6.D_2
        composerImpl.f0(-1832982452)
        var rememberedValue2 = composerImpl.R()
        // Stays null unless a non-null task item with a non-null task supplies its platforms
        // further down.
        var platforms: List<ShareMediaPlatform>? = null
        if (rememberedValue2 === empty) {
            rememberedValue2 = androidx.compose.runtime.d_2.j(null)
            composerImpl.q0(rememberedValue2)
        }
        val taskItemState = rememberedValue2 as d0.u0_2
        val rememberedValue3 = ComposeStateUtils.rememberValue(composerImpl, false, -1832980041)
        // When the helper returns the empty marker, the result holder comes from
        // StringUtils.stringState. Otherwise the returned object is reused.
        val resultState = (if (rememberedValue3 === empty) StringUtils.stringState(composerImpl) else rememberedValue3) as d0.u0_2
        var rememberedValue4 = ComposeStateUtils.rememberValue(composerImpl, false, -1832977300)
        if (rememberedValue4 === empty) {
            rememberedValue4 = androidx.compose.runtime.d_2.j(null)
            composerImpl.q0(rememberedValue4)
        }
        val recordState = rememberedValue4 as d0.u0_2
        var rememberedValue5 = ComposeStateUtils.rememberValue(composerImpl, false, -1832974923)
        if (rememberedValue5 === empty) {
            rememberedValue5 = androidx.compose.runtime.d_2.j("")
            composerImpl.q0(rememberedValue5)
        }
        val textState = rememberedValue5 as d0.u0_2
        var rememberedValue6 = ComposeStateUtils.rememberValue(composerImpl, false, -1832973185)
        if (rememberedValue6 === empty) {
            // A snapshot list rather than a single-value holder, so one mutable selection is
            // shared by the screenshot callback and both content lambdas.
            rememberedValue6 = SnapshotStateList<Any?>()
            composerImpl.q0(rememberedValue6)
        }
        val selectedItems = rememberedValue6 as SnapshotStateList<*>
        var rememberedValue7 = ComposeStateUtils.rememberValue(composerImpl, false, -1832971241)
        if (rememberedValue7 === empty) {
            // loadingState starts true, while submitting, processing and confirming start false,
            // so the first pass sees loading as true.
            rememberedValue7 = androidx.compose.runtime.d_2.j(true)
            composerImpl.q0(rememberedValue7)
        }
        val loadingState = rememberedValue7 as d0.u0_2
        var rememberedValue8 = ComposeStateUtils.rememberValue(composerImpl, false, -1832969448)
        if (rememberedValue8 === empty) {
            rememberedValue8 = androidx.compose.runtime.d_2.j(false)
            composerImpl.q0(rememberedValue8)
        }
        val submittingState = rememberedValue8 as d0.u0_2
        var rememberedValue9 = ComposeStateUtils.rememberValue(composerImpl, false, -1832967656)
        if (rememberedValue9 === empty) {
            rememberedValue9 = androidx.compose.runtime.d_2.j(false)
            composerImpl.q0(rememberedValue9)
        }
        val processingState = rememberedValue9 as d0.u0_2
        var rememberedValue10 = ComposeStateUtils.rememberValue(composerImpl, false, -1832965896)
        if (rememberedValue10 === empty) {
            rememberedValue10 = androidx.compose.runtime.d_2.j(false)
            composerImpl.q0(rememberedValue10)
        }
        val confirmingState = rememberedValue10 as d0.u0_2
        var rememberedValue11 = ComposeStateUtils.rememberValue(composerImpl, false, -1832964064)
        if (rememberedValue11 === empty) {
            rememberedValue11 = androidx.compose.runtime.d_2.j(null)
            composerImpl.q0(rememberedValue11)
        }
        val errorMessageState = rememberedValue11 as d0.u0_2
        var rememberedValue12 = ComposeStateUtils.rememberValue(composerImpl, false, -1832961888)
        if (rememberedValue12 === empty) {
            rememberedValue12 = androidx.compose.runtime.d_2.j(null)
            composerImpl.q0(rememberedValue12)
        }
        val noticeMessageState = rememberedValue12 as d0.u0_2
        composerImpl.q(false)
        val contract = f.f_2()
        composerImpl.f0(-1832957019)
        // Unlike the other remembered values, this callback is rebuilt when the h check on context
        // or on coroutineScope returns true. That way it is not kept across a change of either
        // input.
        val callbackInputsChanged = composerImpl.h(context) or composerImpl.h(coroutineScope)
        var rememberedCallback = composerImpl.R()
        if (callbackInputsChanged || rememberedCallback === empty) {
            rememberedCallback = ScreenshotPickCallback(selectedItems, context, coroutineScope, processingState, 0)
            composerImpl.q0(rememberedCallback)
        }
        val onResult = rememberedCallback as Function1<*, *>
        composerImpl.q(false)
        // The resulting launcher is handed to SharePlatformContent, and the remembered callback
        // above is its result handler.
        val launcher = V4.K_2.a(contract, onResult, composerImpl, 0)
        composerImpl.f0(-1832939087)
        // Worked number: 112 masks bit values 16, 32 and 64, so with changed = 0 the test is true
        // exactly when the taskId check gave 32. The loader is then rebuilt with the new taskId.
        // It is also rebuilt when the h check on context or on navController returns true.
        val loaderInputsChanged = ((dirty and 112) == 32) or composerImpl.h(context) or composerImpl.h(navController)
        var rememberedLoader = composerImpl.R()
        if (loaderInputsChanged || rememberedLoader === empty) {
            rememberedLoader = AccountFlowCoroutine(
                context,
                navController,
                taskId,
                taskItemState,
                recordState,
                resultState,
                loadingState,
                null
            )
            composerImpl.q0(rememberedLoader)
        }
        val loader = rememberedLoader as Function2<*, *, *>
        composerImpl.q(false)
        // Taking taskId as its key argument, a new taskId pairs with a freshly built loader that
        // holds the matching id.
        app.compose.runtime.U_2.d(composerImpl, taskId, loader)
        composerImpl.f0(-1832790903)
        // The error dialog exists only while errorMessageState holds a non-null String. Its
        // confirm content gets navController with the same holder, and its dismiss handler and
        // second button are both built on that holder.
        if (errorMessageState.value as String? != null) {
            composerImpl.f0(-1832788981)
            var rememberedDismiss = composerImpl.R()
            if (rememberedDismiss === empty) {
                rememberedDismiss = StateUpdateAction(errorMessageState, 3)
                composerImpl.q0(rememberedDismiss)
            }
            val onDismissError = rememberedDismiss as () -> Unit
            composerImpl.q(false)
            val confirmButton = l0.p_2.e(1991402924, ScreenContent(navController, errorMessageState, 0), composerImpl)
            val dismissButton = l0.p_2.e(-409230486, EltaRioScreen(errorMessageState, 16), composerImpl)
            // The title and text come from ShareTaskDefaults. The remaining nulls, 0L values and
            // 0.0f are left as given, and the two trailing integers are flag masks for this call.
            G7.a(
                onDismissError,
                confirmButton,
                null,
                dismissButton,
                null,
                ShareTaskDefaults.confirmDialogTitle,
                ShareTaskDefaults.confirmDialogText,
                null,
                0L,
                0L,
                0L,
                0L,
                0.0f,
                null,
                composerImpl,
                1772598,
                16276
            )
        }
        // The notice dialog follows the same non-null rule for noticeMessageState. Its dismiss
        // handler is a remembered ProviderFactory(10) that receives no state holder, its fourth
        // slot has no button, and its text slot is composed from noticeMessageState.
        if (ComposeStateUtils.readState(composerImpl, false, -1832771837, noticeMessageState) as String? != null) {
            composerImpl.f0(-1832769704)
            var rememberedNoticeDismiss = composerImpl.R()
            if (rememberedNoticeDismiss === empty) {
                rememberedNoticeDismiss = ProviderFactory(10)
                composerImpl.q0(rememberedNoticeDismiss)
            }
            val onDismissNotice = rememberedNoticeDismiss as () -> Unit
            composerImpl.q(false)
            val noticeConfirmButton = l0.p_2.e(1282088931, ScreenContent(navController, noticeMessageState, 1), composerImpl)
            G7.a(
                onDismissNotice,
                noticeConfirmButton,
                null,
                null,
                null,
                ShareTaskDefaults.messageDialogTitle,
                l0.p_2.e(-246083714, EltaRioScreen(noticeMessageState, 17), composerImpl),
                null,
                0L,
                0L,
                0L,
                0L,
                0.0f,
                null,
                composerImpl,
                1769526,
                16284
            )
        }
        composerImpl.q(false)
        val taskItem = taskItemState.value as ShareMediaTaskItem?
        if (taskItem != null) {
            val task: ShareMediaTask? = taskItem.task
            if (task != null) {
                platforms = task.platforms
            }
        }
        // Worked cases: a null task item, a null task or null platforms all end in an empty list,
        // so both content lambdas always receive a non-null list.
        val platformList = platforms ?: emptyList()
        val backgroundColor = colors.backgroundColor
        // The layout receives NavControllerContent in its second slot and ReimburseFormContent,
        // with the submitting, error, notice and text holders, in its third. It also gets the
        // theme background colour, and SharePlatformContent, with loading, confirming and
        // processing state plus the launcher, in its last slot.
        Z.l4_2.a(
            null,
            l0.p_2.e(685059229, NavControllerContent(navController, 14), composerImpl),
            l0.p_2.e(
                -208875682,
                ReimburseFormContent(
                    context,
                    coroutineScope,
                    navController,
                    platformList,
                    selectedItems,
                    taskItemState,
                    recordState,
                    resultState,
                    errorMessageState,
                    textState,
                    submittingState,
                    noticeMessageState
                ),
                composerImpl
            ),
            null,
            null,
            0,
            backgroundColor,
            0L,
            null,
            l0.p_2.e(
                729137064,
                SharePlatformContent(
                    loadingState,
                    colors,
                    platformList,
                    selectedItems,
                    launcher,
                    taskItemState,
                    recordState,
                    confirmingState,
                    context,
                    resultState,
                    textState,
                    processingState
                ),
                composerImpl
            ),
            composerImpl,
            805306800,
            441
        )
    }
    // When u() returns a scope, it stores an ActionInvoker2 that carries navController, taskId and
    // the original changed value, not the computed dirty mask.
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = ActionInvoker2(navController, taskId, changed, 6)
    }
}
