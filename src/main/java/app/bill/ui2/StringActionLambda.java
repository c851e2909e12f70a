/*
 * Composable callback that draws a two-string header: kind 0 draws a bill overview section header,
 * and any other kind an email bill header text. The branches differ in the value given to
 * updateChangedFlags: 1 for the section header and 7 for the header text.
 */
package app.bill.ui2;

import app.compose.runtime.ComposeNodes;
import app.compose.runtime.Composer;

import ui.emailbill.EmailBillScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringActionLambda implements Function2 {
    public final int kind;
    public final String first;
    public final String second;

    /**
     * Kind is the second int; the two strings are forwarded in the order given.
     */
    public StringActionLambda(int i, int kind, String first, String second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        int o = this.kind;
        Composer composer = (Composer) o1;
        ((Number) o2).intValue();
        switch (o) {
            case 0:
                int i = ComposeNodes.updateChangedFlags(1);
                BillOverviewKt.SectionHeader(this.first, this.second, composer, i);
                return Unit.INSTANCE;
            default:
                int i2 = ComposeNodes.updateChangedFlags(7);
                EmailBillScreenKt.HeaderText(this.first, this.second, composer, i2);
                return Unit.INSTANCE;
        }
    }
}
