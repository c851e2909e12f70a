/*
 * Renders a compact button holding a text-and-icon row, and fills in an icon, a container color
 * and a content color when the caller leaves them out. A dirty bitmask is built from the
 * parameters and changed. From it the code either calls composerImpl.Z() or resolves the defaults
 * and calls ActionButton. The restart lambda registered at the end keeps the resolved values with
 * the original changed and defaults.
 */
package app.ui3

import app.share.ActionButtonRestart
import app.share.IconTextRow

fun showActionButton(
    text: String,
    iconRes: Int?,
    secondaryIconRes: Int?,
    containerColor: Long,
    contentColor: Long,
    onClick: () -> Unit,
    composer: d0.r_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as androidx.compose.runtime.a_2
    composerImpl.h0(-1918675105)
    var resolvedContainerColor = containerColor
    var resolvedContentColor = contentColor
    // Each parameter has its own slot in dirty. The flags are 4 or 2 for text, 32 or 16 for the
    // icon, 256 or 128 for the secondary icon, 2048 or 1024 for the container color, 16384 or 8192
    // for the content color, and 131072 or 65536 for onClick. A defaulted slot gets both of its
    // bits.
    val textDirty = (if (composerImpl.f(text)) 4 else 2) or changed
    val iconDefaulted = defaults and 2
    val iconDirty: Int
    var resolvedIcon: Int?
    if (iconDefaulted != 0) {
        iconDirty = textDirty or 0x30
        resolvedIcon = iconRes
    } else {
        resolvedIcon = iconRes
        iconDirty = textDirty or (if (composerImpl.f(iconRes)) 32 else 16)
    }
    // secondaryIconRes has no default bit and is compared every time, without first looking at
    // changed.
    var dirty = iconDirty or (if (composerImpl.f(secondaryIconRes)) 256 else 128)
    val containerDefaulted = defaults and 8
    if (containerDefaulted != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.e(resolvedContainerColor)) 2048 else 1024)
    }
    val contentDefaulted = defaults and 0x10
    if (contentDefaulted != 0) {
        dirty = dirty or 0x6000
    } else {
        dirty = dirty or (if (composerImpl.e(resolvedContentColor)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.h(onClick)) 131072 else 65536)
    }
    // The mask 0x12493 keeps bit 0 and the lower bit of each slot. Comparing with 74898 passes
    // only when bit 0 is clear and every slot has its lower bit set, and a defaulted slot such as
    // 0xc00 also passes.
    if ((0x12493 and dirty) == 74898 && composerImpl.F()) {
        composerImpl.Z()
    } else {
        if (iconDefaulted != 0) {
            // When bit 1 of defaults is set, the icon becomes null whatever iconRes was passed.
            resolvedIcon = null
        }
        if (containerDefaulted != 0) {
            resolvedContainerColor = w0.A_2.c(w0.A_2.e, 0.1f)
        }
        if (contentDefaulted != 0) {
            resolvedContentColor = w0.i0_2.d(4287137928L)
        }
        // The same 6f sets the end padding of the modifier and the value built by a_2.c.
        val endPadding = 6f
        ActionButton(
            onClick,
            androidx.compose.foundation.layout.d_2.g(
                androidx.compose.foundation.layout.a_2.s(p0.o_2.b, 0.0f, 0.0f, endPadding, 0.0f, 11), 28f
            ),
            false,
            null,
            Z.J_2.a(resolvedContainerColor, resolvedContentColor, 0L, 0L, composerImpl, 12),
            null,
            null,
            androidx.compose.foundation.layout.a_2.c(endPadding, 0.0f, 2),
            l0.p_2.e(-1070000785, IconTextRow(text, resolvedIcon, secondaryIconRes), composerImpl),
            composerImpl,
            ((dirty shr 15) and 0xe) or 0x30c00030,
            364
        )
    }
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = ActionButtonRestart(
            text, resolvedIcon, secondaryIconRes, resolvedContainerColor, resolvedContentColor, onClick, changed, defaults
        )
    }
}
