/*
 * Shows a bottom sheet for choosing a book label from labelList. A dirty bitmask is built from the
 * parameters. Unless the skip path is taken, three things are remembered: a sheet state, an error
 * state starting at null and a label state seeded from the incoming label. These go with onConfirm
 * and labelList to BookLabelSheetContent. onDismiss goes to the sheet itself, and the restart
 * lambda records the resolved label with changed and defaults.
 */
package app.ui3

import app.share.BookLabelSheetContent
import app.share.LabelDialogRestart
import app.eltario.ocr.ComposeStateUtils
import com.valnoto.monkeyai.data.remote.BookLabel

fun showLabelDialog(
    bookLabel: BookLabel?,
    labelList: List<*>,
    onConfirm: ((BookLabel?) -> Unit)?,
    onDismiss: () -> Unit,
    composer: d0.r_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as androidx.compose.runtime.a_2
    composerImpl.h0(-1530853416)
    val labelDefaulted = defaults and 1
    var dirty: Int
    var label: BookLabel?
    if (labelDefaulted != 0) {
        dirty = changed or 6
        label = bookLabel
    } else if ((changed and 6) == 0) {
        label = bookLabel
        dirty = (if (composerImpl.h(bookLabel)) 4 else 2) or changed
    } else {
        label = bookLabel
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(labelList)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(onConfirm)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.h(onDismiss)) 2048 else 1024)
    }
    // The mask 0x493 keeps bit 0 and the lower bit of the four slots, 2, 16, 128 and 1024. 1170 is
    // their sum, so bit 0 must be clear and every slot must be unchanged or defaulted.
    if ((dirty and 0x493) == 1170 && composerImpl.F()) {
        composerImpl.Z()
    } else {
        if (labelDefaulted != 0) {
            label = null
        }
        val sheetState = Z.c3_2.f(6, 2, composerImpl, null)
        composerImpl.f0(-555124368)
        var rememberedError = composerImpl.R()
        val empty = d0.q_2.a
        if (rememberedError === empty) {
            rememberedError = androidx.compose.runtime.d_2.j(null)
            composerImpl.q0(rememberedError)
        }
        val errorState = rememberedError as d0.u0_2<Any?>
        // labelState is seeded from label only when it is first created. A different bookLabel
        // later leaves the stored selection as it is.
        var rememberedLabel = ComposeStateUtils.nextRemembered(composerImpl, false, -555121220)
        if (rememberedLabel === empty) {
            rememberedLabel = androidx.compose.runtime.d_2.j(label)
            composerImpl.q0(rememberedLabel)
        }
        val labelState = rememberedLabel as d0.u0_2<BookLabel?>
        composerImpl.q(false)

        Z.c3_2.a(
            onDismiss,
            null,
            sheetState,
            0.0f,
            null,
            (composerImpl.j(Z.t0_2.a) as Z.r0_2).b,
            0L,
            0.0f,
            0L,
            null,
            null,
            null,
            l0.p_2.e(-735497253, BookLabelSheetContent(onConfirm, labelState, labelList, errorState), composerImpl),
            composerImpl,
            (dirty shr 9) and 0xe,
            4058
        )
    }
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = LabelDialogRestart(label, labelList, onConfirm, onDismiss, changed, defaults)
    }
}
