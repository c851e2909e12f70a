package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class NullListGetter implements Function1 {
    public final List $tabIndex;

    public NullListGetter(List list) {
        this.$tabIndex = list;
    }

    @Override
    public final Object invoke(Object idx) {
        // Reads and drops the element, so a bad index still throws; the result is always null.
        this.$tabIndex.get(((Number) idx).intValue());
        return null;
    }
}
