/*
 * Orders chart slices from largest to smallest amount.
 */
package app.bill.ui2;

import com.valnoto.monkeyai.data.remote.CakeChartData;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CakeAmountComparator implements Comparator {
    @Override
    public int compare(Object t, Object t2) {
        // Descending by amount
        int result = ComparisonsKt.compareValues(((CakeChartData)t2).getAmount(), ((CakeChartData)t).getAmount());
        return result;
    }
}
