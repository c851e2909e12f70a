/*
 * Zero-argument action whose work depends on kind. With 0 it navigates the NavController target to
 * the route "emailImport". Any other value reads target as an ItemList and returns a MapHelper
 * over a map of its items.
 */
package app.ui2;

import app.collection.EntryMap;
import app.compose.collection.MapHelper;
import app.compose.runtime.ComposeMarker;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.IndexedItem;
import app.compose.runtime.ItemList;
import app.compose.runtime.KeyedValue;
import app.navigation.NavController;
import app.navigation.NavHelper;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImportActionFunction implements Function0 {
    /**
     * Set by the constructor. With any value other than 0, target must be an ItemList or the cast
     * fails.
     */
    public final int kind;
    public final Object target;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                NavHelper.navigate((NavController) target, "emailImport");
                return Unit.INSTANCE;
            default:
                List items = ((ItemList) target).items;
                int size = items.size();
                ComposeMarker marker = CompositionLocals.marker;
                EntryMap map = new EntryMap(size);
                int count = items.size();
                // Items are put in list order, so when two items produce the same map key,
                // MapHelper.put decides which one is kept.
                for (int i = 0; i < count; i++) {
                    IndexedItem entry = (IndexedItem) items.get(i);
                    Object data = entry.data;
                    // For example, key 3 without data is stored under Integer 3, while key 3 with
                    // data d is stored under KeyedValue(3, d).
                    int key = entry.key;
                    // entries with data are keyed by key and data together, the others by key alone
                    MapHelper.put(map, data != null ? new KeyedValue(Integer.valueOf(key), entry.data) : Integer.valueOf(key), entry);
                }
                return new MapHelper(map);
        }
    }

    public ImportActionFunction(Object o, int i) {
        this.kind = i;
        this.target = o;
    }
}
