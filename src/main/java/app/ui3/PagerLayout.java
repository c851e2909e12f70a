/*
 * Lays out a horizontal pager through the composer. It first turns the caller's change words into
 * dirty words, then either skips or builds remembered objects: two page-count suppliers, an item
 * provider, a coroutine scope, the measure policy, a semantics object, a fling object and a
 * bring-into-view spec. Each object is rebuilt only when its own inputs are known or found
 * changed. These objects and a modifier chain go to E.G_2.a. Finally the scope's d field gets an
 * F.e_2 holding every argument.
 */
package app.ui3;

import app.chat.ui.DispatchTask;
import app.chat.ui.ResetStateAction;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty0;

public abstract class PagerLayout {

    /**
     * changed uses 3-bit slots for modifier, state, contentPadding, false, 1, flingBehavior,
     * userScrollEnabled, overscrollEffect, beyondViewportPageCount and pageSpacing. changed1 uses
     * them for pageSize, pageNestedScrollConnection, null, horizontalAlignment, verticalAlignment,
     * snapPosition and pageContent.
     */
    public static final void layoutPager(p0.r_2 modifier, F.c_2 state, A.f0_2 contentPadding, w.O0_2 flingBehavior,
            boolean userScrollEnabled, u.h0_2 overscrollEffect, int beyondViewportPageCount, float pageSpacing,
            F.i pageSize, I0.a_2 pageNestedScrollConnection, p0.d_2 horizontalAlignment, p0.e_2 verticalAlignment,
            x.t_2 snapPosition, l0.o_2 pageContent, d0.r_2 composer, int changed, int changed1) {
        // Orientation is fixed here and is passed to the beyond-bounds, semantics and
        // scroll-related modifiers below.
        w.c0_2 orientation = w.c0_2.Horizontal;
        androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
        composerImpl.h0(-572816025);
        // Change bits of the first group of parameters
        int dirty = changed;
        // A slot whose caller bits are zero is filled from the composer call: true gives 4 and
        // false gives 2. Example: with changed = 0 and f(modifier) false, the slot becomes 2. A
        // slot the caller filled is left as is.
        if ((changed & 6) == 0) {
            dirty |= composerImpl.f(modifier) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.f(contentPadding) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // Slots four and five are filled from the constants false and 1 rather than from
            // parameters, so later slots keep their bit positions.
            dirty |= composerImpl.g(false) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.d(1) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composerImpl.f(flingBehavior) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composerImpl.g(userScrollEnabled) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composerImpl.f(overscrollEffect) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composerImpl.d(beyondViewportPageCount) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composerImpl.c(pageSpacing) ? 536870912 : 268435456;
        }
        // Change bits of the second group of parameters
        int dirty1 = changed1;
        if ((changed1 & 6) == 0) {
            dirty1 |= composerImpl.f(pageSize) ? 4 : 2;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composerImpl.h(pageNestedScrollConnection) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composerImpl.h(null) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composerImpl.f(horizontalAlignment) ? 2048 : 1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirty1 |= composerImpl.f(verticalAlignment) ? 16384 : 8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty1 |= composerImpl.f(snapPosition) ? 131072 : 65536;
        }
        if ((changed1 & 0x180000) == 0) {
            dirty1 |= composerImpl.h(pageContent) ? 1048576 : 524288;
        }
        // The body runs when any slot in dirty (mask 0x12492493, all-2 pattern 306783378 =
        // 0x12492492) or in dirty1 (mask 0x92493, pattern 599186 = 0x92492) differs from 2. W also
        // receives bit 0 of dirty.
        if (composerImpl.W(dirty & 1, (dirty & 0x12492493) != 306783378 || (0x92493 & dirty1) != 599186)) {
            d0.z0_2 runtimeMarker = d0.v_2.a;
            if (beyondViewportPageCount < 0) {
                z.d_2.a("beyondViewportPageCount should be greater than or equal to 0, you selected "
                        + beyondViewportPageCount);
            }
            // A value of 32 in state's slot forces a new page-count supplier even when one is
            // stored.
            int stateDirty = dirty & 0x70;
            Object rememberedPageCount = composerImpl.R();
            d0.x0_2 empty = d0.q_2.a;
            // When R() yields the empty marker, or the inputs changed, a new object is built and
            // passed to q0. Every remembered value below follows the same pattern.
            if (stateDirty == 32 || rememberedPageCount == empty) {
                rememberedPageCount = new F.d_2(state, 0);
                composerImpl.q0(rememberedPageCount);
            }
            Function0 itemProviderPageCount = (Function0) rememberedPageCount;
            // providerDirty repacks state's slot (dirty bits 4-6), pageContent's slot (dirty1 bits
            // 19-21) and the null key's slot (dirty1 bits 7-9) into bits 1-3, 4-6 and 7-9.
            int shiftedDirty = dirty >> 3;
            int stateBits = shiftedDirty & 0xe;
            int shiftedDirty1 = dirty1 >> 15;
            d0.u0_2 latestContent = androidx.compose.runtime.d_2.m(pageContent, composerImpl);
            int providerDirty = stateBits | shiftedDirty1 & 0x70 | dirty1 & 0x380;
            d0.u0_2 latestKey = androidx.compose.runtime.d_2.m(null, composerImpl);
            // A slot is compared only when undecided. Slot 0 XOR 6 is 6, which is over 4, so it is
            // compared. Slot 2 gives 4 and slot 4 gives 2, so neither is compared, and then (slot
            // & 6) == 4 reads 4 as changed. The non-short-circuit | makes every f call run on each
            // pass.
            boolean providerChanged = ((providerDirty & 0xe ^ 6) > 4 && composerImpl.f(state) || (providerDirty & 6) == 4)
                    | composerImpl.f(latestContent) | composerImpl.f(latestKey)
                    | composerImpl.f(itemProviderPageCount);
            Object rememberedProvider = composerImpl.R();
            if (providerChanged || rememberedProvider == empty) {
                androidx.compose.runtime.d_2.l();
                d0.x0_2 policy = d0.x0_2.c;
                // intervalContentState wraps the latest content, the null key and the first
                // supplier; providerState wraps that together with state.
                app.compose.runtime.L_2 intervalContentState = androidx.compose.runtime.d_2.d(policy,
                        new DispatchTask(latestContent, latestKey, itemProviderPageCount));
                androidx.compose.runtime.d_2.l();
                app.compose.runtime.L_2 providerState = androidx.compose.runtime.d_2.d(policy,
                        new ResetStateAction(8, intervalContentState, state));
                // Refers to providerState's getValue by name. The semantics modifier, the measure
                // policy and E.G_2.a all use it as the item provider.
                rememberedProvider = new C.t_2(0, providerState, d0.r1_2.class, "value", "getValue()Ljava/lang/Object;", 2);
                composerImpl.q0(rememberedProvider);
            }
            KProperty0 itemProvider = (KProperty0) rememberedProvider;
            Object rememberedScope = composerImpl.R();
            if (rememberedScope == empty) {
                // Created only when nothing is stored; input changes never rebuild it.
                rememberedScope = app.compose.runtime.U_2.i(EmptyCoroutineContext.INSTANCE, composerImpl);
                composerImpl.q0(rememberedScope);
            }
            D6.D_2 coroutineScope = (D6.D_2) rememberedScope;
            Object rememberedMeasurePageCount = composerImpl.R();
            if (stateDirty == 32 || rememberedMeasurePageCount == empty) {
                rememberedMeasurePageCount = new F.d_2(state, 1);
                composerImpl.q0(rememberedMeasurePageCount);
            }
            Function0 measurePageCount = (Function0) rememberedMeasurePageCount;
            int dirtyShift9 = dirty >> 9;
            int dirty1Shift15 = dirty1 << 15;
            // Repacks slots for the policy checks into these bit ranges: 16-18
            // beyondViewportPageCount, 19-21 pageSpacing, 22-24 pageSize, 25-27
            // horizontalAlignment and 28-30 verticalAlignment. Bits 4-15 stay as they are in
            // dirty.
            int policyDirty = dirty & 0xfff0 | dirtyShift9 & 0x70000 | dirtyShift9 & 0x380000
                    | dirty1 << 21 & 0x1c00000 | dirty1Shift15 & 0xe000000 | dirty1Shift15 & 0x70000000;
            // These checks apply the same undecided-slot test to policyDirty. snapPosition is read
            // from shiftedDirty1 bits 1-3, which hold dirty1 bits 16-18.
            boolean policyStateChanged = (policyDirty & 0x70 ^ 0x30) > 32 && composerImpl.f(state)
                    || (policyDirty & 0x30) == 32;
            boolean policyArgsChanged = ((policyDirty & 0x380 ^ 0x180) > 256 && composerImpl.f(contentPadding)
                    || (policyDirty & 0x180) == 256) | policyStateChanged
                    | ((policyDirty & 0x1c00 ^ 0xc00) > 2048 && composerImpl.g(false) || (policyDirty & 0xc00) == 2048)
                    | ((0xe000 & policyDirty ^ 0x6000) > 16384 && composerImpl.d(1) || (policyDirty & 0x6000) == 16384)
                    | ((policyDirty & 0xe000000 ^ 0x6000000) > 67108864 && composerImpl.f(horizontalAlignment)
                            || (policyDirty & 0x6000000) == 67108864)
                    | ((policyDirty & 0x70000000 ^ 0x30000000) > 536870912 && composerImpl.f(verticalAlignment)
                            || (policyDirty & 0x30000000) == 536870912)
                    | ((policyDirty & 0x380000 ^ 0x180000) > 1048576 && composerImpl.c(pageSpacing)
                            || (policyDirty & 0x180000) == 1048576)
                    | ((policyDirty & 0x1c00000 ^ 0xc00000) > 8388608 && composerImpl.f(pageSize)
                            || (policyDirty & 0xc00000) == 8388608)
                    | ((shiftedDirty1 & 0xe ^ 6) > 4 && composerImpl.f(snapPosition) || (shiftedDirty1 & 6) == 4)
                    | composerImpl.f(measurePageCount);
            // Any checked input reading as changed rebuilds the policy, as does
            // beyondViewportPageCount (bits 16-18) or the scope.
            boolean measurePolicyChanged = ((policyDirty & 0x70000 ^ 0x30000) > 131072
                    && composerImpl.d(beyondViewportPageCount) || (policyDirty & 0x30000) == 131072)
                    | policyArgsChanged | composerImpl.f(coroutineScope);
            Object rememberedPolicy = composerImpl.R();
            if (measurePolicyChanged || rememberedPolicy == empty) {
                rememberedPolicy = new F.v_2(state, contentPadding, pageSpacing, pageSize, itemProvider, measurePageCount,
                        verticalAlignment, horizontalAlignment, beyondViewportPageCount, snapPosition, coroutineScope);
                composerImpl.q0(rememberedPolicy);
            }
            E.Q_2 measurePolicy = (E.Q_2) rememberedPolicy;
            w.c0_2 verticalOrientation = w.c0_2.Vertical;
            boolean semanticsChanged = ((stateBits ^ 6) > 4 && composerImpl.f(state) || (shiftedDirty & 6) == 4)
                    | composerImpl.g(false);
            Object rememberedSemantics = composerImpl.R();
            if (semanticsChanged || rememberedSemantics == empty) {
                rememberedSemantics = new C.f_2(state, false, 1);
                composerImpl.q0(rememberedSemantics);
            }
            E.n0_2 semanticState = (E.n0_2) rememberedSemantics;
            // Uses only caller-known bits, with no value comparison: 32 for state and 131072 for
            // flingBehavior.
            boolean flingChanged = stateDirty == 32 | (dirty & 0x70000) == 131072;
            Object rememberedFling = composerImpl.R();
            if (flingChanged || rememberedFling == empty) {
                rememberedFling = new F.J_2(flingBehavior, state);
                composerImpl.q0(rememberedFling);
            }
            F.J_2 pagerFlingBehavior = (F.J_2) rememberedFling;
            // The spec from j(w.g_2.a) is compared on every pass, so a different value rebuilds
            // F.k_2, as does a known change to state.
            w.e_2 defaultBringIntoViewSpec = (w.e_2) composerImpl.j(w.g_2.a);
            boolean stateChanged = stateDirty == 32;
            boolean bringIntoViewChanged = composerImpl.f(defaultBringIntoViewSpec) | stateChanged;
            Object rememberedSpec = composerImpl.R();
            if (bringIntoViewChanged || rememberedSpec == empty) {
                rememberedSpec = new F.k_2(state, defaultBringIntoViewSpec);
                composerImpl.q0(rememberedSpec);
            }
            F.k_2 bringIntoViewSpec = (F.k_2) rememberedSpec;
            p0.o_2 emptyModifier = p0.o_2.b;
            p0.r_2 beyondBoundsModifier;
            // When userScrollEnabled is false, emptyModifier replaces both the beyond-bounds
            // modifier and the F.o_2 modifier below.
            if (userScrollEnabled) {
                composerImpl.f0(-853761213);
                // boundsDirty packs state's slot into bits 1-3 and beyondViewportPageCount's slot
                // (dirty bits 25-27) into bits 4-6.
                int boundsDirty = stateBits | dirty >> 21 & 0x70;
                boolean boundsChanged = ((boundsDirty & 0xe ^ 6) > 4 && composerImpl.f(state) || (boundsDirty & 6) == 4)
                        | ((boundsDirty & 0x70 ^ 0x30) > 32 && composerImpl.d(beyondViewportPageCount)
                                || (boundsDirty & 0x30) == 32);
                Object rememberedBounds = composerImpl.R();
                if (boundsChanged || rememberedBounds == empty) {
                    rememberedBounds = new F.j_2(state, beyondViewportPageCount);
                    composerImpl.q0(rememberedBounds);
                }
                beyondBoundsModifier = androidx.compose.foundation.lazy.layout.b_2.a((F.j_2) rememberedBounds, state.v,
                        orientation);
                composerImpl.q(false);
            } else {
                composerImpl.f0(-853331429);
                composerImpl.q(false);
                beyondBoundsModifier = emptyModifier;
            }
            p0.r_2 semanticsModifier = androidx.compose.foundation.lazy.layout.b_2.b(
                    modifier.d(state.y).d(state.w_3), itemProvider, semanticState, orientation, userScrollEnabled);
            // The chain runs in this order: semantics, optional F.o_2, beyond-bounds, the modifier
            // built from state, orientation, fling, overscroll and spec, then J0.X_2, then nested
            // scroll. The chain, state.u_3 and the policy go to E.G_2.a.
            E.G_2.a(itemProvider,
                    androidx.compose.ui.input.nestedscroll.a_2.a(androidx.compose.foundation.a_2.f((userScrollEnabled
                            ? semanticsModifier.d(X0.t_2.a(emptyModifier, false, new F.o_2(false, state, coroutineScope)))
                            : semanticsModifier.d(emptyModifier)).d(beyondBoundsModifier), state, orientation,
                            userScrollEnabled, pagerFlingBehavior, state.r, false, overscrollEffect, bringIntoViewSpec)
                            .d(J0.X_2.a(emptyModifier, state, new F.f_2(state, 0))), pageNestedScrollConnection, null),
                    state.u_3, measurePolicy, composerImpl, 0);
        } else {
            composerImpl.Z();
        }
        // Recompose with the same arguments when invalidated
        app.compose.runtime.L0_2 scope = composerImpl.u();
        // F.e_2 receives changed and changed1 as they were passed in, not the computed dirty
        // words.
        if (scope != null) {
            scope.d = new F.e_2(modifier, state, contentPadding, flingBehavior, userScrollEnabled, overscrollEffect,
                    beyondViewportPageCount, pageSpacing, pageSize, pageNestedScrollConnection, horizontalAlignment,
                    verticalAlignment, snapPosition, pageContent, changed, changed1);
        }
    }
}
