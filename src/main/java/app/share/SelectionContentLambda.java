/*
 * Captures every argument of a dropdown picker. Each time it is invoked with a Composer, it
 * replays them into YearMonthPickerKt.DropdownPicker in constructor order. The constant 12779521,
 * passed through changedFlags, goes as the flags argument.
 */
package app.share;

import java.util.List;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;
import app.ui.modifier.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectionContentLambda implements Function2 {
    public final List items;
    public final boolean enabled;
    public final String title;
    public final List options;
    /**
     * Forwarded unchanged; nothing here checks it against the size of options.
     */
    public final int selected;
    public final Function1 onSelect;
    public final YearMonthPickerColors colors;
    /**
     * Holds the Modifier given eighth to the constructor and is forwarded in that same position,
     * just before the composer.
     */
    public final Modifier theme;

    // List, boolean, String, List, int, Function1, YearMonthPickerColors, Modifier, int
    public SelectionContentLambda(List list, boolean z, String str, List list2, int selected, Function1 onSelect, YearMonthPickerColors colors, Modifier modifier, int i) {
        this.items = list;
        this.enabled = z;
        this.title = str;
        this.options = list2;
        this.selected = selected;
        this.onSelect = onSelect;
        this.colors = colors;
        this.theme = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object composer, java.lang.Object changed) {
        Composer composer2 = (Composer) composer;
        ((Number) changed).intValue();
        // The flags come from a constant, not from the changed argument, whose value is only cast
        // to Number.
        int flagsChanged = ComposeNodes.changedFlags(12779521);
        YearMonthPickerKt.DropdownPicker(this.items, this.enabled, this.title, this.options, this.selected, this.onSelect, this.colors, this.theme, composer2, flagsChanged);
        return Unit.INSTANCE;
    }
}
