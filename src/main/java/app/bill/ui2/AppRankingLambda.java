/*
 * Deferred composable call that renders one ranking entry: when invoked with a Composer, it passes
 * the stored ranking data and retry callback either to a ranking item (kind 0) or to a ranking
 * card (any other kind). The second argument must be a Number, though its value is not used.
 */
package app.bill.ui2;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

import com.valnoto.monkeyai.data.remote.AppRankingData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AppRankingLambda implements Function2 {
    public final int kind;
    public final AppRankingData ranking;
    public final Function0 onRetry;

    public AppRankingLambda(AppRankingData ranking, Function0 onRetry, int i, int kind) {
        this.kind = kind;
        this.ranking = ranking;
        this.onRetry = onRetry;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        int kind = this.kind;
        Composer composer = (Composer) o1;
        ((Number) o2).intValue();
        // Any kind other than 0 falls to the card branch, so only 0 selects the item layout.
        switch (kind) {
            case 0:
                int index = ComposeNodes.updateChangedFlags(1);
                BillScreensKt.RankingItem(this.ranking, this.onRetry, composer, index);
                return Unit.INSTANCE;
            default:
                int index2 = ComposeNodes.updateChangedFlags(1);
                BillOverviewKt.RankingCard(this.ranking, this.onRetry, composer, index2);
                return Unit.INSTANCE;
        }
    }
}
