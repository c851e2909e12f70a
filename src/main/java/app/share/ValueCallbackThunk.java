/*
 * A Function0 that calls a one-argument callback with a constant chosen by kind, then returns
 * Unit. Kind 0 sends null, kinds 1 and 2 send true and false, and kinds 9 and 10 send the PENDING
 * and EXPIRED coupon statuses. All other kinds send an Integer of 0, 1 or 2. The callback must
 * accept whatever type its kind sends, because nothing here checks it.
 */
package app.share;

import app.coupon.CouponStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueCallbackThunk implements Function0 {
    public final int kind;
    public final Function1 callback;

    public ValueCallbackThunk(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Function1 callback = this.callback;
                // Null itself is passed as the argument, so the callback has to handle a null
                // value.
                callback.invoke(null);
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 callback = this.callback;
                // Boxed Boolean values: kind 1 sends true and kind 2 sends false.
                Boolean flag = true;
                callback.invoke(flag);
                return Unit.INSTANCE;
            }
            case 2: {
                Function1 callback = this.callback;
                Boolean flag = false;
                callback.invoke(flag);
                return Unit.INSTANCE;
            }
            case 3: {
                Function1 callback = this.callback;
                // Kinds 3 to 8 alternate between two values: odd kinds send 1 and even kinds send
                // 2.
                Integer value = 1;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 4: {
                Function1 callback = this.callback;
                Integer value = 2;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 5: {
                Function1 callback = this.callback;
                Integer value = 1;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 6: {
                Function1 callback = this.callback;
                Integer value = 2;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 7: {
                Function1 callback = this.callback;
                Integer value = 1;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 8: {
                Function1 callback = this.callback;
                Integer value = 2;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 9: {
                Function1 callback = this.callback;
                // CouponStatus constants are passed as enum objects, not as their ordinals.
                CouponStatus status = CouponStatus.PENDING;
                callback.invoke(status);
                return Unit.INSTANCE;
            }
            case 10: {
                Function1 callback = this.callback;
                CouponStatus status = CouponStatus.EXPIRED;
                callback.invoke(status);
                return Unit.INSTANCE;
            }
            case 11: {
                Function1 callback = this.callback;
                // Kind 11 sends 1, kinds 12 to 14 send 0, 1 and 2, and kinds 15 and 16 send 0 and
                // 1.
                Integer value = 1;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 12: {
                Function1 callback = this.callback;
                Integer value = 0;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 13: {
                Function1 callback = this.callback;
                Integer value = 1;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 14: {
                Function1 callback = this.callback;
                Integer value = 2;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 15: {
                Function1 callback = this.callback;
                Integer value = 0;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 16: {
                Function1 callback = this.callback;
                Integer value = 1;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
        }
        // Every kind not listed, including 17, larger values and negatives, ends here and sends 2,
        // so kind 17 completes the 0, 1, 2 run begun by 15 and 16.
        Function1 callback = this.callback;
        Integer value = 2;
        callback.invoke(value);
        return Unit.INSTANCE;
    }
}
