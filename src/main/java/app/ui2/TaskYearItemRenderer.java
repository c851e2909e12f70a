/*
 * Renders one year row of a lazy task list. It looks up the TaskYearItem at index i, marks the row
 * selected when its year equals selectedYear, and shows it with TaskComposables.YearItemCard. Two
 * handlers are kept in the composer. One is a YearQuotaAction built from the year, the context and
 * the selection, expansion, loading and confirmation states. The other is an ImportActionFunction
 * built from the NavController. After the card, ProvideLayoutNode is called with a modifier built
 * from 12.
 */
package app.ui2;

import android.content.Context;

import com.valnoto.monkeyai.data.remote.TaskYearItem;

import java.util.List;

import androidx.compose.runtime.ComposerImpl;
import app.chat.ui.SpecialEffectsUtils;
import app.compose.runtime.ColorScheme;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.EmptyMarker;
import app.compose.runtime.MutableState2;
import app.navigation.NavController;
import app.ui.alignment.Alignment;
import app.ui.alignment.AlignmentCompanion;
import app.ui.layout.ComposeUtils;
import app.ui.modifier.ModifierCompanion;
import app.ui3.TaskComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class TaskYearItemRenderer implements Function4 {
    public final List years;
    public final NavController actions;
    public final MutableState2 selectedYear;
    public final Context context;
    public final MutableState2 expanded;
    public final boolean selectable;
    public final MutableState2 loading;
    public final MutableState2 confirmed;


    public TaskYearItemRenderer(List years, boolean selectable, Context context, NavController actions, MutableState2 selectedYear, MutableState2 expanded, MutableState2 loading, MutableState2 confirmed) {
        this.years = years;
        this.selectable = selectable;
        this.context = context;
        this.actions = actions;
        this.selectedYear = selectedYear;
        this.expanded = expanded;
        this.loading = loading;
        this.confirmed = confirmed;
    }


    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        androidx.compose.foundation.lazy.a_2 $this$items = (androidx.compose.foundation.lazy.a_2) arg1;
        int i = ((Number) arg2).intValue();
        Composer p = (Composer) arg3;
        int $dirty1 = ((Number) arg4).intValue();


        int $dirty = $dirty1;
        // Bits 0x6 describe the scope argument. If they are left at zero, they become 4 when
        // f($this$items) is true and 2 otherwise.
        if ((($dirty1 & 0x6) == 0)) {


            $dirty = $dirty1 | (((ComposerImpl) p).f($this$items) ? 4 : 2);
        }

        // Bits 0x30 describe the index in the same way: 32 or 16, depending on d(i).
        if ((($dirty & 0x30) == 0)) {
            $dirty |= (((ComposerImpl) p).d(i)) ? 32 : 16;
        }

        ComposerImpl composer = (ComposerImpl) p;
        // The masked value equals 146 only when bits 0x80, 0x10 and 0x02 are set and 0x01 is
        // clear. For example, $dirty = 0x92 passes false, while 0x94 masks to 0x90 and passes
        // true. When W returns false, Z() runs and no card is emitted.
        if (composer.W($dirty & 0x1, ($dirty & 0x93) != 146)) {

            ColorScheme localScheme = CompositionLocals.current;
            // i must be a valid index into years, because List.get throws
            // IndexOutOfBoundsException otherwise.
            TaskYearItem year = (TaskYearItem) this.years.get(i);
            composer.f0(1003496247);

            Integer selected = (Integer) this.selectedYear.getValue();
            int yearValue = year.getYear();
            // A null selection matches no row. Comparing intValue() means two different Integer
            // objects for the same year still match.
            boolean isSelected = selected != null && selected.intValue() == yearValue;
            composer.f0(1556398090);

            // Remembered handlers are rebuilt only when their inputs change.
            boolean invalid = composer.h(this.context) | composer.h(year);

            Object value = composer.R();
            EmptyMarker empty = ComposerEmpty.empty;
            // Only context and year are compared. The four state holders are captured as they were
            // when the action was first built.
            if (invalid || (value == empty)) {
                YearQuotaAction action = new YearQuotaAction(year, this.selectedYear, this.context, this.expanded, this.loading, this.confirmed);
                composer.q0(action);
                value = action;
            }

            Function0 onClick = (Function0) value;

            NavController actions = this.actions;
            // The key 1556400243 and the NavController go to updateChangedCallback, and its
            // boolean result decides whether a new import handler is built.
            boolean actionsInvalid = SpecialEffectsUtils.updateChangedCallback(composer, false, 1556400243, actions);

            Object importValue = composer.R();
            if (actionsInvalid || (importValue == empty)) {

                // ImportActionFunction case 0, bound to the current actions.
                importValue = new ImportActionFunction(actions, 0);
                composer.q0(importValue);
            }

            Function0 onImport = (Function0) importValue;
            composer.q(false);
            // Each row gets its own year and isSelected, the selectable flag shared by every row,
            // both handlers from the composer, and TaskYearItem.$stable as the last int.
            TaskComposables.YearItemCard(
                    year,
                    this.selectable,
                    isSelected,
                    onClick,
                    onImport,
                    composer,
                    TaskYearItem.$stable
            );
            Alignment alignment = AlignmentCompanion.standard;
            // This runs after every card, the last one included, so each row ends with a layout
            // node built from ModifierCompanion and 12.
            ComposeUtils.ProvideLayoutNode(composer, androidx.compose.foundation.layout.d_2.g(ModifierCompanion.instance, 12));

            composer.q(false);
        } else {

            composer.Z();
        }


        return Unit.INSTANCE;
    }
}
