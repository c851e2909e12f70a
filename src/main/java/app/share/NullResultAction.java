/*
 * Acts as a one-argument function that ignores its input and returns null, shared through the
 * single static instance.
 */
package app.share;

import kotlin.jvm.functions.Function1;

public final class NullResultAction implements Function1 {

    public final static NullResultAction instance;

    @Override
    public final Object invoke(Object obj) {
        return null;
    }

    static {
        instance = new NullResultAction();
    }
}
