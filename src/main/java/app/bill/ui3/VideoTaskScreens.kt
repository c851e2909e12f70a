/*
 * Hosts the video task list screen. VideoTaskNavHost obtains a VideoTaskViewModel from the current
 * store owner, reads its uiState and wires several remembered helpers into an l4_2.a call that
 * receives a top bar and list content. The helpers are a coroutine scope, derived state, an
 * initial load effect, a scroll-triggered load effect and a refresh action. All except the
 * coroutine scope are stored in slots and rebuilt only when the inputs they capture change, while
 * the scope is created once. The view model instance is carried into the restart lambda, so a
 * restart reuses it instead of asking the store owner again.
 */
package app.bill.ui3

import U4.B7
import Z.l4_2
import components.TopBarContent
import app.compose.runtime.r1_2
import kotlin.coroutines.EmptyCoroutineContext
import screens.DerivedValue
import theme.AppTheme
import theme.LocalAppTheme

/**
 * Screen listing video tasks.
 */
object VideoTaskScreens {
    /**
     * Skip example with changed = 0: an unchanged navController gives 2, ORing 0x10 gives 18, and
     * 18 and 0x13 is 18, so the body can be skipped. Because 0x10 is always ORed in, viewModel
     * never forces a run. A restart ORs in 1, giving 19, so restarts never skip.
     */
    @JvmStatic
    fun VideoTaskNavHost(
        navController: j3.I_2,
        viewModel: VideoTaskViewModel?,
        composer: d0.r_2,
        changed: Int,
    ) {
        val composerImpl = composer as androidx.compose.runtime.a_2
        composerImpl.h0(-1943728396)
        val resultViewModel: VideoTaskViewModel?
        // Skip when the navigation controller is unchanged
        if ((((if (composerImpl.h(navController)) 4 else 2) or changed or 0x10) and 0x13) == 18 && composerImpl.F()) {
            composerImpl.Z()
            // Skipping keeps the passed viewModel, so the restart lambda still has an instance.
            resultViewModel = viewModel
        } else {
            composerImpl.b0()
            val currentViewModel: VideoTaskViewModel
            // When bit 0 of changed is set, as the restart lambda does, and C() is false, the
            // earlier instance is reused. A null viewModel on this path throws
            // NullPointerException.
            if ((changed and 1) != 0 && !composerImpl.C()) {
                composerImpl.Z()
                currentViewModel = viewModel!!
            } else {
                // Obtain the view model from the current store owner
                val owner = Y1.a_2.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                // Owners that are androidx.lifecycle.l_2 supply their own extras via h(), and all
                // others fall back to X1.b_2.c.
                val extras = if (owner is androidx.lifecycle.l_2) owner.h() else X1.b_2.c
                currentViewModel =
                    B7.a(VideoTaskViewModel::class, owner, null, extras, composerImpl) as VideoTaskViewModel
            }
            composerImpl.r()
            val uiState = androidx.compose.runtime.d_2.b(currentViewModel.uiState, composerImpl)
            // isCartoon is true only when the theme style equals the exact string cartoon.
            val isCartoon = (composerImpl.j(LocalAppTheme) as AppTheme).style == "cartoon"
            val listState = C.S_2.a(0, composerImpl, 3)
            // The coroutine scope is created on the first pass, when the slot holds the d0.q_2.a
            // marker, and reused afterwards.
            var remembered = composerImpl.R()
            val empty = d0.q_2.a
            if (remembered === empty) {
                remembered = app.compose.runtime.U_2.i(EmptyCoroutineContext, composerImpl)
                composerImpl.q0(remembered)
            }
            val coroutineScope = remembered as D6.D_2
            val refreshState = b0.i.d(composerImpl)
            val isLoading = (uiState.value as VideoTaskViewModel.UiState).isLoading
            val page = (uiState.value as VideoTaskViewModel.UiState).page
            composerImpl.f0(1250336524)
            // The derived state is rebuilt when isLoading or page changed, for example page going
            // from 1 to 2. Otherwise the stored one is reused.
            val derivedInvalid = composerImpl.g(isLoading) or composerImpl.d(page)
            var derived = composerImpl.R()
            if (derivedInvalid || derived === empty) {
                derived = androidx.compose.runtime.d_2.e(DerivedValue(uiState, 13))
                composerImpl.q0(derived)
            }
            val derivedState = derived as r1_2
            composerImpl.q(false)
            composerImpl.f0(1250341430)
            // The load block is rebuilt when uiState or the view model changes, but it is passed
            // to U_2.d with the constant key Unit.
            val loadInvalid = composerImpl.f(uiState) or composerImpl.h(currentViewModel)
            var loadEffect = composerImpl.R()
            if (loadInvalid || loadEffect === empty) {
                loadEffect = InitialLoadEffect(currentViewModel, uiState, null)
                composerImpl.q0(loadEffect)
            }
            val loadBlock = loadEffect as Function2<*, *, *>
            composerImpl.q(false)
            app.compose.runtime.U_2.d(composerImpl, Unit, loadBlock)
            val hasMore = (uiState.value as VideoTaskViewModel.UiState).hasMore
            val loading = (uiState.value as VideoTaskViewModel.UiState).isLoading
            composerImpl.f0(1250347622)
            // The scroll block captures listState, the view model and uiState, and U_2.e receives
            // listState, hasMore and loading alongside it.
            val scrollInvalid =
                composerImpl.f(listState) or composerImpl.f(uiState) or composerImpl.h(currentViewModel)
            var scrollEffect = composerImpl.R()
            if (scrollInvalid || scrollEffect === empty) {
                scrollEffect = ScrollLoadEffect(listState, currentViewModel, uiState, null)
                composerImpl.q0(scrollEffect)
            }
            val scrollBlock = scrollEffect as Function2<*, *, *>
            composerImpl.q(false)
            app.compose.runtime.U_2.e(listState, hasMore, loading, scrollBlock, composerImpl)
            composerImpl.f0(1250363484)
            // onRefresh is rebuilt only for a new view model instance, and both the top bar and
            // the list content receive it.
            val refreshInvalid = composerImpl.h(currentViewModel)
            var refresh = composerImpl.R()
            if (refreshInvalid || refresh === empty) {
                refresh = RefreshAction(currentViewModel, 0)
                composerImpl.q0(refresh)
            }
            val onRefresh = refresh as Function0<*>
            composerImpl.q(false)
            // Stored so that the restart lambda passes this instance back.
            resultViewModel = currentViewModel
            l4_2.a(
                null,
                l0.p_2.e(1799574448, TopBarContent(isCartoon, navController, onRefresh, derivedState, 4), composerImpl),
                null,
                null,
                null,
                0,
                0L,
                0L,
                null,
                l0.p_2.e(
                    130022661,
                    VideoTaskListContent(
                        onRefresh,
                        refreshState,
                        uiState,
                        derivedState,
                        currentViewModel,
                        listState,
                        navController,
                        isCartoon,
                    ),
                    composerImpl,
                ),
                composerImpl,
                805306416,
                509,
            )
        }
        val updateScope = composerImpl.u()
        if (updateScope != null) {
            // Recompose with the same arguments
            updateScope.d = { restartComposer: d0.r_2, _: Int ->
                VideoTaskNavHost(navController, resultViewModel, restartComposer, changed or 1)
            }
        }
    }
}
