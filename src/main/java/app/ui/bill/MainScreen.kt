/*
 * Declares an abstract type with two Boolean callbacks, while its companion holds the main screen
 * composable and a download starter. MainContent first builds local state holders for the tab
 * index, the message dialog, the dialog message, the notice flag and text, and the member dialog,
 * then obtains a BillListViewModel from the current ViewModelStoreOwner. It hands those holders to
 * a tab effect, a lifecycle effect and a launch effect, and shows the message and member dialogs
 * while their flags read true. Last it lays out a full-size box with the scaffold, the bottom bar
 * and the nav content, and places floating buttons over it, the second only while memberState is
 * true.
 */
package app.ui.bill

import U4.B7
import U4.G7
import U4.V6
import V4.F3_2
import V4.c4_2
import Z.l4_2
import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import defaults.StateInitializer
import dialog.MemberDialog
import effects.ChangeChecks
import effects.TabChangeEffect
import floating.DockPosition
import navigation.MainNavContent
import app.theme.ThemePreferences
import prefs.ThemeSettings
import prefs.ThemeStateHolder
import restart.RestartAction
import results.ActivityResultHandler
import steps.ComposeSteps
import theme.AppStyle
import theme.AppStyleLocals
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Only the two abstract callbacks need an instance; the companion functions are static and take
 * everything they use as parameters.
 */
abstract class MainScreen {

    abstract fun onPrimaryChanged(value: Boolean)

    abstract fun onSecondaryChanged(value: Boolean)

    companion object {

        // Builds the whole main screen for mainNav; the handlers that navigate capture mainNav and
        // are rebuilt when h(mainNav) or endAndChanged reports a change.
        @JvmStatic
        fun MainContent(mainNav: j3.I_2, composer: d0.r_2, changed: Int) {
            val composerImpl = composer as androidx.compose.runtime.a_2
            composerImpl.h0(-702431780)
            // changed is OR-ed with 4 when h(mainNav) is true and with 2 otherwise, and the body
            // is skipped only when the low two bits equal 2 and F() is true. For example, changed
            // 0 with an unchanged mainNav gives 2, which can skip; a changed mainNav gives 4 and 3
            // = 0, so the body runs; changed 1 gives 3, which also runs.
            if (((changed or (if (composerImpl.h(mainNav)) 4 else 2)) and 3) == 2 && composerImpl.F()) {
                composerImpl.Z()
            } else {
                val composeRef = d0.v_2.a
                val navController = F3_2.a(arrayOf<j3.T_2>(), composerImpl)
                val entryType = EntryType.ACTIVITY
                val saveKeys = arrayOfNulls<Any>(0)
                composerImpl.f0(1969847303)
                var initialValue = composerImpl.R()
                val empty = d0.q_2.a
                if (initialValue === empty) {
                    initialValue = StateInitializer(3)
                    composerImpl.q0(initialValue)
                }
                val initialFactory = initialValue as Function0<*>
                composerImpl.q(false)
                // StateInitializer(3) is stored once as the factory given to m0.l_2.c with an
                // empty key array; the result is read later through h() as the tab index that
                // drives the tab effect.
                val selectedTab = m0.l_2.c(saveKeys, initialFactory, composerImpl) as d0.s0_2
                composerImpl.f0(1969849594)
                var showMessageValue = composerImpl.R()
                if (showMessageValue === empty) {
                    showMessageValue = androidx.compose.runtime.d_2.j(false)
                    composerImpl.q0(showMessageValue)
                }
                val showMessageDialog = showMessageValue as d0.u0_2
                // Each holder from here on follows one pattern: endAndRemembered receives the
                // composer, false and a key, and a new holder with an initial value of false or an
                // empty string is created and passed to q0 only when the returned value is the
                // empty marker.
                var messageValue = ComposeSteps.endAndRemembered(composerImpl, false, 1969851383)
                if (messageValue === empty) {
                    messageValue = androidx.compose.runtime.d_2.j("")
                    composerImpl.q0(messageValue)
                }
                val dialogMessage = messageValue as d0.u0_2
                var noticeFlagValue = ComposeSteps.endAndRemembered(composerImpl, false, 1969853338)
                if (noticeFlagValue === empty) {
                    noticeFlagValue = androidx.compose.runtime.d_2.j(false)
                    composerImpl.q0(noticeFlagValue)
                }
                val noticeFlag = noticeFlagValue as d0.u0_2
                var noticeTextValue = ComposeSteps.endAndRemembered(composerImpl, false, 1969855191)
                if (noticeTextValue === empty) {
                    noticeTextValue = androidx.compose.runtime.d_2.j("")
                    composerImpl.q0(noticeTextValue)
                }
                val noticeText = noticeTextValue as d0.u0_2
                var showMemberValue = ComposeSteps.endAndRemembered(composerImpl, false, 1969857210)
                if (showMemberValue === empty) {
                    showMemberValue = androidx.compose.runtime.d_2.j(false)
                    composerImpl.q0(showMemberValue)
                }
                val showMemberDialog = showMemberValue as d0.u0_2
                composerImpl.q(false)
                // Without a ViewModelStoreOwner the screen cannot get its view model, so an
                // IllegalStateException is thrown here.
                val owner = Y1.a_2.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                // When the owner is an l_2, its h() value is used as the extras; otherwise
                // X1.b_2.c is used. Both are passed to B7.a with the BillListViewModel class.
                val extras = if (owner is androidx.lifecycle.l_2) owner.h() else X1.b_2.c
                val viewModel = B7.a(BillListViewModel::class, owner, null, extras, composerImpl) as BillListViewModel
                // memberState drives both the member dialog content and whether the second
                // floating button is shown.
                val memberState = V6.a(viewModel.memberFlow, composerImpl)
                val context = composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context
                var scopeValue = composerImpl.R()
                if (scopeValue === empty) {
                    // The scope is created once with EmptyCoroutineContext and reused afterwards;
                    // it is passed only to DialogConfirmButton.
                    scopeValue = app.compose.runtime.U_2.i(EmptyCoroutineContext, composerImpl)
                    composerImpl.q0(scopeValue)
                }
                val scope = scopeValue as D6.D_2
                composerImpl.f0(1969868410)
                var preferencesValue = composerImpl.R()
                if (preferencesValue === empty) {
                    // ThemePreferences is built once from the first context and has no change
                    // check, so a later different context does not rebuild it or the
                    // ThemeStateHolder built from it.
                    preferencesValue = ThemePreferences(context)
                    composerImpl.q0(preferencesValue)
                }
                val preferences = preferencesValue as ThemePreferences
                var themeStateValue = ComposeSteps.endAndRemembered(composerImpl, false, 1969870337)
                if (themeStateValue === empty) {
                    themeStateValue = ThemeStateHolder(preferences)
                    composerImpl.q0(themeStateValue)
                }
                val themeState = themeStateValue as ThemeStateHolder
                composerImpl.q(false)
                // The theme state is cast to d0.j1_2 and its value to ThemeSettings, which is
                // handed to MainBottomBar; a different stored type throws ClassCastException.
                val themeSettings = (themeState.state as d0.j1_2).getValue() as ThemeSettings
                val appStyle = composerImpl.j(AppStyleLocals.LocalAppStyle) as AppStyle
                val contract = f.l_2()
                composerImpl.f0(1969879852)
                var resultHandlerValue = composerImpl.R()
                if (resultHandlerValue === empty) {
                    resultHandlerValue = ActivityResultHandler(25)
                    composerImpl.q0(resultHandlerValue)
                }
                val onActivityResult = resultHandlerValue as Function1<*, *>
                composerImpl.q(false)
                // The contract from f.l_2() and the stored ActivityResultHandler(25) are passed to
                // V4.K_2.a; the launcher it returns is used only by the confirm button of the
                // message dialog.
                val launcher = V4.K_2.a(contract, onActivityResult, composerImpl, 48)
                val tabIndex = (selectedTab as d0.h1_2).h()
                composerImpl.f0(1970067501)
                val viewModelChanged = composerImpl.h(viewModel)
                var tabEffectValue = composerImpl.R()
                // TabChangeEffect is rebuilt when h(viewModel) returns true, and U_2.d receives
                // tabIndex as its key together with that effect.
                if (viewModelChanged || tabEffectValue === empty) {
                    tabEffectValue = TabChangeEffect(viewModel, null, 3)
                    composerImpl.q0(tabEffectValue)
                }
                val tabEffect = tabEffectValue as Function2<*, *, *>
                composerImpl.q(false)
                app.compose.runtime.U_2.d(composerImpl, tabIndex, tabEffect)
                val lifecycleOwner = composerImpl.j(V1.c_2.a) as androidx.lifecycle.z_2
                composerImpl.f0(1970072402)
                val observerChanged = composerImpl.h(viewModel) or composerImpl.h(lifecycleOwner)
                var observerValue = composerImpl.R()
                // The A.Z_2 effect captures both lifecycleOwner and viewModel, so a change in
                // either one rebuilds it before it is passed to U_2.b with lifecycleOwner.
                if (observerChanged || observerValue === empty) {
                    observerValue = A.Z_2(23, lifecycleOwner, viewModel)
                    composerImpl.q0(observerValue)
                }
                val observerEffect = observerValue as Function1<*, *>
                composerImpl.q(false)
                app.compose.runtime.U_2.b(lifecycleOwner, observerEffect, composerImpl)
                composerImpl.f0(1970084962)
                val launchChanged = composerImpl.h(viewModel) or composerImpl.h(context)
                var launchEffectValue = composerImpl.R()
                if (launchChanged || launchEffectValue === empty) {
                    // MainLaunchEffect receives the view model, the context and all four message
                    // and notice holders; it is rebuilt when h reports a change in the view model
                    // or the context.
                    val launchEffect = MainLaunchEffect(
                        viewModel, context, dialogMessage, showMessageDialog, noticeFlag, noticeText, null
                    )
                    composerImpl.q0(launchEffect)
                    launchEffectValue = launchEffect
                }
                val launchEffect = launchEffectValue as Function2<*, *, *>
                composerImpl.q(false)
                // Runs the launch effect once, then shows the message dialog while it is requested
                if (ComposeSteps.launchAndRead(Unit, launchEffect, composerImpl, 1970117183, showMessageDialog) as Boolean) {
                    val dialogColor = (composerImpl.j(Z.t0_2.a) as Z.r0_2).n
                    composerImpl.f0(1970139084)
                    var dismissValue = composerImpl.R()
                    if (dismissValue === empty) {
                        dismissValue = StateAction(showMessageDialog, 16)
                        composerImpl.q0(dismissValue)
                    }
                    val onDismiss = dismissValue as Function0<*>
                    composerImpl.q(false)
                    // The confirm button shares the scope, the context, the launcher and both
                    // message holders, while the dialog text reads the same dialogMessage holder
                    // through DialogTextContent.
                    val confirmButton = l0.p_2.e(
                        1708543209,
                        DialogConfirmButton(0, scope, context, launcher, dialogMessage, showMessageDialog),
                        composerImpl
                    )
                    G7.a(
                        onDismiss, confirmButton, null, null, null, MainScreenSingletons.dialogTitle,
                        l0.p_2.e(2089535342, DialogTextContent(dialogMessage, 1), composerImpl), null, dialogColor,
                        0L, 0L, 0L, 0.0f, null, composerImpl, 1769526, 16028
                    )
                }
                // The member dialog is shown only while showMemberDialog reads true; onClose is
                // built once, whereas NavResultAction is rebuilt when endAndChanged reports a
                // change in mainNav.
                if (ComposeSteps.endAndRead(composerImpl, false, 1970178986, showMemberDialog) as Boolean) {
                    composerImpl.f0(1970181335)
                    var closeValue = composerImpl.R()
                    if (closeValue === empty) {
                        closeValue = StateAction(showMemberDialog, 17)
                        composerImpl.q0(closeValue)
                    }
                    val onClose = closeValue as Function0<*>
                    val navChanged = ChangeChecks.endAndChanged(composerImpl, false, 1970183364, mainNav)
                    var confirmValue = composerImpl.R()
                    if (navChanged || confirmValue === empty) {
                        confirmValue = NavResultAction(mainNav, showMemberDialog, 1)
                        composerImpl.q0(confirmValue)
                    }
                    val onConfirm = confirmValue as Function1<*, *>
                    composerImpl.q(false)
                    // The current memberState value is cast to Boolean here, so a null or
                    // non-Boolean value throws.
                    MemberDialog.show(onClose, onConfirm, memberState.getValue() as Boolean, composerImpl, 6)
                }
                composerImpl.q(false)
                val modifier = p0.o_2.b
                val fillSize = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                val boxPolicy = A.q_2.d(p0.c_2.b, false)
                val boxKeyHash = composerImpl.T.hashCode()
                val boxLocals = composerImpl.l()
                val boxModifier = c4_2.c(composerImpl, fillSize)
                val nodeFactory = P0.k_2.b
                if (composerImpl.a == null) {
                    app.compose.runtime.B_2.g()
                    throw NullPointerException()
                }
                composerImpl.j0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.t0()
                }
                app.compose.runtime.B_2.i(composerImpl, boxPolicy, P0.k_2.e)
                app.compose.runtime.B_2.i(composerImpl, boxLocals, P0.k_2.d)
                val setKeyHash = P0.k_2.f
                if (composerImpl.S || composerImpl.R() != boxKeyHash) {
                    n0.v_2.v(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                app.compose.runtime.B_2.i(composerImpl, boxModifier, P0.k_2.c)
                // selectedTab, navController and noticeText are shared between the bottom bar and
                // the nav content, so a change made through one of them is seen by the other.
                l4_2.a(
                    null, null,
                    l0.p_2.e(
                        131330929,
                        MainBottomBar(
                            themeSettings, appStyle, context, selectedTab, noticeFlag, showMemberDialog, noticeText,
                            navController
                        ),
                        composerImpl
                    ),
                    null, null, 0, 0L, 0L, null,
                    l0.p_2.e(1689058023, MainNavContent(navController, mainNav, viewModel, noticeText), composerImpl),
                    composerImpl, 805306752, 507
                )
                // Floating buttons on top of the scaffold
                val dockPosition = DockPosition.RightLower
                val floatModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                composerImpl.f0(1283491961)
                val taskNavChanged = composerImpl.h(mainNav)
                var taskClickValue = composerImpl.R()
                // The task button's handler is NavClickAction with 14, and the member button below
                // uses 15; both are rebuilt when h(mainNav) returns true.
                if (taskNavChanged || taskClickValue === empty) {
                    taskClickValue = NavClickAction(mainNav, 14)
                    composerImpl.q0(taskClickValue)
                }
                val onTaskClick = taskClickValue as Function0<*>
                composerImpl.q(false)
                U4.P_2.a(
                    onTaskClick, floatModifier, 2131230983, "\u4efb\u52a1\u4e2d\u5fc3", dockPosition, 0.0f, false,
                    composerImpl, 1600560, 32
                )
                composerImpl.f0(1283506017)
                // The member button is added only while memberState is true, and it keeps every
                // argument the task button sets to its defaults.
                if (memberState.getValue() as Boolean) {
                    composerImpl.f0(1283508391)
                    val memberNavChanged = composerImpl.h(mainNav)
                    var memberClickValue = composerImpl.R()
                    if (memberNavChanged || memberClickValue === empty) {
                        memberClickValue = NavClickAction(mainNav, 15)
                        composerImpl.q0(memberClickValue)
                    }
                    val onMemberClick = memberClickValue as Function0<*>
                    composerImpl.q(false)
                    U4.P_2.a(
                        onMemberClick, androidx.compose.foundation.layout.d_2.c(modifier, 1.0f), 0, null, null, 0.0f,
                        false, composerImpl, 48, 124
                    )
                }
                composerImpl.q(false)
                composerImpl.q(true)
            }
            // This runs on both the skipped and the rendered path; when u() returns null, no
            // RestartAction is set.
            val restartScope = composerImpl.u()
            if (restartScope != null) {
                restartScope.d = RestartAction(mainNav, changed, 7)
            }
        }

        // Starts LaunchDownloadBlock through U4.S_2.c on a scope from D6.E_2.a(K6.c_2.b); the
        // block receives the context, onResult and both state holders, and the remaining arguments
        // are null and 3.
        @JvmStatic
        fun launchDownload(context: Context, textState: d0.u0_2, flagState: d0.u0_2, onResult: Function1<*, *>) {
            val dispatcherRef = D6.V_2.a
            U4.S_2.c(D6.E_2.a(K6.c_2.b), null, LaunchDownloadBlock(context, onResult, textState, flagState, null), 3)
        }
    }
}
