/*
 * Wraps an okio Sink so callers never see IOException: each one thrown by the delegate's write,
 * flush or close is passed to onError and marks the sink failed.
 */
package app.cache;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

/**
 * Forwards to a delegate sink and hands IO errors to a callback instead of throwing;
 * writes after a failure are discarded.
 */
public final class FaultHidingSink implements Sink {
    public final Sink delegate;
    public final Function1<? super IOException, Unit> onError;
    /**
     * Set on any delegate failure and never reset; only write consults it, so flush and close
     * still reach the delegate afterwards and may report again.
     */
    public boolean failed;

    public FaultHidingSink(Sink delegate, Function1<? super IOException, Unit> onError) {
        this.delegate = delegate;
        this.onError = onError;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        if (failed) {
            // Skipping drains the bytes from source, so the caller's buffer advances as if they
            // were written.
            source.skip(byteCount);
            return;
        }
        try {
            delegate.write(source, byteCount);
        } catch (IOException e) {
            failed = true;
            onError.invoke(e);
        }
    }

    @Override
    public void flush() {
        try {
            delegate.flush();
        } catch (IOException e) {
            failed = true;
            onError.invoke(e);
        }
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void close() {
        try {
            delegate.close();
        } catch (IOException e) {
            failed = true;
            onError.invoke(e);
        }
    }
}
