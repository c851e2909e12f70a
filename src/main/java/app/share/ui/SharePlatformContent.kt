/*
 * Renders the share-platform form for the padding it is given. While isLoading is true, only a
 * loading indicator is drawn. Otherwise a scrollable column shows the selected task title, a
 * channel section, a work-link field with a note, a screenshot grid and a bottom spacer. The
 * channel section takes one of three shapes based on the platform count. In the multi-platform
 * case, platformExpanded links the field's click action, the menu's visibility and its dismiss
 * action. Each callback is stored in the composer on first use and wraps a state holder passed in
 * at construction.
 */
package app.share.ui

import V4.R3
import V4.c4_2
import Z.D5_2
import actions.StateAction
import actions.StateValueCallback
import actions.ValueCallback
import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.valnoto.monkeyai.data.remote.ShareMediaPlatform
import com.valnoto.monkeyai.data.remote.ShareMediaTaskItem
import app.compose.runtime.G0_2
import app.compose.runtime.r1_2
import helpers.ComposeOutlines
import helpers.LauncherAction
import kotlin.jvm.functions.Function3
import menus.PlatformMenuItems
import support.GroupOutlines

class SharePlatformContent(
    val isLoading: d0.u0_2<Boolean>,
    val colors: ShareMediaColors,
    val platforms: List<ShareMediaPlatform>,
    val screenshots: SnapshotStateList<String>,
    val imagePicker: c.j_2<*, *>,
    val selectedTaskItem: d0.u0_2<ShareMediaTaskItem?>,
    val selectedPlatform: d0.u0_2<ShareMediaPlatform?>,
    val platformExpanded: d0.u0_2<Boolean>,
    val context: Context,
    val isSubmitting: d0.u0_2<Any?>,
    val workLink: d0.u0_2<String>,
    val screenshotsEnabled: d0.u0_2<Boolean>,
) : Function3<A.f0_2, d0.r_2, Int, Unit> {
    override fun invoke(padding: A.f0_2, composer: d0.r_2, changed: Int) {
        val composerImpl = composer as androidx.compose.runtime.a_2
        var dirty = changed
        // The padding is compared only when the caller left the low two bits of changed clear, and
        // f(padding) chooses 4 or 2.
        if ((changed and 6) == 0) {
            dirty = changed or if (composerImpl.f(padding)) 4 else 2
        }
        // Skip when the padding is unchanged and the composer allows skipping.
        if ((dirty and 0x13) == 18 && composerImpl.F()) {
            composerImpl.Z()
        } else {
            val loading = isLoading.value
            val modifier = p0.o_2.b
            // The loading branch and the form branch each open their own f0 group, and each is
            // closed by a matching q(false).
            if (loading) {
                composerImpl.f0(1292976073)
                // The indicator gets the same padded modifier the form column uses, so it occupies
                // the same area.
                ShareWidgets.LoadingIndicator(0, 0, composerImpl, androidx.compose.foundation.layout.a_2.n(modifier, padding))
                composerImpl.q(false)
            } else {
                composerImpl.f0(1293168180)
                val applier = composerImpl.a
                val scrollModifier = u.n0_2.b(
                    androidx.compose.foundation.layout.d_2.c(androidx.compose.foundation.layout.a_2.n(modifier, padding), 1.0f),
                    u.n0_2.a(composerImpl),
                    true,
                    true,
                )
                // The 16f and 12f values are applied to the already scrollable modifier, so they
                // sit inside the scrolling area.
                val columnModifier = androidx.compose.foundation.layout.a_2.p(scrollModifier, 16f, 12f)
                val arrangement = A.j_2.c
                val alignment = p0.c_2.n
                val measurePolicy = A.y_2.a(arrangement, alignment, composerImpl, 0)
                val keyHash = composerImpl.T.hashCode()
                val localMap: G0_2 = composerImpl.l()
                val materialized = c4_2.c(composerImpl, columnModifier)
                val createNode = P0.k_2.b
                // platformName and selectedName are filled only in the multi-platform branch;
                // elsewhere they stay null and empty.
                var platformName: String? = null
                // Without an applier the column node cannot be emitted, so B_2.g() is called and a
                // NullPointerException is thrown.
                if (applier == null) {
                    app.compose.runtime.B_2.g()
                    throw NullPointerException()
                }
                // Emit the column node, creating it on first composition and reusing it afterwards.
                composerImpl.j0()
                if (composerImpl.S) {
                    composerImpl.k(createNode)
                } else {
                    composerImpl.t0()
                }
                val setMeasurePolicy = P0.k_2.e
                app.compose.runtime.B_2.i(composerImpl, measurePolicy, setMeasurePolicy)
                val setLocalMap = P0.k_2.d
                app.compose.runtime.B_2.i(composerImpl, localMap, setLocalMap)
                val setKeyHash = P0.k_2.f
                // The key hash is written when the node is new or the stored value differs, so an
                // unchanged hash causes no write.
                if (composerImpl.S || composerImpl.R() != keyHash) {
                    n0.v_2.v(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = P0.k_2.c
                app.compose.runtime.B_2.i(composerImpl, materialized, setModifier)
                // A null task item, task or title all produce an empty title string, so a text
                // node is still emitted.
                val title = selectedTaskItem.value?.task?.title
                val titleText = title ?: ""
                val titleSize = R3.b(18)
                val semiBold = e1.L_2.g
                D5_2.b(
                    titleText,
                    null,
                    colors.titleColor,
                    titleSize,
                    semiBold,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    2,
                    0,
                    null,
                    null,
                    composerImpl,
                    199680,
                    3072,
                    122834,
                )
                val sectionGap = 20f
                // The same 20f gap and size 16 are passed for each section heading below, so the
                // link and screenshot headings are built the same way.
                val channelSize = ComposeOutlines.spacedFontSize(modifier, sectionGap, composerImpl, 16)
                D5_2.b(
                    "分享渠道",
                    null,
                    colors.titleColor,
                    channelSize,
                    semiBold,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composerImpl,
                    199686,
                    0,
                    131026,
                )
                val itemGap = 8f
                // An 8f spacer separates the channel heading from whichever channel shape follows.
                A.d_2.b(composerImpl, androidx.compose.foundation.layout.d_2.g(modifier, itemGap))
                val platformList = platforms
                // Example: with no platforms the hint text is shown. With exactly one, its name
                // appears in a field with no click action. With two or more, a selectable field
                // and a menu are shown.
                val empty = platformList.isEmpty()
                var selectedName = ""
                val emptyMarker = d0.q_2.a
                if (empty) {
                    composerImpl.f0(707689165)
                    val hintSize = R3.b(14)
                    D5_2.b(
                        "该任务暂无可用分享渠道",
                        null,
                        colors.hintColor,
                        hintSize,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composerImpl,
                        3078,
                        0,
                        131058,
                    )
                    composerImpl.q(false)
                } else if (platformList.size == 1) {
                    composerImpl.f0(707821442)
                    val onlyPlatform = platformList.first()
                    composerImpl.f0(-1778278090)
                    // The change callback is built as ValueCallback(22) only while the slot still
                    // holds the empty marker, then stored with q0 so later passes read it back.
                    var valueCallback = composerImpl.R()
                    if (valueCallback === emptyMarker) {
                        valueCallback = ValueCallback(22)
                        composerImpl.q0(valueCallback)
                    }
                    val onValueChange = valueCallback as (String) -> Unit
                    composerImpl.q(false)
                    ShareWidgets.FormField(
                        onlyPlatform.name,
                        onValueChange,
                        "",
                        null,
                        false,
                        0,
                        null,
                        composerImpl,
                        25008,
                        104,
                    )
                    composerImpl.q(false)
                } else {
                    // The inner column repeats the outer node setup with the unpadded modifier and
                    // reuses the same setter values.
                    composerImpl.f0(708124870)
                    val innerPolicy = A.y_2.a(arrangement, alignment, composerImpl, 0)
                    val innerKeyHash = composerImpl.T.hashCode()
                    val innerLocalMap: G0_2 = composerImpl.l()
                    val innerModifier = c4_2.c(composerImpl, modifier)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(createNode)
                    } else {
                        composerImpl.t0()
                    }
                    app.compose.runtime.B_2.i(composerImpl, innerPolicy, setMeasurePolicy)
                    app.compose.runtime.B_2.i(composerImpl, innerLocalMap, setLocalMap)
                    if (composerImpl.S || composerImpl.R() != innerKeyHash) {
                        n0.v_2.v(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                    }
                    app.compose.runtime.B_2.i(composerImpl, innerModifier, setModifier)
                    val platformState: r1_2<ShareMediaPlatform?> = selectedPlatform
                    val selected = platformState.value
                    // With no platform chosen, selectedName stays empty and the field is passed
                    // its prompt text beside that empty value.
                    if (selected != null) {
                        platformName = selected.name
                    }
                    if (platformName != null) {
                        selectedName = platformName
                    }
                    composerImpl.f0(-276828971)
                    var selectCallback = composerImpl.R()
                    if (selectCallback === emptyMarker) {
                        selectCallback = ValueCallback(23)
                        composerImpl.q0(selectCallback)
                    }
                    val onSelectChange = selectCallback as (String) -> Unit
                    // The expand action is fetched through GroupOutlines.nextRememberedValue under
                    // its own key and wraps platformExpanded. As a result, the field's click
                    // action and the menu below share one state.
                    var expandAction = GroupOutlines.nextRememberedValue(composerImpl, false, -276824474)
                    val expanded = platformExpanded
                    if (expandAction === emptyMarker) {
                        expandAction = StateAction(expanded, 4)
                        composerImpl.q0(expandAction)
                    }
                    val onFieldClick = expandAction as () -> Unit
                    composerImpl.q(false)
                    ShareWidgets.FormField(
                        selectedName,
                        onSelectChange,
                        "请选择分享渠道",
                        null,
                        false,
                        0,
                        onFieldClick,
                        composerImpl,
                        1597872,
                        40,
                    )
                    // The menu's visibility is read from the same platformExpanded state, and its
                    // dismiss action is a second StateAction around that state.
                    val menuExpanded = expanded.value
                    composerImpl.f0(-276820505)
                    var dismissAction = composerImpl.R()
                    if (dismissAction === emptyMarker) {
                        dismissAction = StateAction(expanded, 5)
                        composerImpl.q0(dismissAction)
                    }
                    val onDismiss = dismissAction as () -> Unit
                    composerImpl.q(false)
                    // The menu items receive the platform list, context, selection state, expanded
                    // state and isSubmitting. The selection state is the same holder read for
                    // selectedName above.
                    Z.q_2.a(
                        menuExpanded,
                        onDismiss,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        0.0f,
                        0.0f,
                        l0.p_2.e(
                            -460308369,
                            PlatformMenuItems(platformList, context, platformState, expanded, isSubmitting, 6),
                            composerImpl,
                        ),
                        composerImpl,
                        48,
                        2044,
                    )
                    // q(true) balances the inner column node and q(false) balances the
                    // f0(708124870) group, so both must stay in this order.
                    composerImpl.q(true)
                    composerImpl.q(false)
                }
                val linkSize = ComposeOutlines.spacedFontSize(modifier, sectionGap, composerImpl, 16)
                D5_2.b(
                    "作品链接",
                    null,
                    colors.titleColor,
                    linkSize,
                    semiBold,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composerImpl,
                    199686,
                    0,
                    131026,
                )
                val link = workLink
                // The shown link is read from workLink through ComposeOutlines.spacedValue with
                // the 8f gap and is then cast to String.
                val linkText = ComposeOutlines.spacedValue(modifier, itemGap, composerImpl, link) as String
                composerImpl.f0(-1778222747)
                var linkCallback = composerImpl.R()
                if (linkCallback === emptyMarker) {
                    // The change callback is built once, around the workLink holder that also
                    // supplies the shown text.
                    linkCallback = StateValueCallback(link, 4)
                    composerImpl.q0(linkCallback)
                }
                val onLinkChange = linkCallback as (String) -> Unit
                composerImpl.q(false)
                ShareWidgets.FormField(
                    linkText,
                    onLinkChange,
                    "请输入作品分享链接",
                    null,
                    false,
                    0,
                    null,
                    composerImpl,
                    432,
                    120,
                )
                val noteSize = R3.b(12)
                val noteColor = colors.hintColor
                // The note uses the hint colour and size 12, and its modifier is built from a 6f
                // value.
                D5_2.b(
                    "链接一旦提交即被占用，请确认是本人作品的最终链接",
                    androidx.compose.foundation.layout.a_2.s(
                        modifier,
                        0.0f,
                        6f,
                        0.0f,
                        0.0f,
                        13,
                    ),
                    noteColor,
                    noteSize,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composerImpl,
                    3126,
                    0,
                    131056,
                )
                val screenshotSize = ComposeOutlines.spacedFontSize(modifier, sectionGap, composerImpl, 16)
                D5_2.b(
                    "作品截图（上传作品截图）",
                    null,
                    colors.titleColor,
                    screenshotSize,
                    semiBold,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composerImpl,
                    199686,
                    0,
                    131026,
                )
                // The grid's enabled flag is read from screenshotsEnabled through the same helper
                // and cast to Boolean.
                val shotsEnabled = ComposeOutlines.spacedValue(modifier, itemGap, composerImpl, screenshotsEnabled) as Boolean
                composerImpl.f0(-1778200183)
                val launcher = imagePicker
                val launcherChanged = composerImpl.h(launcher)
                var pickAction = composerImpl.R()
                // Unlike the other callbacks, the pick action is rebuilt whenever h(launcher)
                // reports a change, so it always wraps the current imagePicker.
                if (launcherChanged || pickAction === emptyMarker) {
                    pickAction = LauncherAction(launcher, 5)
                    composerImpl.q0(pickAction)
                }
                val onAdd = pickAction as () -> Unit
                var removeAction = GroupOutlines.nextRememberedValue(composerImpl, false, -1778190512)
                val shots = screenshots
                if (removeAction === emptyMarker) {
                    // The remove action is built once, around the screenshots list, as
                    // ListItemCallback(shots, 0).
                    removeAction = ListItemCallback(shots, 0)
                    composerImpl.q0(removeAction)
                }
                val onRemove = removeAction as (String) -> Unit
                composerImpl.q(false)
                // The grid receives the screenshots list itself, so it shows the same list the
                // remove action works on.
                ShareWidgets.ScreenshotGrid(
                    shots,
                    true,
                    onAdd,
                    onRemove,
                    shotsEnabled,
                    composerImpl,
                    3126,
                    0,
                )
                // A 24f spacer ends the column after the screenshot grid.
                A.d_2.b(
                    composerImpl,
                    androidx.compose.foundation.layout.d_2.g(
                        modifier,
                        24f,
                    ),
                )
                // q(true) balances the outer column node and q(false) balances the f0(1293168180)
                // group.
                composerImpl.q(true)
                composerImpl.q(false)
            }
        }
    }
}
