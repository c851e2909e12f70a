/*
 * Holds a navigation controller and a long value captured at creation and hands them back, with
 * the current Composer, to the screen selected by kind on every invocation.
 */
package app.policy;

import app.navigation.NavController;

import app.ui3.ScreenComposables;
import app.ui3.ChainAssetDetailKt;
import app.ui3.ComposeScreensKt;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes one of three screen composables, chosen by {@code kind}.
 */
public final class SwitchContent implements Function2 {

    public final NavController source;
    public final int kind;
    /**
     * Passed unchanged to whichever screen composable is chosen.
     */
    public final long value;

    public SwitchContent(NavController source, long value, int arity, int kind) {
        this.kind = kind;
        this.source = source;
        this.value = value;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Kind 0 calls appNavigation, kind 1 calls MainNavScaffold, and any other value, including
        // negatives, falls through to MainScreen.
        int n = this.kind;

        // The first argument must be a Composer or the cast throws.
        Composer composer = (Composer) object;
        switch (n) {
            case 0: {
                // Each branch computes its flags with ComposeNodes.changedFlags(1) instead of
                // reusing a value passed in.
                int flags = ComposeNodes.changedFlags(1);
                ScreenComposables.appNavigation(source, value, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = ComposeNodes.changedFlags(1);
                ChainAssetDetailKt.MainNavScaffold(source, value, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = ComposeNodes.changedFlags(1);
                ComposeScreensKt.MainScreen(source, value, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

}
