/*
 * Client-side binder proxy for the object wrapper interface; all of its setup happens in
 * BaseBinderProxy.
 */
package app.binder;

import android.os.IBinder;

import app.binder.base.BaseBinderProxy;

public final class ObjectWrapperProxy extends BaseBinderProxy implements ObjectWrapper {
    public ObjectWrapperProxy(IBinder iBinder, String str, int code) {
        super(iBinder, str, code);
    }
}
