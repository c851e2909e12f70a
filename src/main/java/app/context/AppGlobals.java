/*
 * Holds process-wide static slots for an initialization flag and a Context.
 */
package app.context;

import android.content.Context;

public class AppGlobals {
    /**
     * Boxed Boolean with no initializer, so it reads null until assigned.
     */
    public static Boolean initialized;
    public static Context appContext = null;
}
