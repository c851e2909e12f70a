/*
 * Runs one small action on a single Compose state holder, chosen by an integer mode fixed at
 * construction. Most modes write a Boolean into the state and return Unit. Modes 1 to 3 instead
 * read a ReadingOrderKey from it and return that key, so the class serves as both a toggle and a
 * non-null getter. The holder's value type therefore has to match the mode the instance was built
 * with.
 */
package app.navigation;

import app.compose.runtime.MutableState2;

import app.reading.ReadingOrderKey;

import app.text.span.SpanErrors;

import app.ui2.BillExportScreenKt;

import logging.AppLogger;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class StateSetter implements Function0 {
    public final int mode;
    /**
     * Holds a Boolean for the setter modes and a ReadingOrderKey for modes 1 to 3. The getter
     * modes cast the value and fail on any other type.
     */
    public final MutableState2 state;

    public StateSetter(MutableState2 mutableState2, int i) {
        this.mode = i;
        this.state = mutableState2;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        MutableState2 state = this.state;
        switch (mode) {
            case 0:
                // Mode 0 logs the advertisement close before clearing the flag.
                AppLogger.instance.log("Advertisement close button clicked");
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                {
                    // Modes 1, 2 and 3 are identical getters.
                    ReadingOrderKey value = (ReadingOrderKey) state.getValue();
                    // A null key is a failure: SpanErrors.error is called with a message, and the
                    // throw is reached only if that call returns. These modes therefore never
                    // return null.
                    if (value == null) {
                        SpanErrors.error("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    // The key itself is returned, so callers of these modes receive a
                    // ReadingOrderKey rather than Unit.
                    return value;
                }
            case 2:
                {
                    ReadingOrderKey value = (ReadingOrderKey) state.getValue();
                    if (value == null) {
                        SpanErrors.error("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return value;
                }
            case 3:
                {
                    ReadingOrderKey value = (ReadingOrderKey) state.getValue();
                    if (value == null) {
                        SpanErrors.error("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return value;
                }
            case 4:
                // From mode 4 on, modes differ only in the value written. They write true for 4,
                // 6, 9, 12, 13, 17 to 20 and 26 upward, and false for 5, 7, 8, 10, 11, 14 to 16
                // and 21 to 25.
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                {
                    KProperty[] properties = BillExportScreenKt.delegatedProperties;
                    state.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    KProperty[] properties = BillExportScreenKt.delegatedProperties;
                    state.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    KProperty[] properties = BillExportScreenKt.delegatedProperties;
                    state.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    KProperty[] properties = BillExportScreenKt.delegatedProperties;
                    state.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
        }
    }
}
