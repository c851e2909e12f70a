/*
 * Draws one of four UI bodies through a single Function3 object, chosen by the mode field. Modes
 * 0, 2 and any other value emit a filling box. While loading holds true, that box shows an
 * indicator drawn by b4_2.a with a caption. Otherwise it shows content drawn by D4_2.b from a
 * painter made of the Bitmap in bitmap. If bitmap is null, it falls back to a caption. Mode 1
 * emits a row of two clickable columns, each with an icon and a label. invoke casts its three
 * untyped arguments to a scope, an r_2 and an Int flag word, and reads loading and bitmap afresh
 * through value on every call. The composer calls inside each branch come in matched pairs, so
 * their order must be kept.
 */
package app.share

import V4.D4_2
import V4.R3
import V4.c4_2
import Z.D5_2
import Z.b4_2
import android.graphics.Bitmap
import app.compose.runtime.r_2
import app.compose.runtime.u0_2

/**
 * mode is fixed at construction, so one instance always takes the same branch of invoke;
 * loading.value must be a Boolean and bitmap.value a Bitmap or null, or the casts in invoke throw
 * ClassCastException.
 */
class ShareCardContent(
    val loading: u0_2,
    val dark: Boolean,
    val bitmap: u0_2,
    val mode: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Arguments are positional: p1 must be the scope type of the chosen branch, p2 an r_2 and p3
     * any Number, or a cast throws before anything is emitted; every branch returns Unit.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) = when (mode) {
        0 -> {
            val cardScope = p1 as A.A_2
            val composer = p2 as r_2
            val changed = (p3 as Number).toInt()
            val modifier = p0.o_2.b
            val bitmap = bitmap
            val dark = dark
            val loading = loading
            // Emission is skipped only when the masked bits equal 16, meaning bit 0x10 is set and
            // bit 0x01 is clear, and F() also returns true; then Z() is the only call made.
            // Example: changed = 0x12 gives 0x12 and 0x11 = 0x10 = 16, so F() decides. changed =
            // 0x11 gives 17 and changed = 0 gives 0, so the else branch runs.
            if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                (composer as androidx.compose.runtime.a_2).Z()
            } else {
                val runtimeLocal = d0.v_2.a
                val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                val boxPolicy = A.q_2.d(p0.c_2.f, false)
                // The hash is taken before the node is emitted and compared with R() after the
                // policy and locals are set; the same capture-then-compare pattern repeats for
                // every node below.
                val boxHash = java.lang.Long.hashCode(app.compose.runtime.B_2.f(composer))
                val composerImpl = composer as androidx.compose.runtime.a_2
                val boxLocals = composerImpl.l()
                val boxModifier = c4_2.c(composer, fillModifier)
                val nodeFactory = P0.k_2.b
                // If field a of the composer is null, B_2.g() runs and a NullPointerException
                // follows, so nothing below this check runs in that state.
                if (composerImpl.a == null) {
                    app.compose.runtime.B_2.g()
                    throw NullPointerException()
                }
                // emit the box layout node
                composerImpl.j0()
                // S picks between k with the node factory when true and t0 otherwise; the setter
                // calls after it run in both cases.
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.t0()
                }
                val setPolicy = P0.k_2.e
                app.compose.runtime.B_2.i(composer, boxPolicy, setPolicy)
                val setLocals = P0.k_2.d
                app.compose.runtime.B_2.i(composer, boxLocals, setLocals)
                val setHash = P0.k_2.f
                // The hash setter runs only when S is true or R() differs from the captured hash,
                // e.g. a stored 42 against a new 42 skips it, while 42 against 7 runs it; policy,
                // locals and modifier are set unconditionally through B_2.i.
                if (composerImpl.S || composerImpl.R() != boxHash) {
                    n0.v_2.v(boxHash, composerImpl, boxHash, setHash)
                }
                val setModifier = P0.k_2.c
                app.compose.runtime.B_2.i(composer, boxModifier, setModifier)
                // Precedence is fixed: loading wins even when bitmap already holds a Bitmap; only
                // with loading false is bitmap checked, and a null bitmap falls through to the
                // fallback caption.
                if (loading.value as Boolean) {
                    // Every f0 in this file gets a distinct integer key, across branches and
                    // modes, and each is matched by a later q(false) in the same branch.
                    composerImpl.f0(1015307356)
                    val centerAlignment = p0.c_2.o
                    val columnPolicy = A.y_2.a(A.j_2.e, centerAlignment, composer, 54)
                    val columnHash = java.lang.Long.hashCode(app.compose.runtime.B_2.f(composer))
                    val columnLocals = composerImpl.l()
                    val columnModifier = c4_2.c(composer, modifier)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, columnPolicy, setPolicy)
                    app.compose.runtime.B_2.i(composer, columnLocals, setLocals)
                    if (composerImpl.S || composerImpl.R() != columnHash) {
                        n0.v_2.v(columnHash, composerImpl, columnHash, setHash)
                    }
                    app.compose.runtime.B_2.i(composer, columnModifier, setModifier)
                    composerImpl.f0(541774510)
                    // In dark mode the colour is a fixed Long literal passed through w0.i0_2.d;
                    // otherwise it is field a of the Z.r0_2 that j returns for Z.t0_2.a, so the
                    // light colour follows whatever that lookup supplies.
                    val indicatorColor: Long
                    if (dark) {
                        indicatorColor = w0.i0_2.d(4294929259L)
                    } else {
                        val colorSchemeLocal = Z.t0_2.a
                        indicatorColor = (composerImpl.j(colorSchemeLocal) as Z.r0_2).a
                    }
                    composerImpl.q(false)
                    b4_2.a(null, indicatorColor, 0.0f, 0L, 0, composer, 0, 29)
                    val dpCompanion = m1.h_2.b
                    // The loading caption is sized by A5.t_2.g with 12, while the fallback caption
                    // below is sized by R3.b(14), so the two captions go through different
                    // helpers.
                    val loadingTextSize = A5.t_2.g(modifier, 12, composer, 14)
                    composerImpl.f0(541786256)
                    val loadingTextColor: Long
                    if (dark) {
                        loadingTextColor = w0.i0_2.d(4287317267L)
                    } else {
                        val colorSchemeLocal = Z.t0_2.a
                        loadingTextColor = (composerImpl.j(colorSchemeLocal) as Z.r0_2).q
                    }
                    composerImpl.q(false)
                    // The caption colour follows the same dark-or-lookup rule as the indicator,
                    // but reads field q instead of field a.
                    D5_2.b("\u52a0\u8f7d\u4e2d...", null, loadingTextColor, loadingTextSize, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 3078, 0, 131058)
                    // q(true) pairs with the column's j0 and q(false) with the f0(1015307356)
                    // group, in that order, so the nesting of pairs stays intact.
                    composerImpl.q(true)
                    composerImpl.q(false)
                } else if ((bitmap.value as Bitmap?) != null) {
                    composerImpl.f0(1016199288)
                    // bitmap.value is read a second time here; the painter from w0.f_2 wraps that
                    // Bitmap, and D4_2.b draws it with a modifier built by d_2.c with 1.0f.
                    val value = (bitmap.value as Bitmap?)!!
                    val painter = w0.f_2(value)
                    val imageModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                    val contentScale = N0.m_2.a
                    D4_2.b(painter, "\u5206\u4eab\u6d77\u62a5", imageModifier, composer, 25008, 232)
                    composerImpl.q(false)
                } else {
                    composerImpl.f0(1016579348)
                    val failTextSize = R3.b(14)
                    // The fallback caption uses the single colour w0.A_2.e in both themes, unlike
                    // every other text here, which switches on dark.
                    D5_2.b("\u52a0\u8f7d\u5931\u8d25", null, w0.A_2.e, failTextSize, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 3462, 0, 131058)
                    composerImpl.q(false)
                }
                // Pairs with the box's j0; each of the three paths above ends its own f0 group
                // first, so the box gets exactly one q(true) whichever path ran.
                composerImpl.q(true)
            }
            Unit
        }
        // Mode 1 lays out a row whose modifier comes from a_2.s with 8f in the third float slot.
        // It holds two sibling columns, each clickable, each with a 22f icon and an R3.b(8) label.
        // Each column takes its click handler from a value kept in the composer.
        1 -> {
            val barScope = p1 as A.p0_2
            val composer = p2 as r_2
            val changed = (p3 as Number).toInt()
            val loading = loading
            val dark = dark
            val bitmap = bitmap
            if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                (composer as androidx.compose.runtime.a_2).Z()
            } else {
                val runtimeLocal = d0.v_2.a
                val centerVertically = p0.c_2.l
                val dpCompanion = m1.h_2.b
                val baseModifier = p0.o_2.b
                val rowModifier = androidx.compose.foundation.layout.a_2.s(baseModifier, 0.0f, 0.0f, 8f, 0.0f, 11)
                val rowPolicy = A.m0_2.a(A.j_2.a, centerVertically, composer, 48)
                val rowHash = java.lang.Long.hashCode(app.compose.runtime.B_2.f(composer))
                val composerImpl = composer as androidx.compose.runtime.a_2
                val rowLocals = composerImpl.l()
                val rowMaterialized = c4_2.c(composer, rowModifier)
                val nodeFactory = P0.k_2.b
                if (composerImpl.a == null) {
                    app.compose.runtime.B_2.g()
                    throw NullPointerException()
                }
                // emit the row holding both tutorial buttons
                composerImpl.j0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.t0()
                }
                val setPolicy = P0.k_2.e
                app.compose.runtime.B_2.i(composer, rowPolicy, setPolicy)
                val setLocals = P0.k_2.d
                app.compose.runtime.B_2.i(composer, rowLocals, setLocals)
                val setHash = P0.k_2.f
                if (composerImpl.S || composerImpl.R() != rowHash) {
                    n0.v_2.v(rowHash, composerImpl, rowHash, setHash)
                }
                val setModifier = P0.k_2.c
                app.compose.runtime.B_2.i(composer, rowMaterialized, setModifier)
                // The same buttonPadding value goes to a_2.q for both columns, so changing it
                // moves both buttons alike.
                val buttonPadding = 3f
                val pictureButtonModifier = androidx.compose.foundation.layout.a_2.q(baseModifier, buttonPadding, 0.0f, 2)
                composerImpl.f0(-163794480)
                // The handler is built only when R() returns the marker d0.q_2.a: then
                // E5.J_2(loading, 28) is created and handed to q0. Otherwise whatever R() returns
                // is cast to () -> Unit, so the stored value must have that function type.
                var pictureClick = composerImpl.R()
                val emptyMarker = d0.q_2.a
                if (pictureClick == emptyMarker) {
                    pictureClick = E5.J_2(loading, 28)
                    composerImpl.q0(pictureClick)
                }
                val onPictureClick = pictureClick as () -> Unit
                composerImpl.q(false)
                // The modifier returned by c_2.b, not pictureButtonModifier, is the one
                // materialized for the picture column.
                val pictureClickable = androidx.compose.foundation.c_2.b(pictureButtonModifier, false, null, onPictureClick, 15)
                val centerHorizontally = p0.c_2.o
                val columnArrangement = A.j_2.c
                val pictureColumnPolicy = A.y_2.a(columnArrangement, centerHorizontally, composer, 48)
                val pictureHash = java.lang.Long.hashCode(app.compose.runtime.B_2.f(composer))
                val pictureLocals = composerImpl.l()
                val pictureMaterialized = c4_2.c(composer, pictureClickable)
                composerImpl.j0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.t0()
                }
                app.compose.runtime.B_2.i(composer, pictureColumnPolicy, setPolicy)
                app.compose.runtime.B_2.i(composer, pictureLocals, setLocals)
                if (composerImpl.S || composerImpl.R() != pictureHash) {
                    n0.v_2.v(pictureHash, composerImpl, pictureHash, setHash)
                }
                app.compose.runtime.B_2.i(composer, pictureMaterialized, setModifier)
                // The picture icon comes from W.p_2.a() and is drawn with Z.q2_2.b, while the
                // video icon below is loaded by resource id through V0.b_2.a and drawn with
                // Z.q2_2.a.
                val pictureIcon = W.p_2.a()
                composerImpl.f0(689678840)
                val pictureIconColor: Long
                if (dark) {
                    pictureIconColor = w0.i0_2.d(4294930499L)
                } else {
                    val colorSchemeLocal = Z.t0_2.a
                    pictureIconColor = (composerImpl.j(colorSchemeLocal) as Z.r0_2).a
                }
                composerImpl.q(false)
                // iconSize goes to d_2.o for both icons; both icon colours use the same dark
                // literal and the same light field a.
                val iconSize = 22f
                Z.q2_2.b(pictureIcon, "\u56fe\u7247\u6559\u7a0b", androidx.compose.foundation.layout.d_2.o(baseModifier, iconSize), pictureIconColor,
                        composer, 432, 0)
                // Both labels share this R3.b(8) size, and in light mode they read field s, not
                // field a.
                val pictureLabelSize = R3.b(8)
                composerImpl.f0(689689761)
                val pictureLabelColor: Long
                if (dark) {
                    pictureLabelColor = w0.i0_2.d(4284900966L)
                } else {
                    val colorSchemeLocal = Z.t0_2.a
                    pictureLabelColor = (composerImpl.j(colorSchemeLocal) as Z.r0_2).s
                }
                composerImpl.q(false)
                D5_2.b("\u56fe\u7247\u6559\u7a0b", null, pictureLabelColor, pictureLabelSize, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3078, 0, 131058)
                // Pairs with the picture column's j0, so the video column that follows is a
                // sibling in the row, not a child of this column.
                composerImpl.q(true)
                val videoButtonModifier = androidx.compose.foundation.layout.a_2.q(baseModifier, buttonPadding, 0.0f, 2)
                composerImpl.f0(-163762197)
                var videoClick = composerImpl.R()
                if (videoClick == emptyMarker) {
                    // The video handler is built from bitmap with tag 29, not from loading. It is
                    // kept in its own f0 group and R()/q0 slot, independent of the picture
                    // handler.
                    videoClick = E5.J_2(bitmap, 29)
                    composerImpl.q0(videoClick)
                }
                val onVideoClick = videoClick as () -> Unit
                composerImpl.q(false)
                val videoClickable = androidx.compose.foundation.c_2.b(videoButtonModifier, false, null, onVideoClick, 15)
                val videoColumnPolicy = A.y_2.a(columnArrangement, centerHorizontally, composer, 48)
                val videoHash = java.lang.Long.hashCode(app.compose.runtime.B_2.f(composer))
                val videoLocals = composerImpl.l()
                val videoMaterialized = c4_2.c(composer, videoClickable)
                composerImpl.j0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.t0()
                }
                app.compose.runtime.B_2.i(composer, videoColumnPolicy, setPolicy)
                app.compose.runtime.B_2.i(composer, videoLocals, setLocals)
                if (composerImpl.S || composerImpl.R() != videoHash) {
                    n0.v_2.v(videoHash, composerImpl, videoHash, setHash)
                }
                app.compose.runtime.B_2.i(composer, videoMaterialized, setModifier)
                // The icon is looked up by a numeric resource id through V0.b_2.a, so it changes
                // only when that resource does.
                val videoIcon = V0.b_2.a(2131231108, composer, 0)
                composerImpl.f0(689711768)
                val videoIconColor: Long
                if (dark) {
                    videoIconColor = w0.i0_2.d(4294930499L)
                } else {
                    val colorSchemeLocal = Z.t0_2.a
                    videoIconColor = (composerImpl.j(colorSchemeLocal) as Z.r0_2).a
                }
                composerImpl.q(false)
                Z.q2_2.a(videoIcon, "\u89c6\u9891\u6559\u7a0b", androidx.compose.foundation.layout.d_2.o(baseModifier, iconSize), videoIconColor,
                        composer, 432, 0)
                val videoLabelSize = R3.b(8)
                composerImpl.f0(689722689)
                val videoLabelColor: Long
                if (dark) {
                    videoLabelColor = w0.i0_2.d(4284900966L)
                } else {
                    val colorSchemeLocal = Z.t0_2.a
                    videoLabelColor = (composerImpl.j(colorSchemeLocal) as Z.r0_2).s
                }
                composerImpl.q(false)
                D5_2.b("\u89c6\u9891\u6559\u7a0b", null, videoLabelColor, videoLabelSize, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3078, 0, 131058)
                composerImpl.q(true)
                // The first q(true) pairs with the video column's j0 and the second with the row's
                // j0 from the top of this branch.
                composerImpl.q(true)
            }
            Unit
        }
        // Mode 2 repeats mode 0 step for step; only the f0 keys differ, so any change to one
        // branch has to be mirrored in the other to keep both modes alike.
        2 -> {
            val cardScope = p1 as A.A_2
            val composer = p2 as r_2
            val changed = (p3 as Number).toInt()
            val modifier = p0.o_2.b
            val bitmap = bitmap
            val dark = dark
            val loading = loading
            if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                (composer as androidx.compose.runtime.a_2).Z()
            } else {
                val runtimeLocal = d0.v_2.a
                val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                val boxPolicy = A.q_2.d(p0.c_2.f, false)
                val boxHash = java.lang.Long.hashCode(app.compose.runtime.B_2.f(composer))
                val composerImpl = composer as androidx.compose.runtime.a_2
                val boxLocals = composerImpl.l()
                val boxModifier = c4_2.c(composer, fillModifier)
                val nodeFactory = P0.k_2.b
                if (composerImpl.a == null) {
                    app.compose.runtime.B_2.g()
                    throw NullPointerException()
                }
                // emit the box layout node
                composerImpl.j0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.t0()
                }
                val setPolicy = P0.k_2.e
                app.compose.runtime.B_2.i(composer, boxPolicy, setPolicy)
                val setLocals = P0.k_2.d
                app.compose.runtime.B_2.i(composer, boxLocals, setLocals)
                val setHash = P0.k_2.f
                if (composerImpl.S || composerImpl.R() != boxHash) {
                    n0.v_2.v(boxHash, composerImpl, boxHash, setHash)
                }
                val setModifier = P0.k_2.c
                app.compose.runtime.B_2.i(composer, boxModifier, setModifier)
                // The same precedence as mode 0 applies: loading first, then a non-null bitmap,
                // then the fallback caption.
                if (loading.value as Boolean) {
                    composerImpl.f0(-1284487641)
                    val centerAlignment = p0.c_2.o
                    val columnPolicy = A.y_2.a(A.j_2.e, centerAlignment, composer, 54)
                    val columnHash = java.lang.Long.hashCode(app.compose.runtime.B_2.f(composer))
                    val columnLocals = composerImpl.l()
                    val columnModifier = c4_2.c(composer, modifier)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, columnPolicy, setPolicy)
                    app.compose.runtime.B_2.i(composer, columnLocals, setLocals)
                    if (composerImpl.S || composerImpl.R() != columnHash) {
                        n0.v_2.v(columnHash, composerImpl, columnHash, setHash)
                    }
                    app.compose.runtime.B_2.i(composer, columnModifier, setModifier)
                    composerImpl.f0(927801190)
                    val indicatorColor: Long
                    if (dark) {
                        indicatorColor = w0.i0_2.d(4294929259L)
                    } else {
                        val colorSchemeLocal = Z.t0_2.a
                        indicatorColor = (composerImpl.j(colorSchemeLocal) as Z.r0_2).a
                    }
                    composerImpl.q(false)
                    b4_2.a(null, indicatorColor, 0.0f, 0L, 0, composer, 0, 29)
                    val dpCompanion = m1.h_2.b
                    val loadingTextSize = A5.t_2.g(modifier, 12, composer, 14)
                    composerImpl.f0(927812904)
                    val loadingTextColor: Long
                    if (dark) {
                        loadingTextColor = w0.i0_2.d(4287317267L)
                    } else {
                        val colorSchemeLocal = Z.t0_2.a
                        loadingTextColor = (composerImpl.j(colorSchemeLocal) as Z.r0_2).q
                    }
                    composerImpl.q(false)
                    D5_2.b("\u52a0\u8f7d\u4e2d...", null, loadingTextColor, loadingTextSize, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 3078, 0, 131058)
                    composerImpl.q(true)
                    composerImpl.q(false)
                } else if ((bitmap.value as Bitmap?) != null) {
                    composerImpl.f0(-1283615487)
                    val value = (bitmap.value as Bitmap?)!!
                    val painter = w0.f_2(value)
                    val imageModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                    val contentScale = N0.m_2.a
                    D4_2.b(painter, "\u5206\u4eab\u6d77\u62a5", imageModifier, composer, 25008, 232)
                    composerImpl.q(false)
                } else {
                    composerImpl.f0(-1283259266)
                    val failTextSize = R3.b(14)
                    D5_2.b("\u52a0\u8f7d\u5931\u8d25", null, w0.A_2.e, failTextSize, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 3462, 0, 131058)
                    composerImpl.q(false)
                }
                composerImpl.q(true)
            }
            Unit
        }
        else -> {
            // Any mode other than 0, 1 or 2, for example 3 or -1, lands here. The body matches
            // mode 0 except for its f0 keys and the image branch.
            val cardScope = p1 as A.A_2
            val composer = p2 as r_2
            val changed = (p3 as Number).toInt()
            val modifier = p0.o_2.b
            val bitmap = bitmap
            val dark = dark
            val loading = loading
            if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                (composer as androidx.compose.runtime.a_2).Z()
            } else {
                val runtimeLocal = d0.v_2.a
                val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                val boxPolicy = A.q_2.d(p0.c_2.f, false)
                val boxHash = java.lang.Long.hashCode(app.compose.runtime.B_2.f(composer))
                val composerImpl = composer as androidx.compose.runtime.a_2
                val boxLocals = composerImpl.l()
                val boxModifier = c4_2.c(composer, fillModifier)
                val nodeFactory = P0.k_2.b
                if (composerImpl.a == null) {
                    app.compose.runtime.B_2.g()
                    throw NullPointerException()
                }
                // emit the box layout node
                composerImpl.j0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.t0()
                }
                val setPolicy = P0.k_2.e
                app.compose.runtime.B_2.i(composer, boxPolicy, setPolicy)
                val setLocals = P0.k_2.d
                app.compose.runtime.B_2.i(composer, boxLocals, setLocals)
                val setHash = P0.k_2.f
                if (composerImpl.S || composerImpl.R() != boxHash) {
                    n0.v_2.v(boxHash, composerImpl, boxHash, setHash)
                }
                val setModifier = P0.k_2.c
                app.compose.runtime.B_2.i(composer, boxModifier, setModifier)
                if (loading.value as Boolean) {
                    composerImpl.f0(-1272986393)
                    val centerAlignment = p0.c_2.o
                    val columnPolicy = A.y_2.a(A.j_2.e, centerAlignment, composer, 54)
                    val columnHash = java.lang.Long.hashCode(app.compose.runtime.B_2.f(composer))
                    val columnLocals = composerImpl.l()
                    val columnModifier = c4_2.c(composer, modifier)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composer, columnPolicy, setPolicy)
                    app.compose.runtime.B_2.i(composer, columnLocals, setLocals)
                    if (composerImpl.S || composerImpl.R() != columnHash) {
                        n0.v_2.v(columnHash, composerImpl, columnHash, setHash)
                    }
                    app.compose.runtime.B_2.i(composer, columnModifier, setModifier)
                    composerImpl.f0(928172198)
                    val indicatorColor: Long
                    if (dark) {
                        indicatorColor = w0.i0_2.d(4294929259L)
                    } else {
                        val colorSchemeLocal = Z.t0_2.a
                        indicatorColor = (composerImpl.j(colorSchemeLocal) as Z.r0_2).a
                    }
                    composerImpl.q(false)
                    b4_2.a(null, indicatorColor, 0.0f, 0L, 0, composer, 0, 29)
                    val dpCompanion = m1.h_2.b
                    val loadingTextSize = A5.t_2.g(modifier, 12, composer, 14)
                    composerImpl.f0(928183912)
                    val loadingTextColor: Long
                    if (dark) {
                        loadingTextColor = w0.i0_2.d(4287317267L)
                    } else {
                        val colorSchemeLocal = Z.t0_2.a
                        loadingTextColor = (composerImpl.j(colorSchemeLocal) as Z.r0_2).q
                    }
                    composerImpl.q(false)
                    D5_2.b("\u52a0\u8f7d\u4e2d...", null, loadingTextColor, loadingTextSize, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 3078, 0, 131058)
                    composerImpl.q(true)
                    composerImpl.q(false)
                } else if ((bitmap.value as Bitmap?) != null) {
                    composerImpl.f0(-1272113712)
                    val value = (bitmap.value as Bitmap?)!!
                    val painter = w0.f_2(value)
                    val imageModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                    val dpCompanion = m1.h_2.b
                    // Unlike modes 0 and 2, the filling modifier is passed through a_2.o with 16f
                    // before D4_2.b receives it.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.o(imageModifier, 16f)
                    val contentScale = N0.m_2.a
                    // D4_2.b gets a different content-description string here than in modes 0 and
                    // 2, with the same painter source and flags.
                    D4_2.b(painter, "\u5c0f\u7a0b\u5e8f\u4e8c\u7ef4\u7801", paddedModifier, composer, 25008, 232)
                    composerImpl.q(false)
                } else {
                    composerImpl.f0(-1271741154)
                    val failTextSize = R3.b(14)
                    D5_2.b("\u52a0\u8f7d\u5931\u8d25", null, w0.A_2.e, failTextSize, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 3462, 0, 131058)
                    composerImpl.q(false)
                }
                // Pairs with this branch's box j0, as in the other box modes, so the box is
                // matched once whichever of the three paths ran.
                composerImpl.q(true)
            }
            Unit
        }
    }
}
