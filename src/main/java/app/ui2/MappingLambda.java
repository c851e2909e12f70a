/*
 * Takes a numeric index, reads that list element and returns whatever the stored mapper produces
 * for it. For example, index 2 yields mapper.invoke(items.get(2)).
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MappingLambda implements Function1 {
    public final Function1 mapper;
    public final List items;

    public MappingLambda(Function1 function1, List list) {
        this.mapper = function1;
        this.items = list;
    }

    @Override
    public Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        return this.mapper.invoke(this.items.get(index));
    }
}
