/*
 * Composes the body of an update dialog as a column: a title, detail content chosen from the
 * UpdateState, a spacer, then buttons. Available shows the changelog, Downloading shows a
 * percentage and a progress bar, and Downloaded asks whether to install. With isLatest set,
 * Available and Downloaded each get one full-width primary button and Downloading gets no buttons.
 * Otherwise a row pairs a secondary button with a primary one, except while downloading, where the
 * row holds only a secondary button. Each click handler is remembered against its inputs, so
 * recomposition reuses it until viewModel, context or state changes.
 */
package app.share

import android.content.Context
import app.script.ThunkDispatcher
import app.ui3.ActionButton
import com.valnoto.monkeyai.data.local.UpdateState
import com.valnoto.monkeyai.data.local.UpdateViewModel

/**
 * state drives both the texts and the buttons, and isLatest switches between the single-button
 * layout and the two-button row. viewModel and context are captured only inside the remembered
 * click actions.
 */
class UpdateDialogContent(val state: UpdateState, val isLatest: Boolean, val viewModel: UpdateViewModel, val context: Context) :
    Function2<Any?, Any?, Any?> {
    /**
     * p1 serves as the composer for every call below, and p2 carries the bit flags tested by the
     * first check.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val p1 = p1 as d0.r_2
        // Nothing changed since the last composition: skip the group
        if (((p2 as Number).toInt() and 3) == 2) {
            val composer = p1 as androidx.compose.runtime.a_2
            if (composer.F()) {
                composer.Z()
                return Unit
            }
        }
        // The same 24f value pads the column and sizes the spacer that sits above the buttons.
        val padding = 24f
        val modifierCompanion = p0.o_2.b
        val columnModifier = androidx.compose.foundation.layout.a_2.o(modifierCompanion, padding)
        val columnPolicy = A.y_2.a(A.j_2.c, p0.c_2.n, p1, 0)
        // columnHash is written to the node further down, but only when S is set or the stored
        // value differs from it.
        val columnHash = app.compose.runtime.B_2.f(p1).hashCode()
        val composer2 = p1 as androidx.compose.runtime.a_2
        val columnLocals = composer2.l()
        val columnMaterialized = V4.c4_2.c(p1, columnModifier)
        val nodeFactory = P0.k_2.b
        // The composer's field a must be set before any node is emitted; if it is null, B_2.g is
        // called and a NullPointerException is thrown.
        if (composer2.a == null) {
            app.compose.runtime.B_2.g()
            throw NullPointerException()
        }
        composer2.j0()
        // S selects between creating the column node from nodeFactory and reusing the current node
        // through t0. Each row below repeats this same choice.
        if (composer2.S) {
            composer2.k(nodeFactory)
        } else {
            composer2.t0()
        }
        val setMeasurePolicy = P0.k_2.e
        // The order is fixed: measure policy, then locals, then the conditional hash write, then
        // the modifier last. Each row below uses the same setters in the same order.
        app.compose.runtime.B_2.i(p1, columnPolicy, setMeasurePolicy)
        val setLocals = P0.k_2.d
        app.compose.runtime.B_2.i(p1, columnLocals, setLocals)
        val setCompositeHash = P0.k_2.f
        if (composer2.S || composer2.R() != columnHash) {
            n0.v_2.v(columnHash, composer2, columnHash, setCompositeHash)
        }
        val setModifier = P0.k_2.c
        app.compose.runtime.B_2.i(p1, columnMaterialized, setModifier)
        // Downloading and Downloaded each have their own title, and every other state picks one of
        // two titles by isLatest. For example, Available with isLatest false yields "发现新版本".
        val isDownloading = this.state is UpdateState.Downloading
        val str = when {
            isDownloading -> "下载更新"
            this.state is UpdateState.Downloaded -> "下载完成"
            else -> if (this.isLatest) "请更新到最新版本" else "发现新版本"
        }
        val typographyLocal = Z.M5_2.a
        Z.D5_2.b(str, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer2.j(typographyLocal) as Z.L5_2).g, p1, 0, 0, 65534)
        // A 12f spacer separates the title from the state-specific detail content.
        A.d_2.b(p1, androidx.compose.foundation.layout.d_2.g(modifierCompanion, 12f))
        val isAvailable = this.state is UpdateState.Available
        // composerEmpty is the value the composer's slot is compared with. Whenever R returns it,
        // or an input reports a change, the remembered action is rebuilt and stored with q0.
        val composerEmpty = d0.q_2.a
        if (isAvailable) {
            composer2.f0(1741039353)
            val updateState = this.state as UpdateState.Available
            val changelog = updateState.changelog
            // A changelog that is empty or only whitespace is replaced by a fixed default text.
            Z.D5_2.b(if (changelog.isBlank()) "修复已知问题，提升使用体验" else changelog, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer2.j(typographyLocal) as Z.L5_2).k, p1, 0, 0, 65534)
            composer2.q(false)
        } else if (isDownloading) {
            val state = this.state
            composer2.f0(1741291476)
            val downloadingState = state as UpdateState.Downloading
            val progress = downloadingState.progress
            // progress is concatenated as-is, with no clamping here: a progress of 42 shows
            // "下载中... 42%".
            Z.D5_2.b("下载中... " + progress + "%", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p1, 0, 0, 131070)
            A.d_2.b(p1, androidx.compose.foundation.layout.d_2.g(modifierCompanion, 8f))
            composer2.f0(1441650690)
            // The progress lambda, ThunkDispatcher(state, 4), is rebuilt only when state reports a
            // change or the slot is empty. Otherwise the same lambda is reused across
            // recompositions.
            val changed = composer2.f(state)
            var rememberedValue = composer2.R()
            if (changed || rememberedValue == composerEmpty) {
                rememberedValue = ThunkDispatcher(state, 4)
                composer2.q0(rememberedValue)
            }
            val function0 = rememberedValue as Function0<*>
            composer2.q(false)
            // The progress indicator takes the function built above and the full available width.
            Z.b4_2.b(function0, androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f), 0L, 0L, 0, 0.0f, null, p1, 48, 124)
            composer2.q(false)
        } else if (this.state is UpdateState.Downloaded) {
            composer2.f0(1741692027)
            Z.D5_2.b("下载完成，是否立即安装？", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p1, 6, 0, 131070)
            composer2.q(false)
        } else {
            // Any state other than the three handled above opens and closes an empty group, so no
            // detail text is shown.
            composer2.f0(1741786205)
            composer2.q(false)
        }
        // A second spacer, using the 24f padding value, sits between the details and the buttons.
        A.d_2.b(p1, androidx.compose.foundation.layout.d_2.g(modifierCompanion, padding))
        val viewModel = this.viewModel
        val context = this.context
        val state = this.state
        if (isAvailable) {
            composer2.f0(1742003236)
            if (this.isLatest) {
                composer2.f0(1742012939)
                composer2.f0(1441669565)
                // The action depends on viewModel, context and state, so a change in any one of
                // them rebuilds the download action with mode 0.
                val z = (composer2.h(viewModel) or composer2.h(context)) or composer2.f(state)
                var rememberedValue2 = composer2.R()
                if (z || rememberedValue2 == composerEmpty) {
                    rememberedValue2 = UpdateDownloadAction(viewModel, context, state, 0)
                    composer2.q0(rememberedValue2)
                }
                val function0 = rememberedValue2 as Function0<*>
                composer2.q(false)
                val buttonModifier = androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f)
                // The single primary button fills the width. The row version below builds the same
                // action class with mode 1 instead.
                ActionButton.primary(function0, buttonModifier, false, null, null, null, null, null, CommonComposableSingletons.availableForcedButton, p1, 805306416, 508)
                composer2.q(false)
            } else {
                composer2.f0(1742653151)
                // The row node is built with the same steps as the column, reusing the column's
                // nodeFactory and setters.
                val rowModifier = androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f)
                val rowPolicy = A.m0_2.a(A.j_2.b, p0.c_2.k, p1, 6)
                val rowHash = app.compose.runtime.B_2.f(p1).hashCode()
                val rowLocals = composer2.l()
                val rowMaterialized = V4.c4_2.c(p1, rowModifier)
                composer2.j0()
                if (composer2.S) {
                    composer2.k(nodeFactory)
                } else {
                    composer2.t0()
                }
                app.compose.runtime.B_2.i(p1, rowPolicy, setMeasurePolicy)
                app.compose.runtime.B_2.i(p1, rowLocals, setLocals)
                if (composer2.S || composer2.R() != rowHash) {
                    n0.v_2.v(rowHash, composer2, rowHash, setCompositeHash)
                }
                app.compose.runtime.B_2.i(p1, rowMaterialized, setModifier)
                composer2.f0(-130343963)
                // UpdateCancelAction does not capture state, so only viewModel and context are
                // checked for changes.
                val z2 = composer2.h(viewModel) or composer2.h(context)
                var rememberedValue3 = composer2.R()
                if (z2 || rememberedValue3 == composerEmpty) {
                    rememberedValue3 = UpdateCancelAction(viewModel, context, 0)
                    composer2.q0(rememberedValue3)
                }
                val function02 = rememberedValue3 as Function0<*>
                composer2.q(false)
                ActionButton.secondary(function02, null, false, null, null, null, CommonComposableSingletons.availableDismissButton, p1, 805306368, 510)
                // An 8f spacer separates the secondary button from the primary button inside the
                // row.
                A.d_2.b(p1, androidx.compose.foundation.layout.d_2.s(modifierCompanion, 8f))
                composer2.f0(-130335876)
                val z3 = (composer2.h(viewModel) or composer2.h(context)) or composer2.f(state)
                var rememberedValue4 = composer2.R()
                if (z3 || rememberedValue4 == composerEmpty) {
                    rememberedValue4 = UpdateDownloadAction(viewModel, context, state, 1)
                    composer2.q0(rememberedValue4)
                }
                val function03 = rememberedValue4 as Function0<*>
                composer2.q(false)
                ActionButton.primary(function03, null, false, null, null, null, null, null, CommonComposableSingletons.availableConfirmButton, p1, 805306368, 510)
                // q(true) closes the row node opened by j0, and q(false) then closes the group
                // opened by f0(1742653151).
                composer2.q(true)
                composer2.q(false)
            }
            composer2.q(false)
        } else if (isDownloading) {
            composer2.f0(1743695278)
            // With isLatest set, the downloading branch emits nothing here, so no button appears
            // beneath the progress bar.
            if (!this.isLatest) {
                val rowModifier = androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f)
                val rowPolicy = A.m0_2.a(A.j_2.b, p0.c_2.k, p1, 6)
                val rowHash = app.compose.runtime.B_2.f(p1).hashCode()
                val rowLocals = composer2.l()
                val rowMaterialized = V4.c4_2.c(p1, rowModifier)
                composer2.j0()
                if (composer2.S) {
                    composer2.k(nodeFactory)
                } else {
                    composer2.t0()
                }
                app.compose.runtime.B_2.i(p1, rowPolicy, setMeasurePolicy)
                app.compose.runtime.B_2.i(p1, rowLocals, setLocals)
                if (composer2.S || composer2.R() != rowHash) {
                    n0.v_2.v(rowHash, composer2, rowHash, setCompositeHash)
                }
                app.compose.runtime.B_2.i(p1, rowMaterialized, setModifier)
                composer2.f0(-130308448)
                val z4 = composer2.h(viewModel)
                var rememberedValue5 = composer2.R()
                if (z4 || rememberedValue5 == composerEmpty) {
                    // The secondary action here is keyed on viewModel alone and is built as
                    // ThunkDispatcher mode 5.
                    rememberedValue5 = ThunkDispatcher(viewModel, 5)
                    composer2.q0(rememberedValue5)
                }
                val function04 = rememberedValue5 as Function0<*>
                composer2.q(false)
                ActionButton.secondary(function04, null, false, null, null, null, CommonComposableSingletons.downloadingDismissButton, p1, 805306368, 510)
                composer2.q(true)
            }
            composer2.q(false)
        } else if (state is UpdateState.Downloaded) {
            composer2.f0(1744256874)
            if (this.isLatest) {
                composer2.f0(1744276094)
                composer2.f0(1441742572)
                // The install action is rebuilt when context or state changes. Mode 0 is used for
                // the single full-width button, and mode 1 below for the one inside the row.
                val z5 = composer2.h(context) or composer2.f(state)
                var rememberedValue6 = composer2.R()
                if (z5 || rememberedValue6 == composerEmpty) {
                    rememberedValue6 = InstallApkAction(context, state, 0)
                    composer2.q0(rememberedValue6)
                }
                val function05 = rememberedValue6 as Function0<*>
                composer2.q(false)
                val buttonModifier = androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f)
                ActionButton.primary(function05, buttonModifier, false, null, null, null, null, null, CommonComposableSingletons.downloadedForcedButton, p1, 805306416, 508)
                composer2.q(false)
            } else {
                composer2.f0(1744611762)
                val rowModifier = androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f)
                val rowPolicy = A.m0_2.a(A.j_2.b, p0.c_2.k, p1, 6)
                val rowHash = app.compose.runtime.B_2.f(p1).hashCode()
                val rowLocals = composer2.l()
                val rowMaterialized = V4.c4_2.c(p1, rowModifier)
                composer2.j0()
                if (composer2.S) {
                    composer2.k(nodeFactory)
                } else {
                    composer2.t0()
                }
                app.compose.runtime.B_2.i(p1, rowPolicy, setMeasurePolicy)
                app.compose.runtime.B_2.i(p1, rowLocals, setLocals)
                if (composer2.S || composer2.R() != rowHash) {
                    n0.v_2.v(rowHash, composer2, rowHash, setCompositeHash)
                }
                app.compose.runtime.B_2.i(p1, rowMaterialized, setModifier)
                composer2.f0(-130280475)
                // As in the Available row, the cancel action ignores state, so only viewModel and
                // context are checked.
                val z6 = composer2.h(viewModel) or composer2.h(context)
                var rememberedValue7 = composer2.R()
                if (z6 || rememberedValue7 == composerEmpty) {
                    rememberedValue7 = UpdateCancelAction(viewModel, context, 1)
                    composer2.q0(rememberedValue7)
                }
                val function06 = rememberedValue7 as Function0<*>
                composer2.q(false)
                ActionButton.secondary(function06, null, false, null, null, null, CommonComposableSingletons.downloadedDismissButton, p1, 805306368, 510)
                A.d_2.b(p1, androidx.compose.foundation.layout.d_2.s(modifierCompanion, 8f))
                composer2.f0(-130272693)
                val z7 = composer2.h(context) or composer2.f(state)
                var rememberedValue8 = composer2.R()
                if (z7 || rememberedValue8 == composerEmpty) {
                    rememberedValue8 = InstallApkAction(context, state, 1)
                    composer2.q0(rememberedValue8)
                }
                val function07 = rememberedValue8 as Function0<*>
                composer2.q(false)
                ActionButton.primary(function07, null, false, null, null, null, null, null, CommonComposableSingletons.downloadedConfirmButton, p1, 805306368, 510)
                composer2.q(true)
                composer2.q(false)
            }
            composer2.q(false)
        } else {
            // Any state other than Available, Downloading or Downloaded adds no buttons, only an
            // empty group.
            composer2.f0(1745321693)
            composer2.q(false)
        }
        // q(true) closes the column node opened by the first j0 call.
        composer2.q(true)
        return Unit
    }
}
