package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedItemMapper4 implements Function1 {
    public final List $labels$delegate;
    public final Function1 $onShowEdit;

    public IndexedItemMapper4(Function1 function, List list) {
        this.$onShowEdit = function;
        this.$labels$delegate = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // Maps a list position to its label and hands the label to $onShowEdit. A non-Number
        // argument throws ClassCastException. An index outside the list throws from List.get.
        int intValue = ((Number) obj).intValue();
        Object item = this.$labels$delegate.get(intValue);
        return this.$onShowEdit.invoke(item);
    }
}
