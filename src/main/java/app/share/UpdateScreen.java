/*
 * Hosts the app-update dialog composable and the APK install helper. UpdateDialog resolves the
 * UpdateViewModel from the current ViewModelStoreOwner and launches a task effect keyed only on
 * Unit. It then reads the update state and shows a dialog only while that state is Available,
 * Downloading or Downloaded. When that state reports a forced update, back handling is blocked and
 * dismissal is disabled. installApk opens the file through a FileProvider content URI in a VIEW
 * intent.
 */
package app.share;

import app.bill.ui2.AccountBookScreen;
import app.compose.lambda.ComposableLambdas;
import app.compose.lifecycle.ComposeLifecycleUtils;
import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.Effects;
import app.compose.runtime.EmptyMarker;
import app.compose.runtime.RestartScope;
import app.compose.viewmodel.EmptyViewModelExtras;
import app.compose.viewmodel.ViewModelExtras;
import app.script.TaskLambda;
import app.ui.layout.ActionLambda;
import app.ui.layout.RestartGroupLambda;
import app.ui.widget.DividerComposable;
import app.ui.widget.UpdateActionButton;
import app.ui.window.DialogPropertiesType;
import app.ui3.ViewModelResolver;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.core.content.FileProvider;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import com.valnoto.monkeyai.data.local.UpdateState;
import com.valnoto.monkeyai.data.local.UpdateViewModel;

import android.content.Context;
import android.content.Intent;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public abstract class UpdateScreen {
    /**
     * When i is 0 and it.F() is true, the body is skipped through it.Z(). Otherwise the whole
     * screen is rebuilt. Except for the early return below, every path ends by storing a
     * RestartGroupLambda built from i and 11 on the scope from it.u(), if that scope is non-null.
     */
    public static final void UpdateDialog(final int i, Composer composer) {
        ComposerImpl it = (ComposerImpl) composer;
        it.h0(1384460816);
        if (i == 0 && it.F()) {
            it.Z();
        } else {
            ColorScheme materialTheme = CompositionLocals.localColorScheme;
            ViewModelStoreOwner current = ComposeLifecycleUtils.getCurrent(it);
            // Without a ViewModelStoreOwner the view model cannot be resolved, so composition
            // fails with IllegalStateException.
            if (current == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            // Owners that implement HasDefaultViewModelProviderFactory supply their own extras;
            // any other owner falls back to the empty extras instance.
            ViewModelExtras viewModelData = current instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) current).h() : EmptyViewModelExtras.instance;
            UpdateViewModel updateViewModel = (UpdateViewModel) ViewModelResolver.resolve(
                    Reflection.getOrCreateKotlinClass(UpdateViewModel.class), current, null, viewModelData, it);
            UpdateState state = (UpdateState) updateViewModel.getUpdateState().getValue();
            Context context = (Context) it.j(AndroidCompositionLocals_androidKt.b);
            Unit unit = Unit.INSTANCE;
            it.f0(1514261175);
            boolean taskKeysChanged = it.h(updateViewModel) | it.h(context);
            Object taskObject = it.R();
            EmptyMarker emptyMarker = ComposerEmpty.marker;
            // A new TaskLambda is built and stored only when either h check on the view model or
            // context returns true, or the slot holds the empty marker. Otherwise the object read
            // from R() is reused.
            if (taskKeysChanged || taskObject == emptyMarker) {
                taskObject = new TaskLambda(updateViewModel, context, null, 2);
                it.q0(taskObject);
            }
            Function2 startTask = (Function2) taskObject;
            it.q(false);
            // Keyed only on the constant Unit, unlike the logging effect below, which lists
            // showDialog, forceUpdate and state as keys.
            Effects.LaunchedEffect(it, unit, startTask);
            boolean available = state instanceof UpdateState.Available;
            boolean forceUpdate;
            // forceUpdate comes from whichever of the three update states is current; any other
            // state counts as not forced.
            if (available) {
                forceUpdate = ((UpdateState.Available) state).getForceUpdate();
            } else if (state instanceof UpdateState.Downloading) {
                forceUpdate = ((UpdateState.Downloading) state).getForceUpdate();
            } else if (state instanceof UpdateState.Downloaded) {
                forceUpdate = ((UpdateState.Downloaded) state).getForceUpdate();
            } else {
                forceUpdate = false;
            }
            boolean blockBack = true;
            boolean showDialog;
            // Example: an Available state gives showDialog true, while a state outside the three
            // listed gives false, and the dialog part below is skipped.
            if (!available && !(state instanceof UpdateState.Downloading) && !(state instanceof UpdateState.Downloaded)) {
                showDialog = false;
            } else {
                showDialog = true;
            }
            Boolean boolValueOf2 = showDialog;
            Boolean boolValueOf = forceUpdate;
            it.f0(1514278131);
            // The log action is rebuilt when any of the three checks reports a change, so it
            // always captures the latest showDialog, forceUpdate and state.
            boolean logKeysChanged = it.g(showDialog) | it.g(forceUpdate) | it.f(state);
            Object logObject = it.R();
            if (logKeysChanged || logObject == emptyMarker) {
                logObject = new ForceUpdateLogAction(showDialog, forceUpdate, state, null);
                it.q0(logObject);
            }
            Function2 logAction = (Function2) logObject;
            it.q(false);
            Effects.LaunchedEffect(boolValueOf2, boolValueOf, state, logAction, it);
            // back is only blocked while a forced update is shown
            if (!showDialog || !forceUpdate) {
                blockBack = false;
            }
            it.f0(1514285609);
            Object backObject = it.R();
            // Having no keys, the back callback is created only while the slot holds the empty
            // marker.
            if (backObject == emptyMarker) {
                backObject = new ActionLambda(17);
                it.q0(backObject);
            }
            Function0 onBack = (Function0) backObject;
            it.q(false);
            // Shown whether or not the dialog is, with blockBack true only for a displayed forced
            // update.
            UpdateActionButton.Show(blockBack, onBack, it, 48, 0);
            // With no dialog, the restart lambda is built from i and 10 and the method returns,
            // skipping the trailing registration with 11.
            if (!showDialog) {
                RestartScope scope = it.u();
                if (scope != null) {
                    scope.updateBlock = new RestartGroupLambda(i, 10);
                    return;
                }
                return;
            }
            it.f0(1514288143);
            boolean dismissKeysChanged = it.g(forceUpdate) | it.h(updateViewModel) | it.h(context);
            Object dismissObject = it.R();
            if (dismissKeysChanged || dismissObject == emptyMarker) {
                // Captures forceUpdate together with the view model and context, and is rebuilt
                // when any of those three checks reports a change.
                dismissObject = new DeferredAction(forceUpdate, updateViewModel, context);
                it.q0(dismissObject);
            }
            Function0 onDismiss = (Function0) dismissObject;
            it.q(false);
            boolean dismissible;
            // dismissible is !forceUpdate and fills both of the first two dialog properties, so a
            // forced update passes false for both. The content is an AccountBookScreen holding the
            // same state, forceUpdate flag, view model and context.
            DividerComposable.Dialog(onDismiss, new DialogPropertiesType(dismissible = !forceUpdate, dismissible, false, 4, null),
                    ComposableLambdas.composableLambda(923085657, new AccountBookScreen(state, forceUpdate, updateViewModel, context), it), it, 384, 0);
        }
        RestartScope scope = it.u();
        if (scope != null) {
            scope.updateBlock = new RestartGroupLambda(i, 11);
        }
    }

    public static final void installApk(Context context, File file) {
        // The authority is the package name plus ".fileprovider", so a provider must be declared
        // under exactly that authority, or FileProvider.getUriForFile throws
        // IllegalArgumentException. The same happens if the file lies outside that provider's
        // configured paths.
        Intent intentAddFlags = new Intent("android.intent.action.VIEW").setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file), "application/vnd.android.package-archive").addFlags(1);
        context.startActivity(intentAddFlags.addFlags(268435456));
    }
}
