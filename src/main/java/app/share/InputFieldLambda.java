/*
 * Captures the arguments of an AccountRow call and replays them unchanged when the runtime invokes
 * it with a composer and an Integer.
 */
package app.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;

public final class InputFieldLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final String $hint;
    public final Function0 $onBind;
    public final String $platform;
    public final boolean $showLink;
    public final String $status;

    public InputFieldLambda(String str, String str2, String str3, boolean z, Function0 function0, int i, int i2) {
        this.$platform = str;
        this.$status = str2;
        this.$hint = str3;
        this.$showLink = z;
        this.$onBind = function0;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only checked to be an Integer, so a non-Integer fails with
        // ClassCastException before AccountRow runs.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is ORed into the captured changed value before updateChangedFlags, so a captured 6
        // goes in as 7, while the default mask is passed through untouched.
        AccountRowKt.AccountRow(this.$platform, this.$status, this.$hint, this.$showLink, this.$onBind, composer, ComposeNodes.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
