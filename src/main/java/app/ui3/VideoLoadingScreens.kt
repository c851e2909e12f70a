/*
 * Shows a dialog that loads a video address for indexKey and then shows one of three views. Two
 * states are remembered: an address starting as an empty string and a loading flag starting true.
 * Both go to BillVideoUploadLambda, which is passed with indexKey as its key argument. While
 * loading is true, an overlay is drawn. After that, an empty address gives a notice dialog and any
 * other address goes to VideoTutorialComposable.
 */
package app.ui3

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.chat.ui.ScreenContentLambda
import app.chat.ui.VideoDialogRestart
import app.compose.layout.DividerComposable
import app.share.BillVideoUploadLambda
import app.share.DialogComposables
import app.share.VideoTutorialComposable
import app.eltario.ocr.ComposeStateUtils

fun showVideoLoadingDialog(
    changed: Int,
    composer: d0.r_2,
    indexKey: String,
    onDismiss: () -> Unit
) {
    val composerImpl = composer as androidx.compose.runtime.a_2
    composerImpl.h0(-1433483949)
    // Only changed is tested here. 0x13 keeps bits 0, 1 and 4, and 18 needs bits 1 and 4 set with
    // bit 0 clear. No parameter is compared on its own.
    if ((changed and 0x13) == 18 && composerImpl.F()) {
        composerImpl.Z()
    } else {
        val context = composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context
        composerImpl.f0(-1183326962)
        var rememberedUrl = composerImpl.R()
        val empty = d0.q_2.a
        if (rememberedUrl === empty) {
            rememberedUrl = androidx.compose.runtime.d_2.j("")
            composerImpl.q0(rememberedUrl)
        }
        val urlState = rememberedUrl as d0.u0_2<String>
        var rememberedLoading = ComposeStateUtils.nextRemembered(composerImpl, false, -1183325264)
        if (rememberedLoading === empty) {
            rememberedLoading = androidx.compose.runtime.d_2.j(true)
            composerImpl.q0(rememberedLoading)
        }
        val isLoadingState = rememberedLoading as d0.u0_2<Boolean>
        var rememberedLoad = ComposeStateUtils.nextRemembered(composerImpl, false, -1183322590)
        if (rememberedLoad === empty) {
            // The load block is created once, holding both states and indexKey.
            rememberedLoad = BillVideoUploadLambda(1, urlState, isLoadingState, indexKey, null)
            composerImpl.q0(rememberedLoad)
        }
        val loadBlock = rememberedLoad as Function2<Any?, Any?, Any?>
        composerImpl.q(false)
        app.compose.runtime.U_2.d(composerImpl, indexKey, loadBlock)
        composerImpl.f0(-1183301888)
        // Each early exit calls q(false) once and then registers VideoDialogRestart with its own
        // tag, 1 here and 2 for the notice. The registration at the bottom, with tag 3, is not
        // reached from these exits.
        if (isLoadingState.value) {
            LoadingOverlay(null, 0L, 0L, 0.0f, "加载视频中...", composerImpl, 24576, 15)
            composerImpl.q(false)
            val scope = composerImpl.u()
            if (scope != null) {
                scope.d = VideoDialogRestart(changed, 1, indexKey, onDismiss)
                return
            }
            return
        }
        // No video address was found
        if ((ComposeStateUtils.nextStateValue(composerImpl, false, -1183298707, urlState) as String).length == 0) {
            val containerColor = (composerImpl.j(Z.t0_2.a) as Z.r0_2).n
            val confirmButton = l0.p_2.e(2066647049, ScreenContentLambda(4, onDismiss), composerImpl)
            ButtonContent(
                onDismiss,
                confirmButton,
                null,
                null,
                null,
                DialogComposables.noVideoTitle,
                DialogComposables.noVideoText,
                null,
                containerColor,
                0L,
                0L,
                0L,
                0.0f,
                null,
                composerImpl,
                1769526,
                16028
            )
            composerImpl.q(false)
            val scope = composerImpl.u()
            if (scope != null) {
                scope.d = VideoDialogRestart(changed, 2, indexKey, onDismiss)
                return
            }
            return
        }
        composerImpl.q(false)
        // Reached only when loading is false and the address is non-empty. The tutorial gets the
        // context, the address state and onDismiss.
        DividerComposable(
            onDismiss,
            null,
            l0.p_2.e(-361952100, VideoTutorialComposable(context, urlState, onDismiss), composerImpl),
            composerImpl,
            390,
            2
        )
    }
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = VideoDialogRestart(changed, 3, indexKey, onDismiss)
    }
}
