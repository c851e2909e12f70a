/*
 * Builds a feedback detail screen, a grid of feedback entries and a clickable icon box, and checks
 * feedback text before sending it. FeedbackDetail keeps description text, phone text, a focus
 * requester, an image list, an uploaded-id map and a delete flag in its slots. It hands those same
 * objects to the top bar, the load effect, the picker callback and the content. The delete flag
 * decides whether the confirmation dialog is drawn, and submitFeedback starts the request only
 * after both length checks pass. Each composable ends by giving the non-null scope from u() a
 * restart object built from its own arguments.
 */
package app.ui3

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.capture.showMessage
import app.components.ClickRestart
import app.feedback.CallbackLambda
import app.feedback.CapturedRequestBody
import app.feedback.FeedbackDetailRestart
import app.feedback.GridRestart
import app.screens.FeedbackDetailContent
import app.screens.FeedbackLoadEffect
import app.screens.StateActions
import app.settings.Settings
import app.data.state.SettingsLocal
import app.topbar.FeedbackTopBar
import U4.L_2
import U4.S_2

/**
 * The modifier starts from p0.o_2.b and is extended in order with 1.0f, 8f, the 0.3f value and
 * then onClick, while the inner icon gets a 48f size on a fresh modifier and an empty description
 * string.
 */
fun ActionIcon(onClick: () -> Unit, composer: d0.r_2, changed: Int) {
    val composerImpl = composer as androidx.compose.runtime.a_2
    // The mask is onClick's 4 or 2 merged with changed: with changed 0, a false h(onClick) gives
    // 2, which passes the low-two-bit test below, while a true one gives 4, whose low bits are 0,
    // so the body runs.
    composerImpl.h0(1427267288)
    // Nothing changed: skip this group
    if ((((if (composerImpl.h(onClick)) 4 else 2) or changed) and 3) == 2 && composerImpl.F()) {
        composerImpl.Z()
    } else {
        val modifier = p0.o_2.b
        val fillWidth = androidx.compose.foundation.layout.a_2.g(modifier, 1.0f)
        val clipped = V4.m4_2.a(fillWidth, I.f_2.a(8f))
        val clickable = androidx.compose.foundation.c_2.b(
            androidx.compose.foundation.a_2.b(clipped, w0.A_2.c(w0.A_2.f, 0.3f), w0.i0_2.a),
            false, null, onClick, 15
        )
        val measurePolicy = A.q_2.d(p0.c_2.f, false)
        val hash = composerImpl.T.hashCode()
        val locals = composerImpl.l()
        val materialized = V4.c4_2.c(composerImpl, clickable)
        val factory = P0.k_2.b
        if (composerImpl.a == null) {
            app.compose.runtime.B_2.g()
            throw null
        }
        composerImpl.j0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.t0()
        }
        app.compose.runtime.B_2.i(composerImpl, measurePolicy, P0.k_2.e)
        app.compose.runtime.B_2.i(composerImpl, locals, P0.k_2.d)
        val setHash = P0.k_2.f
        if (composerImpl.S || composerImpl.R() != hash) {
            n0.v_2.v(hash, composerImpl, hash, setHash)
        }
        app.compose.runtime.B_2.i(composerImpl, materialized, P0.k_2.c)
        Z.q2_2.b(W.a_2.a(), "", androidx.compose.foundation.layout.d_2.o(modifier, 48f), w0.A_2.e, composerImpl, 3504, 0)
        composerImpl.q(true)
    }
    // Recompose this group later with the same arguments
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = ClickRestart(changed, 2, onClick)
    }
}

/**
 * Shows the detail for id: onBack reaches the top bar, the delete confirm callback and the
 * content, and id reaches those plus the load effect.
 */
fun FeedbackDetail(changed: Int, composer: d0.r_2, id: String, onBack: () -> Unit) {
    val composerImpl = composer as androidx.compose.runtime.a_2
    composerImpl.h0(-1767768972)
    // onBack adds 4 or 2 and id adds 32 or 16; with changed 0 and both checks false, 2 or 16 = 18
    // passes the 0x13 test, while a true f(id) gives 2 or 32, which masks to 2 and forces the
    // body.
    val dirty = (if (composerImpl.h(onBack)) 4 else 2) or changed or (if (composerImpl.f(id)) 32 else 16)
    // Nothing changed: skip this group
    if ((dirty and 0x13) == 18 && composerImpl.F()) {
        composerImpl.Z()
    } else {
        composerImpl.f0(-358382465)
        var slot1 = composerImpl.R()
        val empty = d0.q_2.a
        // Every slot here follows one pattern: the value read is replaced only when it equals
        // empty, and the new object goes to q0; the description text starts as an empty string.
        if (slot1 == empty) {
            slot1 = androidx.compose.runtime.d_2.j("")
            composerImpl.q0(slot1)
        }
        val descriptionState = slot1 as d0.u0_2
        var slot2 = y5.u_2.a(composerImpl, false, -358380769)
        if (slot2 == empty) {
            slot2 = androidx.compose.runtime.d_2.j("")
            composerImpl.q0(slot2)
        }
        val phoneState = slot2 as d0.u0_2
        var slot3 = y5.u_2.a(composerImpl, false, -358378947)
        if (slot3 == empty) {
            slot3 = androidx.compose.ui.focus.d_2()
            composerImpl.q0(slot3)
        }
        val focusRequester = slot3 as androidx.compose.ui.focus.d_2
        var slot4 = y5.u_2.a(composerImpl, false, -358377434)
        if (slot4 == empty) {
            // images starts empty and is the one list shared by the picker callback, the load
            // effect and the content.
            slot4 = SnapshotStateList<Any?>()
            composerImpl.q0(slot4)
        }
        val images = slot4 as SnapshotStateList<*>
        composerImpl.q(false)
        val context = composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context
        composerImpl.f0(-358374296)
        var slot5 = composerImpl.R()
        if (slot5 == empty) {
            // Typed as a read-only Map below, but it is this LinkedHashMap that the picker
            // callback, the load effect and the content receive.
            slot5 = LinkedHashMap<Any?, Any?>()
            composerImpl.q0(slot5)
        }
        val uploadedIds = slot5 as Map<*, *>
        var slot6 = y5.u_2.a(composerImpl, false, -358372094)
        if (slot6 == empty) {
            // showDelete starts false, so no dialog is drawn on the first pass; FeedbackTopBar is
            // given this state.
            slot6 = androidx.compose.runtime.d_2.j(false)
            composerImpl.q0(slot6)
        }
        val showDelete = slot6 as d0.u0_2
        composerImpl.q(false)
        val isCartoon = (composerImpl.j(SettingsLocal.localSettings) as Settings).id == "cartoon"
        val contract = f.e_2(3)
        composerImpl.f0(-358339888)
        // The picker callback is rebuilt when h(context) or h(uploadedIds) is true, or on the
        // first pass; images is not checked, since it is the list held in slot4.
        val invalidPicker = composerImpl.h(context) or composerImpl.h(uploadedIds)
        var slot7 = composerImpl.R()
        if (invalidPicker || slot7 == empty) {
            slot7 = CallbackLambda(images, context, uploadedIds, 21)
            composerImpl.q0(slot7)
        }
        val onPicked = slot7 as (Any?) -> Unit
        composerImpl.q(false)
        val launcher = V4.K_2.a(contract, onPicked, composerImpl, 0)
        composerImpl.f0(-358263888)
        if (showDelete.value as Boolean) {
            composerImpl.f0(-358259684)
            var slot8 = composerImpl.R()
            if (slot8 == empty) {
                slot8 = StateActions(showDelete, 9)
                composerImpl.q0(slot8)
            }
            val onDismiss = slot8 as Function0<Unit>
            composerImpl.q(false)
            composerImpl.f0(-358257890)
            // Rebuilt when onBack's bit 4 or id's bit 32 is set: a new id gives (dirty and 0x70)
            // == 32, so onConfirm is rebuilt with the current id.
            val invalidConfirm = ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32)
            var slot9 = composerImpl.R()
            if (invalidConfirm || slot9 == empty) {
                slot9 = CallbackLambda(showDelete, id, onBack, 22)
                composerImpl.q0(slot9)
            }
            val onConfirm = slot9 as (Any?) -> Unit
            composerImpl.q(false)
            showTextInputDialog(
                "\u26a0\ufe0f 提示", null, null, null,
                "确认要删除该条反馈吗？", onDismiss, onConfirm,
                null, null, null, composerImpl, 221190, 910
            )
        }
        composerImpl.q(false)
        val unit = Unit
        composerImpl.f0(-358252799)
        // Rebuilt when id's bit 32 is set or h(uploadedIds) is true; U_2.d receives the constant
        // Unit as its first value.
        val invalidLoad = ((dirty and 0x70) == 32) or composerImpl.h(uploadedIds)
        var slot10 = composerImpl.R()
        if (invalidLoad || slot10 == empty) {
            slot10 = FeedbackLoadEffect(id, focusRequester, descriptionState, phoneState, images, uploadedIds, null)
            composerImpl.q0(slot10)
        }
        val loadEffect = slot10 as Function2<Any?, Any?, Any?>
        composerImpl.q(false)
        app.compose.runtime.U_2.d(composerImpl, unit, loadEffect)
        Z.l4_2.a(
            null, l0.p_2.e(-1881133008, FeedbackTopBar(isCartoon, onBack, id, showDelete), composerImpl),
            null, null, null, 0, 0L, 0L, null,
            l0.p_2.e(
                332971717,
                FeedbackDetailContent(
                    isCartoon, focusRequester, context, id, uploadedIds, onBack,
                    descriptionState, phoneState, images, launcher
                ),
                composerImpl
            ),
            composerImpl, 805306416, 509
        )
    }
    // Recompose this group later with the same arguments
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = FeedbackDetailRestart(changed, id, onBack)
    }
}

/**
 * Lays out list in a grid of 100f cells with 8f between rows and between columns; the modifier
 * argument is not applied, because fillSize starts from the companion.
 */
fun FeedbackList(
    list: List<*>,
    onAction: () -> Unit,
    onItemClick: (Any?) -> Unit,
    modifier: p0.r_2,
    composer: d0.r_2,
    changed: Int
) {
    val composerImpl = composer as androidx.compose.runtime.a_2
    composerImpl.h0(-990935445)
    // 0xc00 is always merged in, so bit 1024 of the 0x493 test always holds; reaching 1170 also
    // needs 16 and 128 (both h checks false) plus bit 2 from changed. list is left out of the
    // mask.
    val dirty = changed or (if (composerImpl.h(onAction)) 32 else 16) or
        (if (composerImpl.h(onItemClick)) 256 else 128) or 0xc00
    val usedModifier: p0.r_2
    // Nothing changed: skip this group
    if ((dirty and 0x493) == 1170 && composerImpl.F()) {
        composerImpl.Z()
        usedModifier = modifier
    } else {
        val cells = D.b_2(100f, null)
        val companion = p0.o_2.b
        val fillSize = androidx.compose.foundation.layout.d_2.e(companion, 1.0f)
        val spacing = 8f
        val rowSpacing = A.j_2.h(spacing)
        val columnSpacing = A.j_2.h(spacing)
        composerImpl.f0(-1712049104)
        // The grid content is rebuilt when onAction's bit 32 or onItemClick's bit 256 is set, or
        // h(list) is true.
        val invalid = ((dirty and 0x70) == 32) or composerImpl.h(list) or ((dirty and 0x380) == 256)
        var slot = composerImpl.R()
        if (invalid || slot == d0.q_2.a) {
            slot = CallbackLambda(list, onAction, onItemClick, 23)
            composerImpl.q0(slot)
        }
        val content = slot as (Any?) -> Unit
        composerImpl.q(false)
        L_2.b(cells, fillSize, null, null, columnSpacing, rowSpacing, null, false, null, content, composerImpl, 1769472, 0, 924)
        usedModifier = companion
    }
    // Recompose this group later with the same arguments
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = GridRestart(changed, 6, list, onAction, onItemClick, usedModifier)
    }
}

/**
 * The checks run in order and stop at the first failure, so at most one message appears: a
 * 4-character description is rejected before the phone is read, and a 5-character phone is
 * rejected while 6 passes.
 */
fun submitFeedback(
    context: Context,
    descriptionState: d0.u0_2,
    phoneState: d0.u0_2,
    id: String,
    map: Map<*, *>,
    onBack: () -> Unit
) {
    if ((descriptionState.value as String).length < 5) {
        showMessage(context, "请填写5字以上描述")
        return
    }
    if ((phoneState.value as String).length < 6) {
        showMessage(context, "请填写联系电话")
        return
    }
    // Reached only when both checks pass; CapturedRequestBody carries id, map, both states and
    // onBack.
    S_2.c(
        D6.E_2.a(K6.c_2.b), null,
        CapturedRequestBody(id, map, descriptionState, phoneState, onBack, null, 11), 3
    )
}
