/*
 * Renders one row of a lazy policy news list: it reads the item at the given index, builds a click
 * action tied to the navigation controller and context, and hands both to PolicyNewsItemRow.
 * Before drawing it folds the item scope and index into the change flags and decides whether the
 * body must run at all.
 */
package app.policy;

import ui.emailbill.BillItemAction;

import app.ui3.PolicyNewsNav;

import android.content.Context;

import com.valnoto.monkeyai.data.remote.PolicyNewsItem;

import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.ComposerEmpty;

import app.compose.ui.AlignmentCompanion;
import app.compose.ui.Modifier;

import app.compose.unit.LengthUnit;
import app.compose.unit.LengthUnits;

import app.navigation.NavController;

import androidx.compose.runtime.ComposerImpl;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * Lazy list item content that shows one policy news row.
 */
public final class LazyPolicyNewsItem implements Function4 {

    public LazyPolicyNewsItem(List items, NavController navController, Context context) {
        this.items = items;
        this.navController = navController;
        this.context = context;
    }
    public final List items;
    public final NavController navController;
    public final Context context;

    @Override
    public final Object invoke(Object lazyItem, Object object2, Object object3, Object object4) {
        androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2)lazyItem;
        int index = ((Number)object2).intValue();
        Composer composer = (Composer)object3;
        int changed = ((Number)object4).intValue();
        int dirty;
        // When the caller left the scope bits (mask 6) unset, they are filled from
        // composerImpl.f(itemScope): 4 if it returns true, else 2.
        if ((changed & 6) == 0) {
            dirty = (((ComposerImpl)composer).f(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Likewise the index bits (mask 0x30) become 32 or 16 depending on composerImpl.d(index).
        if ((changed & 0x30) == 0) {
            dirty |= ((ComposerImpl)composer).d(index) ? 32 : 16;
        }
        // Mask 0x93 keeps the bits worth 1, 2, 16 and 128; the body is skippable only when exactly
        // 2, 16 and 128 are set. Example: changed 0, f false, d false gives dirty 18, and 18 &
        // 0x93 is 18, not 146, so shouldRun is true.
        boolean shouldRun = (dirty & 0x93) != 146;
        ComposerImpl composerImpl = (ComposerImpl)composer;
        if (composerImpl.W(dirty & 1, shouldRun)) {
            ColorScheme colorScheme = CompositionLocals.LocalColorScheme;
            // The index must be valid for items and the element must be a PolicyNewsItem, or get
            // or the cast throws.
            PolicyNewsItem item = (PolicyNewsItem)this.items.get(index);
            composerImpl.f0(-63015695);
            LengthUnit lengthUnit = LengthUnits.DEFAULT;
            Modifier modifier = androidx.compose.foundation.layout.a_2.p(AlignmentCompanion.DEFAULT, 16, 6);
            composerImpl.f0(-1664594948);
            NavController navController = this.navController;
            boolean changedNavController = composerImpl.h(navController);
            Context context = this.context;
            boolean invalid = changedNavController | composerImpl.h(context) | composerImpl.f(item);
            // Remembered click action, recreated when the controller, context or item change
            Object onClick = composerImpl.R();
            // A change reported for any of the three inputs, or a stored value equal to
            // ComposerEmpty.EMPTY, forces a new BillItemAction to be built and passed to q0;
            // otherwise the stored action is reused.
            if (invalid || onClick == ComposerEmpty.EMPTY) {
                onClick = new BillItemAction(navController, context, item, 2);
                composerImpl.q0(onClick);
            }
            Function0 function = (Function0)onClick;
            composerImpl.q(false);
            PolicyNewsNav.PolicyNewsItemRow(item, modifier, function, composerImpl, 48);
            composerImpl.q(false);
        } else {
            // When the body is not run, Z() is called and no row is drawn.
            composerImpl.Z();
        }
        return Unit.INSTANCE;
    }

}
