package app.ui3;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
    /**
     * Handler() binds to the calling thread's Looper, so that thread must have one.
     */
    public MainHandler() {
        Looper.getMainLooper();
    }

    public MainHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }
}
