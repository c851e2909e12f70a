/*
 * Renders one video task as a card. VideoTaskCard picks the fill color, the elevation and an
 * optional outline from the selected flag, and enables clicks based on the task status. It then
 * hands task and selected unchanged to VideoTaskCardContent through a content lambda. The content
 * lays out a padded column with three parts: a title row, an info row split into a status-and-type
 * group and a detail group, and a creation-time line. Integer codes for channel, status, video
 * type and system become fixed labels and colors during composition. VideoTaskCard can skip its
 * body when its arguments are unchanged, and it registers a lambda that reruns it with the same
 * arguments.
 */
package app.bill.ui3

import A.m0_2
import U4.I7
import U4.e8
import V4.R3
import V4.c4_2
import V4.m4_2
import V4.z4_2
import Z.D5_2
import Z.r0_2
import Z.t0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.d_2
import com.valnoto.monkeyai.data.remote.VideoTaskStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import w0.i0_2

/**
 * Card showing one video task.
 */
fun VideoTaskCard(
    task: VideoTaskStatus,
    onClick: () -> Unit,
    selected: Boolean,
    composer: d0.r_2,
    changed: Int,
) {
    val composerImpl = composer as androidx.compose.runtime.a_2
    composerImpl.h0(1843786347)
    // Skip when none of the arguments changed
    if ((((if (composerImpl.f(task)) 4 else 2) or changed or (if (composerImpl.h(onClick)) 32 else 16) or
            (if (composerImpl.g(selected)) 256 else 128)) and 0x93) == 146 && composerImpl.F()
    ) {
        // Worked mask with changed = 0: unchanged task, onClick and selected give 2|16|128 = 146,
        // and 146 and 0x93 is still 146, so this branch runs when composerImpl.F() also holds. A
        // changed task gives 4|16|128 = 148, which masks to 144, so the body reruns. The restart
        // lambda ORs 1 into changed, which makes the masked value 147, so a restart never takes
        // this branch.
        composerImpl.Z()
    } else {
        // The card modifier chain is full width, then a 12f rounded clip, then the clickable
        // wrapper built on the clipped modifier.
        val fullWidth = d_2.e(p0.o_2.b, 1.0f)
        val clipped = m4_2.a(fullWidth, I.f_2.a(12f))
        // Only finished tasks react to clicks
        val clickEnabled = task.status == 2
        // This stays null for selected cards, so only unselected cards pass a border to e8.a.
        var border: u.q_2? = null
        val clickable = androidx.compose.foundation.c_2.b(clipped, clickEnabled, null, onClick, 14)
        composerImpl.f0(805078506)
        // Selected cards use a fixed ARGB fill, and unselected ones read field p of the theme
        // object looked up through t0_2.a. The f0 and q(false) calls bracket this choice as its
        // own group.
        val cardColor = if (selected) i0_2.d(0xFFFEFAE9) else (composerImpl.j(t0_2.a) as r0_2).p
        composerImpl.q(false)
        val colors = I7.b(cardColor, composerImpl, 0)
        // Selected cards get elevation 2f and others get 1f.
        val elevation = I7.c(if (selected) 2f else 1f, 62)
        composerImpl.f0(805087360)
        // Unselected cards get a half-transparent outline
        if (!selected) {
            composerImpl.f0(-134409770)
            val outlineColor = t0_2.d(c0.x_2.e, composerImpl)
            composerImpl.q(false)
            val outlineChanged = composerImpl.e(outlineColor)
            // The stored border is reused unless outlineColor changed or the slot still holds the
            // d0.q_2.a marker. In those cases a new z4_2.a border is built and handed to q0.
            var remembered = composerImpl.R()
            if (outlineChanged || remembered === d0.q_2.a) {
                remembered = z4_2.a(outlineColor, c0.x_2.f)
                composerImpl.q0(remembered)
            }
            // Only the width of the remembered border is kept, because its brush is replaced
            // below.
            val defaultBorder = remembered as u.q_2
            // The outline brush is the theme's B color at 0.5f alpha, so an opaque theme color is
            // drawn half transparent, at the width of the default border.
            val brush = w0.r0_2(w0.A_2.c((composerImpl.j(t0_2.a) as r0_2).B, 0.5f), null)
            val borderWidth = defaultBorder.a
            border = u.q_2(borderWidth, brush, null)
        }
        composerImpl.q(false)
        // e8.a receives the modifier, colors, elevation, the possibly null border and the content
        // lambda. The lambda forwards task and selected unchanged, so the content sees the same
        // values the card used.
        e8.a(
            clickable,
            null,
            colors,
            elevation,
            border,
            l0.p_2.e(
                -2140130723,
                { scope: A.A_2, content: d0.r_2, contentChanged: Int ->
                    VideoTaskCardContent(task, selected, scope, content, contentChanged)
                },
                composerImpl,
            ),
            composerImpl,
            196608,
            2,
        )
    }
    // The restart lambda is registered on both the skip and run paths, so a later restart can
    // rerun the card even when this pass skipped.
    val updateScope = composerImpl.u()
    if (updateScope != null) {
        // Recompose with the same arguments
        updateScope.d = { restartComposer: d0.r_2, _: Int ->
            VideoTaskCard(task, onClick, selected, restartComposer, changed or 1)
        }
    }
}

/**
 * Content of the video task card.
 */
fun VideoTaskCardContent(
    task: VideoTaskStatus,
    selected: Boolean,
    scope: A.A_2,
    composer: d0.r_2,
    changed: Int,
) {
    // Skip when the inputs are unchanged
    if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
        (composer as androidx.compose.runtime.a_2).Z()
    } else {
        // The bare modifier p0.o_2.b is the base for every child modifier, and the column itself
        // gets full width and 16f padding. Skip example: changed = 16 gives 16 and 0x11 = 16, so
        // the body may be skipped, while changed = 0 or 17 always runs it.
        val modifier = p0.o_2.b
        val fullWidth = d_2.e(modifier, 1.0f)
        val paddedModifier = androidx.compose.foundation.layout.a_2.o(fullWidth, 16f)
        val columnPolicy = A.y_2.a(A.j_2.c, p0.c_2.n, composer, 0)
        val columnKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
        val composerImpl = composer as androidx.compose.runtime.a_2
        val columnLocals = composerImpl.l()
        val columnModifier = c4_2.c(composer, paddedModifier)
        // nodeFactory and the setter values read below are shared by every node this function
        // emits.
        val nodeFactory = P0.k_2.b
        // The composer must have an applier before nodes are emitted
        if (composerImpl.a == null) {
            app.compose.runtime.B_2.g()
            throw NullPointerException()
        }
        // Column node
        composerImpl.j0()
        // Every node below follows the same order: open with j0, branch on composerImpl.S between
        // k(nodeFactory) and t0, then apply the measure policy, locals, key hash and modifier.
        // Each opened node is closed later by a q(true), and each f0 group by a q(false), so
        // adding or removing a node must keep these pairs matched.
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.t0()
        }
        val setMeasurePolicy = P0.k_2.e
        app.compose.runtime.B_2.i(composer, columnPolicy, setMeasurePolicy)
        val setLocals = P0.k_2.d
        app.compose.runtime.B_2.i(composer, columnLocals, setLocals)
        val setKeyHash = P0.k_2.f
        // The key hash setter runs only when composerImpl.S is true or the stored value differs
        // from columnKeyHash, so an equal hash on a later pass skips it.
        if (composerImpl.S || composerImpl.R() != columnKeyHash) {
            n0.v_2.v(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        val setModifier = P0.k_2.c
        app.compose.runtime.B_2.i(composer, columnModifier, setModifier)

        // Title row: channel and file name
        val titleRowModifier = d_2.e(modifier, 1.0f)
        val centerVertically = p0.c_2.l
        val titleRowPolicy = m0_2.a(A.j_2.a, centerVertically, composer, 48)
        val titleRowKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
        val titleRowLocals = composerImpl.l()
        val titleRowMaterialized = c4_2.c(composer, titleRowModifier)
        composerImpl.j0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.t0()
        }
        app.compose.runtime.B_2.i(composer, titleRowPolicy, setMeasurePolicy)
        app.compose.runtime.B_2.i(composer, titleRowLocals, setLocals)
        if (composerImpl.S || composerImpl.R() != titleRowKeyHash) {
            n0.v_2.v(titleRowKeyHash, composerImpl, titleRowKeyHash, setKeyHash)
        }
        app.compose.runtime.B_2.i(composer, titleRowMaterialized, setModifier)
        // Channel codes 1 and 2 map to fixed labels. Any other code, including 0 or a negative
        // one, falls back to the unknown-channel label.
        val typeLabel = when (task.channel) {
            1 -> "微信"
            2 -> "支付宝"
            else -> "未知渠道"
        }
        val titleSize = R3.b(18)
        val bold = e1.L_2.i
        composerImpl.f0(-1779174115)
        // Selected titles use a fixed ARGB color and others use the theme's q field, mirroring the
        // fill choice in VideoTaskCard.
        val titleColor = if (selected) i0_2.d(0xFF333333) else (composerImpl.j(t0_2.a) as r0_2).q
        composerImpl.q(false)
        D5_2.b(
            typeLabel, null, titleColor, titleSize, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 199680, 0, 131026,
        )
        val spacing = 8f
        // This is the 8f spacer between the channel label and the file name.
        A.d_2.b(composer, d_2.s(modifier, spacing))
        composerImpl.f0(-1779166937)
        // An empty file name emits no text, which leaves only the label and spacer in the row. The
        // surrounding f0 and q(false) group still opens and closes either way.
        if (task.fileName.isNotEmpty()) {
            val fileName = task.fileName
            val fileNameSize = R3.b(13)
            val fileNameColor = w0.A_2.c((composerImpl.j(t0_2.a) as r0_2).s, 0.7f)
            if (!(1.0f > 0.0)) {
                B.a_2.a("invalid weight; must be greater than zero")
            }
            // Weight 1 lets the file name take the row width left after the label and spacer. Its
            // color is the theme's s color at 0.7f alpha.
            D5_2.b(
                fileName, LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true), fileNameColor, fileNameSize,
                null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 3072, 3072, 122864,
            )
        }
        composerImpl.q(false)
        // Closes the title row.
        composerImpl.q(true)

        // Adds an 8f gap between the title row and the info row.
        A.d_2.b(composer, d_2.g(modifier, spacing))

        // Info row: status and type on the left, details on the right
        val infoRowModifier = d_2.e(modifier, 1.0f)
        // The info row uses policy A.j_2.g and holds two nested rows, the status group and the
        // detail group.
        val infoRowPolicy = m0_2.a(A.j_2.g, centerVertically, composer, 54)
        val infoRowKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
        val infoRowLocals = composerImpl.l()
        val infoRowMaterialized = c4_2.c(composer, infoRowModifier)
        composerImpl.j0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.t0()
        }
        app.compose.runtime.B_2.i(composer, infoRowPolicy, setMeasurePolicy)
        app.compose.runtime.B_2.i(composer, infoRowLocals, setLocals)
        if (composerImpl.S || composerImpl.R() != infoRowKeyHash) {
            n0.v_2.v(infoRowKeyHash, composerImpl, infoRowKeyHash, setKeyHash)
        }
        app.compose.runtime.B_2.i(composer, infoRowMaterialized, setModifier)

        // The status group's policy is built from A.j_2.h(spacing), and the detail group later
        // uses the same construction.
        val statusRowPolicy = m0_2.a(A.j_2.h(spacing), centerVertically, composer, 54)
        val statusRowKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
        val statusRowLocals = composerImpl.l()
        val statusRowMaterialized = c4_2.c(composer, modifier)
        composerImpl.j0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.t0()
        }
        app.compose.runtime.B_2.i(composer, statusRowPolicy, setMeasurePolicy)
        app.compose.runtime.B_2.i(composer, statusRowLocals, setLocals)
        if (composerImpl.S || composerImpl.R() != statusRowKeyHash) {
            n0.v_2.v(statusRowKeyHash, composerImpl, statusRowKeyHash, setKeyHash)
        }
        app.compose.runtime.B_2.i(composer, statusRowMaterialized, setModifier)
        // Status codes -1, 0, 1 and 2 each map to a label and a fixed ARGB color. Any other value,
        // such as 3, gets the unknown label and the fallback color. Only code 2, the completed
        // label, matches the click rule in VideoTaskCard.
        val (statusText, statusColorBox) = when (task.status) {
            -1 -> "失败" to w0.A_2(i0_2.d(0xFFF44336))
            0 -> "排队中" to w0.A_2(i0_2.d(0xFF2196F3))
            1 -> "处理中" to w0.A_2(i0_2.d(0xFFFF9800))
            2 -> "已完成" to w0.A_2(i0_2.d(0xFF4CAF50))
            else -> "未知" to w0.A_2(i0_2.d(0xFF999999))
        }
        // The pair holds a boxed color, and .a unwraps it for the badge background and text below.
        val statusColor = statusColorBox.a
        // Status badge
        val badgeColor = w0.A_2.c(statusColor, 0.15f)
        val badgeCorner = 4f
        // The badge background is the status color at 0.15f alpha in a 4f rounded shape, padded by
        // 6f and 2f. The pending badge reuses the same radius and padding.
        val badgeBackground = androidx.compose.foundation.a_2.b(modifier, badgeColor, I.f_2.a(badgeCorner))
        val badgePaddingX = 6f
        val badgePaddingY = 2f
        val badgeModifier = androidx.compose.foundation.layout.a_2.p(badgeBackground, badgePaddingX, badgePaddingY)
        val topStart = p0.c_2.b
        val badgePolicy = A.q_2.d(topStart, false)
        val badgeKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
        val badgeLocals = composerImpl.l()
        val badgeMaterialized = c4_2.c(composer, badgeModifier)
        composerImpl.j0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.t0()
        }
        app.compose.runtime.B_2.i(composer, badgePolicy, setMeasurePolicy)
        app.compose.runtime.B_2.i(composer, badgeLocals, setLocals)
        if (composerImpl.S || composerImpl.R() != badgeKeyHash) {
            n0.v_2.v(badgeKeyHash, composerImpl, badgeKeyHash, setKeyHash)
        }
        app.compose.runtime.B_2.i(composer, badgeMaterialized, setModifier)
        val badgeTextSize = R3.b(12)
        val semiBold = e1.L_2.g
        D5_2.b(
            statusText, null, statusColor, badgeTextSize, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            null, composer, 199680, 0, 131026,
        )
        // Closes the badge node, so the type label that follows sits next to it in the status
        // group.
        composerImpl.q(true)
        // videoType 1 and 2 map to labels, and anything else maps to the unknown label.
        val typeName = when (task.videoType) {
            1 -> "列表"
            2 -> "明细"
            else -> "未知"
        }
        val typeSize = R3.b(13)
        D5_2.b(
            typeName, null, (composerImpl.j(t0_2.a) as r0_2).a, typeSize, null, null, 0L, null, null, 0L, 0, false,
            0, 0, null, null, composer, 3072, 0, 131058,
        )
        // Closes the status group.
        composerImpl.q(true)

        val detailRowPolicy = m0_2.a(A.j_2.h(spacing), centerVertically, composer, 54)
        val detailRowKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
        val detailRowLocals = composerImpl.l()
        val detailRowMaterialized = c4_2.c(composer, modifier)
        composerImpl.j0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.t0()
        }
        app.compose.runtime.B_2.i(composer, detailRowPolicy, setMeasurePolicy)
        app.compose.runtime.B_2.i(composer, detailRowLocals, setLocals)
        if (composerImpl.S || composerImpl.R() != detailRowKeyHash) {
            n0.v_2.v(detailRowKeyHash, composerImpl, detailRowKeyHash, setKeyHash)
        }
        app.compose.runtime.B_2.i(composer, detailRowMaterialized, setModifier)
        // This group wraps the optional pending badge and is closed by q(false) whether or not
        // hasPending is true.
        composerImpl.f0(-741662644)
        // Pending badge
        if (task.hasPending) {
            // The pending badge has the same shape as the status badge, but its fixed color at
            // 0.15f alpha does not depend on task.status.
            val pendingModifier = androidx.compose.foundation.layout.a_2.p(
                androidx.compose.foundation.a_2.b(
                    modifier,
                    w0.A_2.c(i0_2.d(0xFFFF9800), 0.15f),
                    I.f_2.a(badgeCorner),
                ),
                badgePaddingX,
                badgePaddingY,
            )
            val pendingPolicy = A.q_2.d(topStart, false)
            val pendingKeyHash = app.compose.runtime.B_2.f(composer).hashCode()
            val pendingLocals = composerImpl.l()
            val pendingMaterialized = c4_2.c(composer, pendingModifier)
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            app.compose.runtime.B_2.i(composer, pendingPolicy, setMeasurePolicy)
            app.compose.runtime.B_2.i(composer, pendingLocals, setLocals)
            if (composerImpl.S || composerImpl.R() != pendingKeyHash) {
                n0.v_2.v(pendingKeyHash, composerImpl, pendingKeyHash, setKeyHash)
            }
            app.compose.runtime.B_2.i(composer, pendingMaterialized, setModifier)
            val pendingTextSize = R3.b(11)
            D5_2.b(
                "待确认", null, i0_2.d(0xFFFF9800), pendingTextSize, semiBold, null, 0L, null, null, 0L, 0, false, 0,
                0, null, null, composer, 200070, 0, 131026,
            )
            composerImpl.q(true)
        }
        composerImpl.q(false)
        // billCount is shown as the number followed by a counter suffix, so 3 becomes 3笔.
        val billText = "${task.billCount}笔"
        val billSize = R3.b(14)
        D5_2.b(
            billText, null, (composerImpl.j(t0_2.a) as r0_2).s, billSize, null, null, 0L, null, null, 0L, 0, false,
            0, 0, null, null, composer, 3072, 0, 131058,
        )
        // system codes 1 and 2 map to platform names, and anything else maps to the unknown label.
        val systemName = when (task.system) {
            1 -> "Android"
            2 -> "iOS"
            else -> "未知"
        }
        val systemSize = R3.b(14)
        D5_2.b(
            systemName, null, (composerImpl.j(t0_2.a) as r0_2).s, systemSize, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composer, 3072, 0, 131058,
        )
        // Closes the detail group and then the info row, in that order.
        composerImpl.q(true)
        composerImpl.q(true)

        // Adds an 8f gap before the date line.
        A.d_2.b(composer, d_2.g(modifier, spacing))

        // A new formatter is built on each run of this body. createdAt is read as epoch
        // milliseconds, so 0 prints as 1970-01-01 00:00 only when the default time zone is UTC;
        // the default locale and zone decide the output.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val dateStr: String = dateFormat.format(Date(task.createdAt))
        val dateSize = R3.b(13)
        D5_2.b(
            dateStr, null, w0.A_2.c((composerImpl.j(t0_2.a) as r0_2).s, 0.8f), dateSize, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058,
        )
        // Closes the column opened at the start of this function.
        composerImpl.q(true)
    }
}
