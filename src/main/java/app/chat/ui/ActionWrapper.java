/*
 * Wraps a stored no-argument callback in a Function0 whose behaviour depends on an integer id
 * fixed at construction. For most ids, invoke runs the callback and returns Unit. Id 5 first
 * writes a log line through AppLogger. Id 17 never runs the callback: it wraps it in a new
 * LayoutParams and returns that object. Callers therefore get a non-Unit result only for id 17.
 */
package app.chat.ui;

import app.compose.foundation.LayoutParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import logging.AppLogger;

/**
 * Both fields are final, so the branch a wrapper takes in invoke is settled when it is built.
 */
public final class ActionWrapper implements Function0 {
    /**
     * Only 5 and 17 get special handling. Every other value, including values above 28 and
     * negative ones, ends up running the callback.
     */
    public final int $id;
    public final Function0<Unit> $onClick;

    /**
     * The id comes first, then the callback. Nothing checks the callback for null, so a null one
     * throws NullPointerException only when a branch calls it.
     */
    public ActionWrapper(int i2, Function0 function0) {
        this.$id = i2;
        this.$onClick = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: new ActionWrapper(3, cb).invoke() runs cb and returns Unit.INSTANCE. new
        // ActionWrapper(17, cb).invoke() returns a LayoutParams built from 1073741823, 0.0F and
        // cb, without calling cb.
        switch ($id) {
            case 0:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 1:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 2:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 3:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 4:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 5:
                // The log line is written before the callback runs, so it appears even if the
                // callback then throws.
                AppLogger.INSTANCE.log("👆 用户点击停止按钮");
                $onClick.invoke();
                return Unit.INSTANCE;
            case 6:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 7:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 8:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 9:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 10:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 11:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 12:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 13:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 14:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 15:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 16:
                $onClick.invoke();
                return Unit.INSTANCE;
            // This is the only branch that neither calls $onClick nor returns Unit. The callback
            // is handed to the LayoutParams constructor instead.
            case 17:
                // 1073741823 is half of Integer.MAX_VALUE
                return new LayoutParams(1073741823, 0.0F, $onClick);
            case 18:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 19:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 20:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 21:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 22:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 23:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 24:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 25:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 26:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 27:
                $onClick.invoke();
                return Unit.INSTANCE;
            case 28:
                $onClick.invoke();
                return Unit.INSTANCE;
            // Also covers id 29 and above and any negative id, and behaves like the plain
            // branches.
            default:
                $onClick.invoke();
                return Unit.INSTANCE;
        }
    }
}
