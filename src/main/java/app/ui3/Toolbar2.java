/*
 * Three toolbar entry points resolve default arguments and change flags before handing off to
 * ToolbarKt.ToolbarBase. ToolbarContent calls it directly, passing true and a vertical
 * arrangement. ToolbarCompact fills its defaults and calls ToolbarBase here, which forwards with
 * false and a horizontal arrangement. Each method packs one three-bit group per parameter into an
 * int from changed and composer2 queries, and tests that int to choose between forwarding and a
 * branch that calls composer2.Z(). It then repacks the groups into the bit positions the callee
 * reads. Each method also stores a restart object when composer2.u() is non-null.
 */
package app.ui3;

import androidx.compose.runtime.ComposerImpl;
import app.compose.animation.ScrollState;
import app.compose.decay.ScrollStateProvider;
import app.compose.effects.InitialStateKey;
import app.compose.effects.ToolbarMenu;
import app.compose.foundation.Arrangement;
import app.ui.layout.Arrangements;
import app.compose.foundation.DefaultArrangement;
import app.compose.foundation.FixedPaddingValues;
import app.compose.foundation.HorizontalArrangement;
import app.ui.layout.PaddingValues;
import app.compose.gestures.DefaultToolbarState;
import app.compose.gestures.ToolbarState;
import app.compose.list.PullRefreshDefaults;
import app.compose.list.PullRefreshState;
import app.compose.list.ToolbarBaseRestart;
import app.compose.list.ToolbarCompactRestart;
import app.compose.list.ToolbarContentRestart;
import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.ScopeUpdater;
import app.compose.ui.AlignmentBias;
import app.compose.ui.AlignmentDefaults;
import app.compose.ui.Alignments;
import app.compose.ui.Modifier;
import app.compose.ui.ModifierCompanion;
import app.compose.ui.VerticalAlignmentBase;
import app.compose.ui.VerticalAlignmentLike;
import app.compose.unit.SizeUnitCompanion;
import app.compose.unit.SizeUnits;
import kotlin.jvm.functions.Function1;

public abstract class Toolbar2 {
    /**
     * changed1 marks omitted arguments: bit 1 modifier, 2 pullState, 4 contentPadding, 0x10
     * verticalArrangement, 0x40 toolbarState.
     */
    public static final void ToolbarContent(Modifier modifier, PullRefreshState pullState, PaddingValues contentPadding, Arrangement verticalArrangement, VerticalAlignmentLike horizontalAlignment, ToolbarState toolbarState, boolean enableMenuScroll, ToolbarMenu toolbarMenu, Function1 content, Composer composer, int changed, int changed1) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.h0(53695811);
        int modifierDefault = changed1 & 1;
        int dirty;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 6) == 0) {
            modifier2 = modifier;
            dirty = (composer2.f(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
            dirty = changed;
        }
        int stateBits;
        PullRefreshState state;
        // pullState (bits 4-6) is checked through composer2.f unless it was omitted, in which case
        // it is reported as 16. Unlike the other groups, its bits in changed are not checked
        // first.
        if ((changed1 & 2) == 0) {
            state = pullState;
            if (composer2.f(pullState)) {
                stateBits = 32;
            } else {
                stateBits = 16;
            }
        } else {
            state = pullState;
            stateBits = 16;
        }
        int dirty2 = dirty | stateBits;
        int paddingDefault = changed1 & 4;
        PaddingValues padding;
        if (paddingDefault != 0) {
            dirty2 |= 0x180;
            padding = contentPadding;
        } else if ((changed & 0x180) == 0) {
            padding = contentPadding;
            dirty2 |= composer2.f(contentPadding) ? 256 : 128;
        } else {
            padding = contentPadding;
        }
        if ((changed1 & 8) != 0) {
            dirty2 |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty2 |= composer2.changed(false) ? 2048 : 1024;
        }
        Arrangement arrangement;
        if ((changed & 0x6000) == 0) {
            int arrangementBits;
            if ((changed1 & 0x10) == 0) {
                arrangement = verticalArrangement;
                if (composer2.f(verticalArrangement)) {
                    arrangementBits = 16384;
                } else {
                    arrangementBits = 8192;
                }
            } else {
                arrangement = verticalArrangement;
                arrangementBits = 8192;
            }
            dirty2 |= arrangementBits;
        } else {
            arrangement = verticalArrangement;
        }
        // 0x30000 fixes bits 16-18 at 6 for horizontalAlignment. Below, 0x2c00000 sets bits 22-24
        // to 6 and bits 25-27 to 2, so enableMenuScroll and toolbarMenu are never compared.
        int dirty3 = dirty2 | 0x30000;
        int toolbarStateBits;
        ToolbarState state2;
        if ((changed1 & 0x40) == 0) {
            state2 = toolbarState;
            if (composer2.f(toolbarState)) {
                toolbarStateBits = 1048576;
            } else {
                toolbarStateBits = 524288;
            }
        } else {
            state2 = toolbarState;
            toolbarStateBits = 524288;
        }
        int changedInstance = dirty3 | toolbarStateBits | 0x2c00000;
        if ((0x30000000 & changed) == 0) {
            changedInstance |= composer2.h(content) ? 536870912 : 268435456;
        }
        ToolbarMenu menu;
        VerticalAlignmentLike alignment;
        // W receives bit 0 and a flag that is false only when bit 0 is clear and every group has
        // its low bit set. For example, toolbarState reported as 1048576 leaves bit 19 clear, so
        // the flag is true.
        if (composer2.W(changedInstance & 1, (0x12492493 & changedInstance) != 306783378)) {
            composer2.b0();
            int mask;
            // The arguments stay, but the groups of an omitted pullState (bits 4-6),
            // verticalArrangement (13-15) or toolbarState (19-21) are cleared, and bits 25-27 are
            // always cleared; the default branch clears the same groups.
            if ((changed & 1) != 0 && !composer2.C()) {
                composer2.Z();
                if ((changed1 & 2) != 0) {
                    changedInstance &= ~0x70;
                }
                if ((changed1 & 0x10) != 0) {
                    changedInstance &= ~0xe000;
                }
                mask = ((changed1 & 0x40) != 0 ? changedInstance & ~0x380000 : changedInstance) & 0xf1ffffff;
                alignment = horizontalAlignment;
                menu = toolbarMenu;
            } else {
                // Fill in the default values of the omitted parameters
                modifier2 = modifierDefault != 0 ? ModifierCompanion.INSTANCE : modifier2;
                if ((changed1 & 2) != 0) {
                    // An omitted pullState comes from rememberPullRefreshState, and its group is
                    // zeroed.
                    state = PullRefreshDefaults.rememberPullRefreshState(0, composer2, 3);
                    changedInstance &= ~0x70;
                }
                if (paddingDefault != 0) {
                    SizeUnitCompanion sizeUnit = SizeUnits.Companion;
                    padding = androidx.compose.foundation.layout.a_2.a(0);
                }
                if ((changed1 & 0x10) != 0) {
                    DefaultArrangement defaultArrangement = Arrangements.vertical;
                    changedInstance &= ~0xe000;
                    arrangement = defaultArrangement;
                }
                AlignmentDefaults.INSTANCE.getClass();
                AlignmentBias.VerticalAlignment defaultAlignment = Alignments.defaultVertical;
                // An omitted toolbarState reuses the object R() returns unless
                // composer2.f(scrollState) is true or R() gave ComposerEmpty.INSTANCE. Only then
                // is a DefaultToolbarState built around the current ScrollState and passed to q0.
                if ((changed1 & 0x40) != 0) {
                    ColorScheme scheme = CompositionLocals.colorScheme;
                    ScrollState scrollState = ScrollStateProvider.current(composer2);
                    boolean scrollChanged = composer2.f(scrollState);
                    Object remembered = composer2.R();
                    if (scrollChanged || remembered == ComposerEmpty.INSTANCE) {
                        remembered = new DefaultToolbarState(scrollState, null, 2, null);
                        composer2.q0(remembered);
                    }
                    DefaultToolbarState defaultState = (DefaultToolbarState) remembered;
                    changedInstance &= ~0x380000;
                    state2 = defaultState;
                }
                // The menu, the default alignment and enableMenuScroll = true apply here
                // regardless of changed1.
                menu = InitialStateKey.current(composer2);
                alignment = defaultAlignment;
                enableMenuScroll = true;
                mask = changedInstance & 0xf1ffffff;
            }
            composer2.r();
            ColorScheme colorScheme = CompositionLocals.colorScheme;
            // The groups are repacked for ToolbarKt.ToolbarBase. Bits 1-12 stay, 0x6000 sets bits
            // 13-15 to 6, toolbarState moves from bits 19-21 to 16-18 (1048576 becomes 131072),
            // and 0x30180000 fixes two more groups at 6. In the second word, verticalArrangement
            // moves from bits 13-15 to 1-3, and content from 28-30 to 10-12.
            ToolbarKt.ToolbarBase(modifier2, state, padding, true, state2, enableMenuScroll, menu, alignment, arrangement, null, null, content, composer2,
                    mask & 0xe | 0x6000 | mask & 0x70 | mask & 0x380 | mask & 0x1c00 | mask >> 3 & 0x70000 | 0x30180000,
                    mask >> 12 & 0xe | mask >> 18 & 0x1c00, 6400);
        } else {
            composer2.Z();
            alignment = horizontalAlignment;
            menu = toolbarMenu;
        }
        // The restart object holds the values just resolved, but the caller's original changed and
        // changed1.
        ScopeUpdater scopeUpdater = composer2.u();
        if (scopeUpdater != null) {
            scopeUpdater.block = new ToolbarContentRestart(modifier2, state, padding, arrangement, alignment, state2, enableMenuScroll, menu, content, changed, changed1);
        }
    }

    /**
     * All groups are built in one expression without checking what changed already holds.
     * modifier, pullState, toolbarState and content are asked through f or h, while 0x32d80 and
     * 0xc00000 fix the rest. Content lands in bits 25-27, so the test uses nine groups.
     */
    public static final void ToolbarCompact(Modifier modifier, PullRefreshState pullState, PaddingValues paddingValues, HorizontalArrangement horizontalArrangement, VerticalAlignmentBase verticalAlignment, ToolbarState toolbarState, boolean enableMenuScroll, Function1 content, Composer composer, int changed) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.h0(-1724297413);
        int changedInstance = changed | (composer2.f(modifier) ? 4 : 2) | (composer2.f(pullState) ? 32 : 16) | 0x32d80 | (composer2.f(toolbarState) ? 1048576 : 524288) | 0xc00000
                | (composer2.h(content) ? 67108864 : 33554432);
        PaddingValues paddingValues2;
        HorizontalArrangement horizontal;
        VerticalAlignmentBase vertical;
        // With changed 0 and every query false, changedInstance is 0x2cb2d92; masking with
        // 0x2492493 gives 38347922, so the flag passed to W is false.
        if (composer2.W(changedInstance & 1, (0x2492493 & changedInstance) != 38347922)) {
            composer2.b0();
            int mask;
            if ((changed & 1) != 0 && !composer2.C()) {
                composer2.Z();
                // Bits 13-15, set to 2 above, are cleared on both paths before forwarding.
                mask = changedInstance & ~0xe000;
                paddingValues2 = paddingValues;
                horizontal = horizontalArrangement;
                vertical = verticalAlignment;
            } else {
                // Fill in the default values of the omitted parameters
                float padding = 0;
                SizeUnitCompanion sizeUnit = SizeUnits.Companion;
                FixedPaddingValues defaultPadding = androidx.compose.foundation.layout.a_2.a(padding);
                horizontal = Arrangements.horizontal;
                mask = changedInstance & ~0xe000;
                AlignmentDefaults.INSTANCE.getClass();
                AlignmentBias.VerticalAlignment2 defaultAlignment = Alignments.defaultVerticalBase;
                enableMenuScroll = true;
                vertical = defaultAlignment;
                paddingValues2 = defaultPadding;
            }
            composer2.r();
            ColorScheme colorScheme = CompositionLocals.colorScheme;
            // 0x1fffffe keeps bits 1-24, and mask << 3 & 0x70000000 lifts content from bits 25-27
            // to 28-30, where ToolbarBase reads it; 67108864 becomes 536870912. Bits 25-27 arrive
            // as zero, so ToolbarBase asks composer2.f about the menu from
            // InitialStateKey.current.
            ToolbarBase(modifier, pullState, paddingValues2, horizontal, vertical, toolbarState, enableMenuScroll, InitialStateKey.current(composer2), content, composer2, 0x1fffffe & mask | mask << 3 & 0x70000000);
        } else {
            composer2.Z();
            paddingValues2 = paddingValues;
            horizontal = horizontalArrangement;
            vertical = verticalAlignment;
        }
        ScopeUpdater scopeUpdater = composer2.u();
        if (scopeUpdater != null) {
            scopeUpdater.block = new ToolbarCompactRestart(modifier, pullState, paddingValues2, horizontal, vertical, toolbarState, enableMenuScroll, content, changed);
        }
    }

    /**
     * A group whose bits in changed are zero is filled from composer2.f, h or changed. The groups
     * are: modifier bits 1-3, pullState 4-6, contentPadding 7-9, the literal false 10-12,
     * horizontalArrangement 13-15, horizontalAlignment 16-18, toolbarState 19-21, enableMenuScroll
     * 22-24, toolbarMenu 25-27 and content 28-30.
     */
    public static final void ToolbarBase(Modifier modifier, PullRefreshState pullState, PaddingValues contentPadding, HorizontalArrangement horizontalArrangement, VerticalAlignmentBase horizontalAlignment, ToolbarState toolbarState, boolean enableMenuScroll, ToolbarMenu toolbarMenu, Function1 content, Composer composer, int changed) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.h0(-1884325601);
        int changedInstance;
        if ((changed & 6) == 0) {
            changedInstance = (composer2.f(modifier) ? 4 : 2) | changed;
        } else {
            changedInstance = changed;
        }
        if ((changed & 0x30) == 0) {
            changedInstance |= composer2.f(pullState) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            changedInstance |= composer2.f(contentPadding) ? 256 : 128;
        }
        boolean noChange = false;
        if ((changed & 0xc00) == 0) {
            changedInstance |= composer2.changed(false) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            changedInstance |= composer2.f(horizontalArrangement) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            changedInstance |= composer2.f(horizontalAlignment) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            changedInstance |= composer2.f(toolbarState) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            changedInstance |= composer2.changed(enableMenuScroll) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            changedInstance |= composer2.f(toolbarMenu) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changed) == 0) {
            changedInstance |= composer2.h(content) ? 536870912 : 268435456;
        }
        if (composer2.W(changedInstance & 1, (0x12492493 & changedInstance) != 306783378 ? true : noChange)) {
            composer2.b0();
            // No per-argument defaults exist here, so both outcomes of this test leave the
            // arguments untouched.
            if ((changed & 1) != 0 && !composer2.C()) {
                composer2.Z();
            }
            composer2.r();
            ColorScheme colorScheme = CompositionLocals.colorScheme;
            // shifted moves toolbarState, enableMenuScroll and toolbarMenu down one group (bits
            // 19-27 to 16-24), while bits 1-12 stay and 0x6000 fixes bits 13-15. The second word
            // takes horizontalAlignment into bits 4-6, horizontalArrangement into 7-9 and content
            // into 10-12. For example, enableMenuScroll reported as 8388608 becomes 1048576.
            int shifted = changedInstance >> 3;
            ToolbarKt.ToolbarBase(modifier, pullState, contentPadding, false, toolbarState, enableMenuScroll, toolbarMenu, null, null, horizontalAlignment, horizontalArrangement, content, composer2,
                    changedInstance & 0xe | 0x6000 | changedInstance & 0x70 | changedInstance & 0x380 | changedInstance & 0x1c00 | 0x70000 & shifted | 0x380000 & shifted
                    | shifted & 0x1c00000, changedInstance >> 12 & 0x70 | changedInstance >> 6 & 0x380 | changedInstance >> 18 & 0x1c00, 1792);
        } else {
            composer2.Z();
        }
        ScopeUpdater scopeUpdater = composer2.u();
        if (scopeUpdater != null) {
            scopeUpdater.block = new ToolbarBaseRestart(modifier, pullState, contentPadding, horizontalArrangement, horizontalAlignment, toolbarState, enableMenuScroll, toolbarMenu, content, changed);
        }
    }
}
