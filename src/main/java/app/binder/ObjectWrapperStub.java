/*
 * Receiving side of the object-wrapper binder interface, with a converter that turns a raw IBinder
 * into an ObjectWrapper and prefers a local object over a proxy.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;

import app.binder.base.BaseBinderStub;

public abstract class ObjectWrapperStub extends BaseBinderStub implements ObjectWrapper {
    public ObjectWrapperStub() {
        super("com.google.android.gms.dynamic.IObjectWrapper", 1);
    }

    public static ObjectWrapper asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
        if (queryLocalInterface instanceof ObjectWrapper) {
            return (ObjectWrapper) queryLocalInterface;
        }
        // If the binder is remote, or its local interface is not an ObjectWrapper, it is wrapped
        // in a new proxy with the same descriptor and code 1.
        return new ObjectWrapperProxy(binder, "com.google.android.gms.dynamic.IObjectWrapper", 1);
    }
}
