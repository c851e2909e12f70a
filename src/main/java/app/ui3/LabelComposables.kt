/*
 * Builds a label screen and a clickable label icon. LabelChip keeps a selected image, an icon
 * state, a focus requester and name text seeded from labelName. It gives the first three, with
 * iconUrl and index, to LabelEditEffect, and passes the states with labelId and navController to
 * LabelEditContent under a NavBarContent top bar. LabelIcon shows the label's icon with a color
 * picked by selected, and its click handler is a ClickActions object wrapping onClick. Both
 * composables hand their arguments and changed to a restart object on the non-null scope from u().
 */
package app.ui3

import app.components.LabelChipRestart
import app.screens.LabelEditContent
import app.screens.LabelEditEffect
import app.screens.LabelIconRestart
import app.screens.NavBarContent
import app.settings.Settings
import app.data.state.SettingsLocal
import app.widgets.ClickActions
import com.valnoto.monkeyai.data.remote.AssetsLabelData

fun LabelChip(
    navController: j3.I_2,
    labelId: String,
    labelName: String,
    iconUrl: String,
    bookId: String,
    index: Int,
    composer: d0.r_2,
    changed: Int
) {
    val composerImpl = composer as androidx.compose.runtime.a_2
    composerImpl.h0(1955604399)
    // Each argument adds one of two bits: navController 4/2, labelId 32/16, labelName 256/128,
    // iconUrl 2048/1024, index 131072/65536, and bookId adds none. With changed 0 and every check
    // false, the sum is 66706, which matches the 0x10493 test.
    val dirty = changed or (if (composerImpl.h(navController)) 4 else 2) or
        (if (composerImpl.f(labelId)) 32 else 16) or
        (if (composerImpl.f(labelName)) 256 else 128) or
        (if (composerImpl.f(iconUrl)) 2048 else 1024) or
        (if (composerImpl.d(index)) 131072 else 65536)
    // Nothing changed: skip this group
    if ((0x10493 and dirty) == 66706 && composerImpl.F()) {
        composerImpl.Z()
    } else {
        composerImpl.b0()
        if ((changed and 1) != 0 && !composerImpl.C()) {
            composerImpl.Z()
        }
        composerImpl.r()
        composerImpl.f0(-401452230)
        var slot1 = composerImpl.R()
        val empty = d0.q_2.a
        if (slot1 == empty) {
            slot1 = androidx.compose.runtime.d_2.j(null)
            composerImpl.q0(slot1)
        }
        val selectedImage = slot1 as d0.u0_2
        val slot2 = y5.u_2.a(composerImpl, false, -401449884)
        val iconState = (if (slot2 == empty) n0.v_2.i(composerImpl) else slot2) as d0.u0_2
        var slot3 = y5.u_2.a(composerImpl, false, -401447132)
        if (slot3 == empty) {
            slot3 = androidx.compose.ui.focus.d_2()
            composerImpl.q0(slot3)
        }
        val focusRequester = slot3 as androidx.compose.ui.focus.d_2
        var slot4 = y5.u_2.a(composerImpl, false, -401445555)
        if (slot4 == empty) {
            // nameState is seeded from labelName only when slot4 reads empty, so a different
            // labelName on a later pass changes the mask but not this value.
            slot4 = androidx.compose.runtime.d_2.j(labelName)
            composerImpl.q0(slot4)
        }
        val nameState = slot4 as d0.u0_2
        composerImpl.q(false)
        // isCartoon holds only for a settings id exactly equal to "cartoon"; it picks the
        // container color below and goes to the top bar and the content.
        val isCartoon = (composerImpl.j(SettingsLocal.localSettings) as Settings).id == "cartoon"
        val unit = Unit
        composerImpl.f0(-401419202)
        // The effect is rebuilt only for index's 131072 bit or iconUrl's 2048 bit: a new index
        // gives (0x70000 and dirty) == 131072, while a new labelId or labelName keeps the old
        // effect.
        val invalid = ((0x70000 and dirty) == 131072) or ((dirty and 0x1c00) == 2048)
        var effect = composerImpl.R()
        if (invalid || effect == empty) {
            effect = LabelEditEffect(focusRequester, index, iconState, iconUrl, selectedImage, null)
            composerImpl.q0(effect)
        }
        val function = effect as Function2<Any?, Any?, Any?>
        composerImpl.q(false)
        app.compose.runtime.U_2.d(composerImpl, unit, function)
        val topBar = l0.p_2.e(2033875571, NavBarContent(isCartoon, navController, 10), composerImpl)
        composerImpl.f0(-401341035)
        // A fixed literal when isCartoon is true, otherwise the n field of the Z.r0_2 read from
        // Z.t0_2.a.
        val containerColor = if (isCartoon) w0.i0_2.d(4294900457L) else (composerImpl.j(Z.t0_2.a) as Z.r0_2).n
        composerImpl.q(false)
        Z.l4_2.a(
            null, topBar, null, null, null, 0, containerColor, 0L, null,
            l0.p_2.e(
                1817377726,
                LabelEditContent(isCartoon, focusRequester, labelId, navController, nameState, iconState, selectedImage),
                composerImpl
            ),
            composerImpl, 805306416, 445
        )
    }
    // Recompose this group later with the same arguments
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = LabelChipRestart(navController, labelId, labelName, iconUrl, bookId, index, changed)
    }
}

/**
 * Draws label.iconUrl at size 40f with a color chosen by selected, inside a container whose click
 * goes through the remembered action.
 */
fun LabelIcon(label: AssetsLabelData, selected: Boolean, onClick: () -> Unit, composer: d0.r_2, changed: Int) {
    val composerImpl = composer as androidx.compose.runtime.a_2
    composerImpl.h0(-1060224523)
    // An argument's bits are added only when changed leaves its slot zero: label gives 4/2,
    // checked with h when changed has bit 8 and with f otherwise; selected gives 32/16 and onClick
    // 256/128. Skipping needs 146 under 0x93, that is 2, 16 and 128 with bit 1 clear.
    var dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) composerImpl.f(label) else composerImpl.h(label)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.g(selected)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(onClick)) 256 else 128)
    }
    // Nothing changed: skip this group
    if ((dirty and 0x93) == 146 && composerImpl.F()) {
        composerImpl.Z()
    } else {
        val alignment = p0.c_2.o
        composerImpl.f0(1186768513)
        // Only onClick's 256 bit rebuilds the action; a new label or selected value keeps it.
        val invalid = (dirty and 0x380) == 256
        var clickAction = composerImpl.R()
        if (invalid || clickAction == d0.q_2.a) {
            clickAction = ClickActions(25, onClick)
            composerImpl.q0(clickAction)
        }
        val function = clickAction as Function0<Unit>
        composerImpl.q(false)
        val modifier = p0.o_2.b
        val clickable = androidx.compose.foundation.c_2.b(modifier, false, null, function, 15)
        val measurePolicy = A.y_2.a(A.j_2.c, alignment, composerImpl, 48)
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
        A.d_2.b(composerImpl, androidx.compose.foundation.layout.a_2.s(modifier, 0.0f, 4f, 0.0f, 0.0f, 13))
        val iconUrl = label.iconUrl
        val sized = androidx.compose.foundation.layout.d_2.o(modifier, 40f)
        val borderColor: Long
        // Each branch opens its own f0 key before the shared q(false), reading the a field when
        // selected and the n field otherwise from the same Z.t0_2.a value.
        if (selected) {
            composerImpl.f0(1360425626)
            borderColor = (composerImpl.j(Z.t0_2.a) as Z.r0_2).a
        } else {
            composerImpl.f0(1360426877)
            borderColor = (composerImpl.j(Z.t0_2.a) as Z.r0_2).n
        }
        composerImpl.q(false)
        G3.x_2.a(
            iconUrl, null,
            androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.a_2.b(sized, borderColor, I.f_2.a), 1f),
            null, composerImpl, 48, 2040
        )
        composerImpl.q(true)
    }
    // Recompose this group later with the same arguments
    val scope = composerImpl.u()
    if (scope != null) {
        // The restart receives the caller's changed, not the merged dirty mask.
        scope.d = LabelIconRestart(label, selected, onClick, changed, 1)
    }
}
