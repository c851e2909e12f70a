/*
 * Draws one row of a lazy list of community scripts. invoke unpacks the item scope, the index, the
 * Composer and an int mask. It looks up the ScriptItem at that index in scripts and passes it to
 * ScriptCards.ScriptItemCard. The card's click handler is a ScriptClickAction of kind 1 wrapping
 * onClick.
 */
package app.script;

import androidx.compose.foundation.lazy.a_2;
import androidx.compose.runtime.ComposerImpl;

import com.valnoto.monkeyai.data.remote.ScriptItem;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.LocalEntry;

import app.compose.ui.Modifier;

import app.ui3.ScriptCards;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class CommunityScriptItems implements Function4 {
    public final Function1 onClick;
    public final List scripts;

    public CommunityScriptItems(List list, Function1 function1) {
        this.scripts = list;
        this.onClick = function1;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        a_2 itemScope = (a_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Compose change flags for the item scope and index parameters
        int dirty;
        // Bits 6 and 48 of changed are filled in only when the caller left them clear: the scope
        // adds 4 or 2 from f, and the index adds 32 or 16 from d. Example: with changed 128 and
        // both checks false, dirty becomes 130 and then 146, so W gets false as its second
        // argument. With changed 0, dirty becomes 18 and the argument is true.
        if ((changed & 6) == 0) {
            dirty = (((ComposerImpl) composer).f(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= ((ComposerImpl) composer).d(index) ? 32 : 16;
        }
        // When W returns false, Z is called and no card is drawn for this index.
        if (!(((ComposerImpl) composer).W(dirty & 1, (dirty & 147) != 146))) {
            ((ComposerImpl) composer).Z();
            return Unit.INSTANCE;
        }
        LocalEntry localEntry = CompositionLocals.LOCAL;
        // The index comes straight from the caller, so an index outside scripts throws from
        // List.get.
        ScriptItem scriptItem = (ScriptItem) this.scripts.get(index);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.f0(1190720873);
        composerImpl.f0(-654323786);
        boolean itemChanged = composerImpl.h(scriptItem);
        Function1 clickHandler = this.onClick;
        boolean invalid = itemChanged | composerImpl.f(clickHandler);
        Object onItemClick = composerImpl.R();
        // The value from R is reused unless h or f reported a change in the item or handler, or R
        // returned ComposerEmpty.EMPTY. In those cases a fresh ScriptClickAction is built and
        // handed to q0.
        if (invalid || onItemClick == ComposerEmpty.EMPTY) {
            onItemClick = new ScriptClickAction(scriptItem, clickHandler, 1);
            composerImpl.q0(onItemClick);
        }
        composerImpl.q(false);
        ScriptCards.ScriptItemCard(scriptItem, (Function0) onItemClick, (Modifier) null, composerImpl, 0);
        composerImpl.q(false);
        return Unit.INSTANCE;
    }
}
