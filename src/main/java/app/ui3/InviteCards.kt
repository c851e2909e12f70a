/*
 * Draws invite cards and a category panel that pages through a list. showInviteContent chooses
 * colors, shape and elevation from highlighted and places ContentRenderer inside Surface2.
 * showCategoryPanel remembers items, a page starting at 1, a loading flag starting false and a
 * hasMore flag starting true, plus a list state. It runs an initial load, derives a reached-end
 * flag and feeds that flag to a load-more block. The top bar and body get the same states.
 * launchStateUpdate hands these states to LoadFriendsCoroutine.
 */
package app.ui3

import app.data.state.AppSkin
import app.data.state.SettingsLocal
import app.ui.layout.ContentRenderer
import app.ui2.CardRestartLambda
import app.ui2.InitialLoadEffect
import app.ui2.ListEndCheck
import app.ui2.LoadFriendsCoroutine
import app.ui2.LoadMoreEffect
import app.ui2.PanelBodyContent
import app.ui2.PanelRestartLambda
import app.ui2.PanelTopBar
import app.eltario.ocr.ComposeStateUtils
import com.valnoto.monkeyai.data.remote.InviteData

fun showInviteContent(data: InviteData, highlighted: Boolean, cornerRadius: Float, composer: d0.r_2, changed: Int) {
    val composerImpl = composer as androidx.compose.runtime.a_2
    composerImpl.h0(542622071)
    // The slots are 4 or 2 for data, 32 or 16 for highlighted, and 256 or 128 for cornerRadius.
    // The mask 0x93 with 146 requires bit 0 clear and all three lower flags set.
    val dirty = (if (composerImpl.f(data)) 4 else 2) or changed or (if (composerImpl.g(highlighted)) 32 else 16) or
            (if (composerImpl.c(cornerRadius)) 256 else 128)
    // Skip when no parameter changed and the composer allows skipping
    if ((dirty and 0x93) == 146 && composerImpl.F()) {
        composerImpl.Z()
    } else {
        composerImpl.f0(1862423570)
        // A highlighted card uses w0.A_2.g. Otherwise the color is field b of the Z.r0_2 value
        // read through Z.t0_2.a.
        val backgroundColor: Long = if (highlighted) {
            w0.A_2.g
        } else {
            (composerImpl.j(Z.t0_2.a) as Z.r0_2).b
        }
        composerImpl.q(false)
        val colors = cardColors(backgroundColor, composerImpl, 0)

        // Only highlighted cards use cornerRadius, and the others get 4f. The elevation argument
        // is 0 for highlighted cards and 1 otherwise.
        val shape = if (highlighted) I.f_2.a(cornerRadius) else I.f_2.a(4f)
        val elevation = cardElevation(if (!highlighted) 1 else 0, 62)

        Surface2(
            androidx.compose.foundation.layout.a_2.q(
                androidx.compose.foundation.layout.d_2.e(p0.o_2.b, 1.0f), 16f, 0.0f, 2
            ),
            shape,
            colors,
            elevation,
            null,
            l0.p_2.e(1891662313, ContentRenderer(data, 19), composerImpl),
            composerImpl,
            196614,
            16
        )
    }
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = CardRestartLambda(data, highlighted, cornerRadius, changed, 2)
    }
}

fun showCategoryPanel(navController: j3.I_2, composer: d0.r_2, changed: Int) {
    val composerImpl = composer as androidx.compose.runtime.a_2
    composerImpl.h0(-32674260)
    // Only navController is compared here, with flag 4 or 2. Masking with 3 and testing for 2
    // needs bit 0 of changed clear and navController unchanged.
    if ((((if (composerImpl.h(navController)) 4 else 2) or changed) and 3) == 2 && composerImpl.F()) {
        composerImpl.Z()
    } else {
        composerImpl.b0()
        if ((changed and 1) != 0 && !composerImpl.C()) {
            composerImpl.Z()
        }
        composerImpl.r()
        val skin = composerImpl.j(SettingsLocal.skin) as AppSkin
        // isCartoon is true only for the exact theme string "cartoon". It is passed to both the
        // top bar and the body.
        val isCartoon = skin.theme == "cartoon"
        composerImpl.f0(-779214138)
        val rememberedItems = composerImpl.R()
        val empty = d0.q_2.a
        val itemsState = (if (rememberedItems === empty) n0.v_2.i(composerImpl) else rememberedItems) as d0.u0_2<Any?>
        // Each state is created only when its slot returns empty, so later compositions reuse the
        // same page, loading and hasMore instances.
        var rememberedPage = ComposeStateUtils.nextRemembered(composerImpl, false, -779211885)
        if (rememberedPage === empty) {
            rememberedPage = androidx.compose.runtime.d_2.g(1)
            composerImpl.q0(rememberedPage)
        }
        val pageState = rememberedPage as d0.s0_2
        var rememberedLoading = ComposeStateUtils.nextRemembered(composerImpl, false, -779209996)
        if (rememberedLoading === empty) {
            rememberedLoading = androidx.compose.runtime.d_2.j(false)
            composerImpl.q0(rememberedLoading)
        }
        val loadingState = rememberedLoading as d0.u0_2<Boolean>
        var rememberedHasMore = ComposeStateUtils.nextRemembered(composerImpl, false, -779208141)
        if (rememberedHasMore === empty) {
            rememberedHasMore = androidx.compose.runtime.d_2.j(true)
            composerImpl.q0(rememberedHasMore)
        }
        val hasMoreState = rememberedHasMore as d0.u0_2<Boolean>
        composerImpl.q(false)
        val listState = C.S_2.a(0, composerImpl, 3)

        // Load the first page once
        composerImpl.f0(-779166587)
        var rememberedInitialLoad = composerImpl.R()
        if (rememberedInitialLoad === empty) {
            val effect = InitialLoadEffect(pageState, hasMoreState, loadingState, itemsState, null)
            composerImpl.q0(effect)
            rememberedInitialLoad = effect
        }
        // The initial load block is passed with the constant Unit. The load-more block below
        // receives reachedEnd, which is the only value that differs between the two calls.
        val initialLoadBlock = rememberedInitialLoad as Function2<Any?, Any?, Any?>
        composerImpl.q(false)
        app.compose.runtime.U_2.d(composerImpl, Unit, initialLoadBlock)

        // Tracks whether the list has been scrolled to its end
        composerImpl.f0(-779161989)
        var rememberedEndCheck = composerImpl.R()
        if (rememberedEndCheck === empty) {
            // The end check is built once from listState, hasMoreState and loadingState. Its value
            // is read into reachedEnd on each composition.
            rememberedEndCheck = androidx.compose.runtime.d_2.e(ListEndCheck(listState, hasMoreState, loadingState, 4))
            composerImpl.q0(rememberedEndCheck)
        }
        val reachedEndState = rememberedEndCheck as d0.r1_2<Boolean>
        composerImpl.q(false)
        val reachedEnd = reachedEndState.value

        composerImpl.f0(-779149386)
        var rememberedLoadMore = composerImpl.R()
        if (rememberedLoadMore === empty) {
            // LoadMoreEffect gets the same item, page, loading and hasMore objects as the initial
            // load plus reachedEndState, so both blocks work on one shared set.
            val effect = LoadMoreEffect(reachedEndState, pageState, hasMoreState, loadingState, itemsState, null, 2)
            composerImpl.q0(effect)
            rememberedLoadMore = effect
        }
        val loadMoreBlock = rememberedLoadMore as Function2<Any?, Any?, Any?>
        composerImpl.q(false)
        app.compose.runtime.U_2.d(composerImpl, reachedEnd, loadMoreBlock)
        Z.l4_2.a(
            null,
            l0.p_2.e(379310832, PanelTopBar(isCartoon, navController, 18), composerImpl),
            null,
            null,
            null,
            0,
            0L,
            0L,
            null,
            l0.p_2.e(
                -1766023749,
                PanelBodyContent(isCartoon, listState, skin, itemsState, loadingState, hasMoreState, 2),
                composerImpl
            ),
            composerImpl,
            805306416,
            509
        )
    }
    val scope = composerImpl.u()
    if (scope != null) {
        // The restart lambda keeps only navController and changed. The list data lives in the
        // remembered slots.
        scope.d = PanelRestartLambda(navController, changed, 19)
    }
}

fun launchStateUpdate(
    hasMoreState: d0.u0_2<Boolean>,
    loadingState: d0.u0_2<Boolean>,
    itemsState: d0.u0_2<Any?>,
    pageState: d0.s0_2,
    pageSize: Int,
    isRefresh: Boolean
) {
    // Skip when there is nothing more to load or a load is already running
    if (isRefresh && (!hasMoreState.value || loadingState.value)) {
        return
    }

    // LoadFriendsCoroutine receives isRefresh, pageSize and the same state objects, so its updates
    // reach whatever composable holds those states.
    Launcher.launch(
        D6.E_2.a(K6.c_2.b),
        null,
        LoadFriendsCoroutine(isRefresh, pageSize, loadingState, itemsState, hasMoreState, pageState, null, 1),
        3
    )
}
