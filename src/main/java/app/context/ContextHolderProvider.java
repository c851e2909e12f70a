/*
 * Lazily creates one shared ContextHolder, preferring the application context, and returns that
 * same holder to every later caller.
 */
package app.context;

import android.content.Context;

public class ContextHolderProvider {
    public ContextHolder holder = null;

    public static final ContextHolderProvider instance = new ContextHolderProvider();

    public static ContextHolder getContextHolder(Context context) {
        ContextHolderProvider provider = instance;
        ContextHolder result;
        synchronized (provider) {
            // Only the first call builds the holder, under the provider's lock; later calls return
            // it and ignore their own context argument. A null context throws while the holder is
            // still unset.
            if (provider.holder == null) {
                Context appContext = context.getApplicationContext() != null ?
                        context.getApplicationContext() : context;
                provider.holder = new ContextHolder(appContext);
            }
            result = provider.holder;
        }
        return result;
    }

}
