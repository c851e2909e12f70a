/*
 * Pairs an initializer function with a value slot that starts as BillingRunnable's uninitialized
 * sentinel.
 */
package app.io.source;

import kotlin.jvm.functions.Function1;

public final class LazyValue
{
    public Function1 initializer;
    public Object _value;

    public LazyValue(Function1<Object, Object> initializer) {
        this.initializer = initializer;
        _value = BillingRunnable.UNINITIALIZED_VALUE;
    }
}
