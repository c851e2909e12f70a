/*
 * Replays one of two composables, chosen by state. States 0 and 1 both call
 * MemberComponentsKt.showMemberStatus with the stored MemberInfoData, the long and the default
 * modifier. Every other state calls ChatScreenKt.recordingIndicator with the long and the stored
 * Function0. Every branch builds its flags from updateChangedFlags(1), so no stored change mask is
 * carried over.
 */
package app.coupon;

import com.valnoto.monkeyai.data.remote.MemberInfoData;

import app.chat.ui.ChatScreenKt;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposeNodes;
import app.compose.ui.ModifierCompanion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MemberInfoLambda implements Function2 {
    public final int state;
    public final long this$0;
    /**
     * Holds a MemberInfoData for states 0 and 1 and a Function0 for state 2; the casts in invoke
     * rely on the constructor that set it.
     */
    public final Object value;

    /**
     * The state comes from the last argument, so this constructor can also produce state 2; invoke
     * would then cast the MemberInfoData to Function0.
     */
    public MemberInfoLambda(MemberInfoData data, long j, int i, int i2) {
        this.state = i2;
        this.value = data;
        this.this$0 = j;
    }

    /**
     * Fixes state 2, so invoke takes the recordingIndicator branch with value cast to the
     * Function0 stored here.
     */
    public MemberInfoLambda(int i, long j, Function0 function0) {
        this.state = 2;
        this.this$0 = j;
        this.value = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.state) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                MemberComponentsKt.showMemberStatus((MemberInfoData) this.value, this.this$0, ModifierCompanion.Default, composer, ComposeNodes.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                MemberComponentsKt.showMemberStatus((MemberInfoData) this.value, this.this$0, ModifierCompanion.Default, composer2, ComposeNodes.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ChatScreenKt.recordingIndicator(ComposeNodes.updateChangedFlags(1), this.this$0, composer3, (Function0) this.value);
                return Unit.INSTANCE;
        }
    }
}
