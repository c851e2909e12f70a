/*
 * Renders one reimbursement bill row of a lazy list: it looks up the bill at index i in items and
 * shows it with ReimburseScreens.BillItemCard. The caller's dirty flags are first widened with
 * per-argument checks on the scope and the index. The combined mask then goes to W, and Z() runs
 * when W returns false. The click handler is kept in the composer and rebuilt only when the
 * NavController or the bill changes, so recompositions reuse one ClickAction.
 */
package app.ui2;

import com.valnoto.monkeyai.data.remote.ReimburseBillItem;

import java.util.List;

import androidx.compose.runtime.ComposerImpl;
import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.CompositionLocals;
import app.navigation.NavController;
import app.script.ClickAction;
import app.ui3.ReimburseScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class ReimburseItemRenderer implements Function4 {
    public final List items;
    public final NavController onSelect;


    public ReimburseItemRenderer(List items, NavController onSelect) {
        this.items = items;
        this.onSelect = onSelect;
    }


    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        androidx.compose.foundation.lazy.a_2 $this$items = (androidx.compose.foundation.lazy.a_2) arg1;
        int i = ((Number) arg2).intValue();
        Composer p = (Composer) arg3;
        int $dirty1 = ((Number) arg4).intValue();


        int $dirty = $dirty1;
        // Bits 0x6 describe the scope argument. If the caller left them at zero, they become 4
        // when f($this$items) is true and 2 otherwise.
        if ((($dirty1 & 0x6) == 0)) {


            $dirty = $dirty1 | (((ComposerImpl) p).f($this$items) ? 4 : 2);
        }

        // Bits 0x30 describe the index in the same way: 32 when d(i) is true, 16 otherwise.
        if ((($dirty & 0x30) == 0)) {
            $dirty |= (((ComposerImpl) p).d(i)) ? 32 : 16;
        }

        ComposerImpl composer = (ComposerImpl) p;
        // 0x93 keeps bits 0x80, 0x10, 0x02 and 0x01, and the result equals 146 only when the first
        // three are set and 0x01 is clear. For example, $dirty = 0x92 passes false as the second
        // argument, while 0x94 gives 0x90 and passes true.
        if (composer.W($dirty & 0x1, ($dirty & 0x93) != 146)) {

            ColorScheme localScheme = CompositionLocals.current;
            // i must be a valid index into items, because List.get throws
            // IndexOutOfBoundsException otherwise.
            ReimburseBillItem item = (ReimburseBillItem) this.items.get(i);
            composer.f0(-164261741);
            composer.f0(2072914193);

            NavController navController = this.onSelect;

            // Reuse the remembered click handler unless its inputs changed.
            boolean invalid = composer.h(navController) | composer.f(item);

            Object value = composer.R();
            // A slot that reads back as ComposerEmpty.empty also forces a new handler, which is
            // then handed to q0.
            if (invalid || (value == ComposerEmpty.empty)) {

                // ClickAction case 9 is bound to this NavController and this bill.
                value = new ClickAction(9, navController, item);
                composer.q0(value);
            }

            Function0 onClick = (Function0) value;
            composer.q(false);
            ReimburseScreens.BillItemCard(item, onClick, composer, 0);

            composer.q(false);
        } else {

            composer.Z();
        }


        return Unit.INSTANCE;
    }
}
