/*
 * Defers building a CallAppMethodContinuation until it is handed to
 * MemberAccessGate.requireMemberAccess. The continuation carries a Context, a D6.D_2 scope, a
 * formatter slot and many state holders. Two constructors fill the same fields in different orders
 * and with different types: one fixes mode 2 and puts a d0.s0_2 in the formatter slot, the other
 * takes a DateTimeFormatter and an explicit mode. invoke uses the mode to rebuild the
 * continuation's arguments to match what the constructor stored.
 */
package app.ui2;

import app.coupon.MemberAccessGate;

import android.content.Context;

import java.time.format.DateTimeFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class DateFormatCallback implements Function0 {
    public final int mode;
    public final MemberAccessGate callback;
    public final D6.D_2 viewModel;
    public final Context context;
    public final d0.u0_2 fromState;
    public final d0.u0_2 toState;
    public final d0.u0_2 formatStateN;
    public final d0.u0_2 formatStateG;
    public final d0.u0_2 formatStateO;
    public final d0.u0_2 formatStateI;
    public final d0.u0_2 formatStateJ;
    public final Object formatter;
    public final d0.u0_2 formatStateK;
    public final d0.u0_2 formatStateL;
    public final d0.u0_2 formatStateM;

    /**
     * Always sets mode 2, so invoke takes the default branch. The three d0.s0_2 arguments land in
     * formatStateN, formatStateO and formatter, which that branch casts back to d0.s0_2.
     */
    public DateFormatCallback(MemberAccessGate memberAccessGate, D6.D_2 coroutineScope, Context context, d0.u0_2 mutableState2, d0.u0_2 mutableState22, d0.s0_2 mutableState23, d0.u0_2 mutableState24, d0.s0_2 mutableState25, d0.u0_2 mutableState26, d0.u0_2 mutableState27, d0.s0_2 mutableState28, d0.u0_2 mutableState29, d0.u0_2 mutableState210, d0.u0_2 mutableState211) {
        this.mode = 2;
        this.callback = memberAccessGate;
        this.viewModel = coroutineScope;
        this.context = context;
        this.fromState = mutableState2;
        this.toState = mutableState22;
        this.formatStateN = mutableState23;
        this.formatStateG = mutableState24;
        this.formatStateO = mutableState25;
        this.formatStateI = mutableState26;
        this.formatStateJ = mutableState27;
        // in this mode the slot holds a state instead of a formatter
        this.formatter = mutableState28;
        this.formatStateK = mutableState29;
        this.formatStateL = mutableState210;
        this.formatStateM = mutableState211;
    }

    /**
     * Stores the given mode unchanged. Modes 0 and 1 cast formatter to DateTimeFormatter, and only
     * this constructor stores one there.
     */
    public DateFormatCallback(MemberAccessGate memberAccessGate, Context context, D6.D_2 coroutineScope, d0.u0_2 mutableState2, d0.u0_2 mutableState22, d0.u0_2 mutableState23, DateTimeFormatter dateTimeFormatter, d0.u0_2 mutableState24, d0.u0_2 mutableState25, d0.u0_2 mutableState26, d0.u0_2 mutableState27, d0.u0_2 mutableState28, d0.u0_2 mutableState29, d0.u0_2 mutableState210, int i) {
        this.mode = i;
        this.callback = memberAccessGate;
        this.context = context;
        this.viewModel = coroutineScope;
        this.fromState = mutableState2;
        this.toState = mutableState22;
        this.formatStateG = mutableState23;
        this.formatter = dateTimeFormatter;
        this.formatStateI = mutableState24;
        this.formatStateJ = mutableState25;
        this.formatStateK = mutableState26;
        this.formatStateL = mutableState27;
        this.formatStateM = mutableState28;
        this.formatStateN = mutableState29;
        this.formatStateO = mutableState210;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Object obj = this.formatter;
        MemberAccessGate memberAccessGate = this.callback;
        // Each branch passes the states back in the order its constructor received them. With mode
        // 2, viewModel comes before context. With modes 0 and 1, context leads, and the formatter
        // follows formatStateG, just as in the constructor's parameter list.
        switch (i) {
            case 0:
                DateTimeFormatter dateTimeFormatter = (DateTimeFormatter) obj;
                KProperty[] kPropertyArr = ExportBillKeys.propertyRefs;
                memberAccessGate.requireMemberAccess(new CallAppMethodContinuation(this.context, this.viewModel, this.fromState, this.toState, this.formatStateG, dateTimeFormatter, this.formatStateI, this.formatStateJ, this.formatStateK, this.formatStateL, this.formatStateM, this.formatStateN, this.formatStateO));
                return Unit.INSTANCE;
            case 1:
                // Mode 1 builds exactly the same continuation as mode 0, so the two modes behave
                // identically.
                DateTimeFormatter dateTimeFormatter2 = (DateTimeFormatter) obj;
                KProperty[] kPropertyArr2 = ExportBillKeys.propertyRefs;
                memberAccessGate.requireMemberAccess(new CallAppMethodContinuation(this.context, this.viewModel, this.fromState, this.toState, this.formatStateG, dateTimeFormatter2, this.formatStateI, this.formatStateJ, this.formatStateK, this.formatStateL, this.formatStateM, this.formatStateN, this.formatStateO));
                return Unit.INSTANCE;
            // Reached for every mode other than 0 and 1. The three d0.s0_2 casts match the values
            // the first constructor stores.
            default:
                memberAccessGate.requireMemberAccess(new CallAppMethodContinuation(this.viewModel, this.context, this.fromState, this.toState, (d0.s0_2) this.formatStateN, this.formatStateG, (d0.s0_2) this.formatStateO, this.formatStateI, this.formatStateJ, (d0.s0_2) obj, this.formatStateK, this.formatStateL, this.formatStateM));
                return Unit.INSTANCE;
        }
    }
}
