/*
 * Three static helpers, each making a fixed pair of calls on the passed composer and then
 * returning a value. rememberValue returns what R() gives after q and f0. rememberStateValue
 * returns the state's current value instead. launchContentEffect first hands unit and function2 to
 * U_2.d, then calls f0.
 */
package app.eltario.ocr;

import app.compose.runtime.U_2;
import app.compose.runtime.u0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ComposeStateUtils {
    public static Object rememberValue(androidx.compose.runtime.a_2 composerImpl, boolean endValue, int key) {
        composerImpl.q(endValue);
        composerImpl.f0(key);
        return composerImpl.R();
    }

    public static Object rememberStateValue(androidx.compose.runtime.a_2 composerImpl, boolean endValue, int key, u0_2 state) {
        composerImpl.q(endValue);
        composerImpl.f0(key);
        return state.getValue();
    }

    public static Object launchContentEffect(Unit unit, Function2 function2, androidx.compose.runtime.a_2 composerImpl, int key, u0_2 state) {
        U_2.d(composerImpl, unit, function2);
        composerImpl.f0(key);
        return state.getValue();
    }
}
