/*
 * Holds three composable bodies, chosen by kind, that share one state holder. Kind 0 draws a
 * NavigationBarItem in the theme's primary color, with ScriptBarContent built on the holder as its
 * content. Kind 1 draws a tappable tutorial text line. Any other kind draws two RadioOption rows
 * bound to the holder values 1 and 2. Every click handler is an ActionCallback taken from R and is
 * created only when R returns ComposerEmpty.EMPTY.
 */
package app.script;

import androidx.compose.foundation.c_2;
import androidx.compose.foundation.layout.a_2;
import androidx.compose.runtime.ComposerImpl;

import app.compose.align.Alignment;
import app.compose.align.AlignmentCompanion;
import app.compose.graphics.ColorPalette;
import app.compose.lambdas.ComposableLambdas;
import app.compose.layout.ColorScheme;
import app.compose.layout.LocalColorScheme;
import app.compose.layout.NavigationBarItem;
import app.compose.layout.RadioOption;
import app.compose.layout.TextComposable;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.EmptyMarker;
import app.compose.runtime.IntStateHolder;
import app.compose.runtime.LocalEntry;
import app.compose.runtime.StateHolder;

import app.compose.ui.Modifier;
import app.compose.ui.ModifierCompanion;

import app.share.PairComposableLambdas;

import app.text.ColorUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContent2 implements Function2 {
    /**
     * 0 and 1 pick their own branches. Every other value, negative ones included, takes the radio
     * branch.
     */
    public final int kind;
    /**
     * Must be an IntStateHolder for the default branch, which reads it directly. It must also be
     * one for kind 1, whose ActionCallback casts it when clicked.
     */
    public final StateHolder state;

    public ScreenContent2(StateHolder stateHolder, int i) {
        this.kind = i;
        this.state = stateHolder;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        StateHolder stateHolder = this.state;
        EmptyMarker emptyMarker = ComposerEmpty.EMPTY;
        switch (i) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Only a mask whose low two bits equal 2, such as 2 or 6 but not 3, lets F decide
                // to skip. When F returns true, Z is called and nothing is drawn.
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        return Unit.INSTANCE;
                    }
                }
                LocalEntry localEntry = CompositionLocals.LOCAL;
                long primaryColor = ((ColorScheme) ((ComposerImpl) composer).j(LocalColorScheme.LOCAL)).primary;
                Alignment alignment = AlignmentCompanion.DEFAULT;
                // The bar content is passed through ComposableLambdas.remember under a fixed key.
                // It wraps a ScriptBarContent of kind 0 that receives the same holder.
                NavigationBarItem.draw(null, primaryColor, 0L, 8, null, ComposableLambdas.remember(-1646784153, new ScriptBarContent(stateHolder, 0), composer), composer, 199680, 21);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        return Unit.INSTANCE;
                    }
                }
                LocalEntry localEntry = CompositionLocals.LOCAL;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                long secondaryColor = ((ColorScheme) composerImpl.j(LocalColorScheme.LOCAL)).secondary;
                long textSize = ColorUtils.sp(13);
                Alignment alignment = AlignmentCompanion.DEFAULT;
                Modifier paddedModifier = a_2.o(ModifierCompanion.INSTANCE, 16);
                composerImpl.f0(-1119935325);
                Object onClick = composerImpl.R();
                // The handler captures only the holder, so it is built once, on the first R result
                // equal to the empty marker. A tap runs ActionCallback kind 7, which writes 1 into
                // the holder.
                if (onClick == emptyMarker) {
                    onClick = new ActionCallback(stateHolder, 7);
                    composerImpl.q0(onClick);
                }
                composerImpl.q(false);
                TextComposable.draw("开启教程，自动记账使用指南～", c_2.b(paddedModifier, false, null, (Function0) onClick, 15), secondaryColor, textSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3078, 0, 131056);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.F()) {
                        composerImpl.Z();
                        return Unit.INSTANCE;
                    }
                }
                LocalEntry localEntry = CompositionLocals.LOCAL;
                // The first option is selected exactly when the holder holds 1, and the second
                // when it holds 2. Any other value, 0 for example, leaves both unselected.
                boolean firstSelected = ((IntStateHolder) stateHolder).getIntValue() == 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.f0(449650825);
                Object onFirstClick = composerImpl.R();
                if (onFirstClick == emptyMarker) {
                    // ActionCallback kind 10 writes 1 and kind 11 writes 2, so tapping a radio
                    // selects that radio on the next read of the holder.
                    onFirstClick = new ActionCallback(stateHolder, 10);
                    composerImpl.q0(onFirstClick);
                }
                composerImpl.q(false);
                // Both radios use the scheme's surface color at 0.6 alpha through
                // ColorPalette.withAlpha. The second radio reads LocalColorScheme again.
                long dimmedColor = ColorPalette.withAlpha(((ColorScheme) composerImpl.j(LocalColorScheme.LOCAL)).surface, 0.6f);
                PairComposableLambdas.INSTANCE.getClass();
                RadioOption.draw(firstSelected, (Function0) onFirstClick, null, false, 0L, dimmedColor, PairComposableLambdas.firstLabel, composerImpl, 12582960);
                boolean secondSelected = ((IntStateHolder) stateHolder).getIntValue() == 2;
                composerImpl.f0(449662153);
                Object onSecondClick = composerImpl.R();
                if (onSecondClick == emptyMarker) {
                    onSecondClick = new ActionCallback(stateHolder, 11);
                    composerImpl.q0(onSecondClick);
                }
                composerImpl.q(false);
                RadioOption.draw(secondSelected, (Function0) onSecondClick, null, false, 0L, ColorPalette.withAlpha(((ColorScheme) composerImpl.j(LocalColorScheme.LOCAL)).surface, 0.6f), PairComposableLambdas.secondLabel, composerImpl, 12582960);
                return Unit.INSTANCE;
            }
        }
    }
}
