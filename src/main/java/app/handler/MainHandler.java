package app.handler;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {

    /**
     * Handler's no-argument constructor binds to the calling thread's Looper.
     */
    public MainHandler() {
        Looper.getMainLooper();
    }

    public MainHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }
}
